/*
 * Shows a help bottom sheet that opens fully expanded, with a button that opens
 * LoyaltyQRDialogFragment for the current user's session QR id. The QR id comes from
 * MobileOrderingModule.callbackContract. If it is null, an empty code string is used, so the
 * dialog still opens. After inflation, one regular font is applied to a chosen word in each of
 * four help texts via changeFontForWord.
 */
package com.belrabex.mo.ux.autokingqr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.BottomSheetAutokingTermsBinding
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AutokingHelpBottomFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetAutokingTermsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so use it only from onViewCreated
     * onward.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "offers_terms_dialog_fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAutokingTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the initial behavior state to STATE_EXPANDED
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        // Behavior is null when the dialog is not a BottomSheetDialog, and then the sheet keeps
        // its default state.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.btnScanQrCode.textViewButton.text = getString(R.string.see_code)

        binding.btnScanQrCode.root.setOnSafeClickListener {
            // Shown on childFragmentManager, so the QR dialog belongs to this sheet's fragment
            // manager rather than the activity's.
            LoyaltyQRDialogFragment.newInstance(MobileOrderingModule.callbackContract.getUserSessionQrId().let { QRCode(code = it ?: "") }).show(childFragmentManager, LoyaltyQRDialogFragment.TAG)
        }

        // If getFont returns null, the whole block is skipped and all four texts keep their layout
        // font.
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { flameRegularFont ->

            binding.textViewActivateAutoking.changeFontForWord(
                getString(R.string.help_autoking_drive_font),
                flameRegularFont
            )
            binding.textViewHelpQrCode.changeFontForWord(
                getString(R.string.help_autoking_see_code_font),
                flameRegularFont
            )
            binding.textViewOrder.changeFontForWord(
                getString(R.string.help_autoking_prepare_orde_font),
                flameRegularFont
            )
            binding.textViewIssue.changeFontForWord(
                getString(R.string.help_autoking_scan_problems_font),
                flameRegularFont
            )
        }
    }

}
