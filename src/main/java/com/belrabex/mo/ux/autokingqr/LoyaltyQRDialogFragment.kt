/*
 * Shows a centered dialog with a QR image and its text, built from a QRCode passed through
 * arguments. While the fragment lives, the screen brightness is raised to full. onCreateDialog
 * saves the current brightness and sets the maximum, and onDestroy restores it. onCreateView
 * removes the title and background. onViewCreated reads the argument and asks LoyaltyQRViewModel
 * for the bitmap. onResume then sizes the window to the screen width minus a margin on each side.
 */
package com.belrabex.mo.ux.autokingqr

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.databinding.FragmentMoQrDialogBinding
import com.welnonix.common.R

class LoyaltyQRDialogFragment : DialogFragment() {

    private lateinit var viewModel: LoyaltyQRViewModel

    /**
     * Stays null when the host is not an AppCompatActivity, and then onDestroy restores nothing.
     */
    private var previousBrightness: Float? = null

    private var _binding: FragmentMoQrDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "loyalty_qr_dialog_fragment"

        private const val ARG_QR_CODE = "qr_code_extra"

        /**
         * Top of the 0..1 screenBrightness range; the saved value may be -1 (no override), and it
         * is restored unchanged.
         */
        private const val MAX_BRIGHTNESS = 1f

        /**
         * QRCode is Parcelable, so it survives fragment recreation inside the arguments bundle.
         */
        fun newInstance(qrCode: QRCode): LoyaltyQRDialogFragment {
            return LoyaltyQRDialogFragment().apply {
                arguments = bundleOf(
                    ARG_QR_CODE to qrCode
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must run before content is set, so it comes before inflation here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentMoQrDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[LoyaltyQRViewModel::class.java]

        // Without a QRCode argument, setupViews is skipped and the views keep their layout
        // defaults.
        arguments?.getParcelable<QRCode>(ARG_QR_CODE)?.let { qrCode ->
            setupViews(qrCode)
        }
    }

    override fun onResume() {
        super.onResume()

        val dialogWindow: Window? = dialog?.window
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Example: 1080 px width with a 42 px margin gives 1080 − 84 = 996 px.
        val width: Int =
            (metrics.widthPixels - resources.getDimension(R.dimen.generic_dialog_margin) * 2).toInt()
        dialogWindow?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow?.setGravity(Gravity.CENTER)
    }

    /**
     * Runs before onCreateView, so brightness is already raised when the QR first appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            previousBrightness = appCompatActivity.window.attributes.screenBrightness
            setBrightness(MAX_BRIGHTNESS)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        // Restored in onDestroy, not onDestroyView, so full brightness lasts until the fragment
        // itself is destroyed.
        previousBrightness?.let(::setBrightness)
        super.onDestroy()
    }

    private fun setupViews(qrCode: QRCode) {
        with(binding) {
            tvCode.text = qrCode.code
            ivQr.setImageBitmap(
                viewModel.getQRCodeBitmap(
                    qrCode = qrCode,
                    size = (GetQRCodeBitmapUseCase.DEFAULT_SIZE * resources.displayMetrics.density).toInt()
                )
            )
            iconClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setBrightness(brightness: Float) {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            val layoutParams = appCompatActivity.window.attributes
            layoutParams.screenBrightness = brightness
            appCompatActivity.window.attributes = layoutParams
        }
    }

}
