/*
 * Shows a loyalty QR code in a dialog and raises the screen brightness while the dialog exists.
 * newInstance stores a Parcelable QRCode in the arguments. onViewCreated reads it back, shows its
 * code as text and shows a bitmap built by LoyaltyQRViewModel. onCreateDialog saves the activity
 * window's brightness and sets it to the maximum. onDestroy puts the saved value back. onResume
 * sets the dialog's width and centres it.
 */
package es.welnonix.android.presentation.main.profile.loyaltyqr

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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.R
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.databinding.FragmentLoyaltyQrDialogBinding

class LoyaltyQRDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "loyalty_qr_dialog_fragment"
        /**
         * For screenBrightness, 1f is full brightness. Negative values mean the system setting is
         * used.
         */
        private const val MAX_BRIGHTNESS = 1f
        private const val ARG_QR_CODE = "qr_code_extra"

        fun newInstance(qrCode: QRCode): LoyaltyQRDialogFragment {
            val fragment = LoyaltyQRDialogFragment()

            val args = Bundle()
            args.putParcelable(ARG_QR_CODE, qrCode)
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentLoyaltyQrDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * This stays null unless onCreateDialog ran with an AppCompatActivity host. In that case
     * onDestroy leaves the brightness untouched.
     */
    private var previousBrightness: Float? = null

    private lateinit var viewModel: LoyaltyQRViewModel

    // Overrides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This inflates with an inflater taken from the context rather than the one passed in.
        _binding = FragmentLoyaltyQrDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoyaltyQRViewModel::class.java)
        // If the QR code argument is missing, the method returns early. The views stay empty and
        // the close icon gets no listener.
        val qrCode = arguments?.getParcelable<QRCode>(ARG_QR_CODE) ?: return
        setupViews(qrCode)
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog?.window

        val displayMetrics = DisplayMetrics()
        val defaultDisplay = activity?.windowManager?.defaultDisplay
        defaultDisplay?.getMetrics(displayMetrics)
        // The margin is subtracted only once, as a float, and then truncated. For example, 1080 -
        // 48.0 gives 1032.
        val dialogWidth: Int = (displayMetrics.widthPixels - resources.getDimension(R.dimen.generic_dialog_margin)).toInt()

        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity as? AppCompatActivity)?.let {
            // The current value is saved before it is overwritten, so restoring it later brings
            // back the earlier setting, including the system-controlled negative default.
            previousBrightness = it.window.attributes.screenBrightness
            setBrightness(MAX_BRIGHTNESS)
        }

        // onCreateDialog runs before onCreateView, so the brightness is already raised before the
        // QR code is drawn.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        // The brightness is restored before super.onDestroy, while the activity is still
        // reachable.
        previousBrightness?.let { setBrightness(it) }
        super.onDestroy()
    }

    // Private Methods

    private fun setupViews(qrCode: QRCode) {
        binding.tvCode.text = qrCode.code
        val qrCodeBitmap = viewModel.getQRCodeBitmap(qrCode)
        binding.ivQr.setImageBitmap(qrCodeBitmap)

        binding.iconClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setBrightness(brightness: Float) {
        (activity as? AppCompatActivity)?.let {
            val layoutParams = it.window.attributes
            layoutParams.apply {
                screenBrightness = brightness
            }
            // The attributes must be assigned back to the window, because changing the fetched
            // object alone does not apply the new brightness.
            it.window.attributes = layoutParams
        }
    }
}
