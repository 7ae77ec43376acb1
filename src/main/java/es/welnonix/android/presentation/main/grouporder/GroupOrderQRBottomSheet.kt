/*
 * Shows the group order invite as a QR code, with buttons to share it or to go on to the menu. The
 * view model supplies the invite link, the QR image is drawn from it, and both buttons are enabled
 * once it arrives. Sharing reads that stored link back, and continuing marks the order as a group
 * order before navigating. Errors in the view model's state show a generic alert.
 */
package es.welnonix.android.presentation.main.grouporder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.R
import es.welnonix.android.business.share.ShareWithOtherAppsUsecase
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.databinding.BottomSheetGroupOrderQrBinding
import es.welnonix.android.manager.NavigationManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.main.MainActivity

/**
 * Instances are created through newInstance; the public no-arg constructor is kept for the framework.
 */
class GroupOrderQRBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws when read outside that
     * span.
     */
    private var _binding: BottomSheetGroupOrderQrBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: GroupOrderQRViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expands the sheet when it is shown, so the QR code and buttons are visible without
        // dragging the sheet up from its collapsed height.
        dialog.setOnShowListener {
            val view = (it as BottomSheetDialog).findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            BottomSheetBehavior.from(view!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetGroupOrderQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment; it must exist before the three setup calls below use it.
        viewModel = ViewModelProvider(this)[GroupOrderQRViewModel::class.java]
        setupViews()
        attachListeners()
        bindViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        // The callback may run at once with a stored link, or later after a fetch. The buttons are
        // enabled only here, so sharing runs after the link has been stored.
        viewModel.getShortDynamicLink { deepLink ->
            binding.ivQr.setImageBitmap(
                viewModel.getQRCodeBitmap(QRCode(deepLink))
            )
            binding.btShareCode.isEnabled = true
            binding.btNext.isEnabled = true
        }
    }

    private fun attachListeners() {
        binding.btNext.setOnClickListener {
            // Only a MainActivity host switches the order type and navigates; the sheet is
            // dismissed in every case.
            if (requireActivity() is MainActivity) {
                viewModel.setOrderAsGroup()
                (requireActivity() as NavigationManager).navigateToCarta(null, null)
            }
            dismiss()
        }

        binding.btShareCode.setOnClickListener {
            viewModel.getQRLink { shareLink: String ->
                ShareWithOtherAppsUsecase.shareTextToOtherApps(
                    getString(R.string.share_group_order_dynamic_link_title),
                    getString(
                        R.string.share_group_order_dynamic_link_message,
                        shareLink
                    )
                )
            }
        }
    }

    private fun bindViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.isError) {
                BKOneOptionAlertDialog.newGenericErrorInstance(viewState.errorMessage).show(parentFragmentManager, "error")
            }
        }
    }

    companion object {

        fun newInstance() = GroupOrderQRBottomSheet()
    }
}
