/*
 * Shows a QR code inside a Material bottom sheet dialog. Callers create it through newInstance,
 * which stores the content string in the fragment arguments; onViewCreated reads that string back
 * and hands it to the QR widget in the inflated layout.
 */
package es.welnonix.android.presentation.common.bottom_sheet.refillqr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.databinding.BottomSheetRefillQrBinding

class RefillQRBottomFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetRefillQrBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "RefillQRBottomSheet"
        const val QR_CONTENT = "qr_content"

        /**
         * A null qrContent is stored as is, so the widget later receives null from getString.
         */
        fun newInstance(qrContent: String?) = RefillQRBottomFragment().apply {
            arguments = bundleOf(QR_CONTENT to qrContent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetRefillQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding.widgetRefillQR.updateQRBitmap(it.getString(QR_CONTENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
