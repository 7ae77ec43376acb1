package es.welnonix.android.presentation.common.alert_dialog.customDialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.databinding.AlertDialogPaymentConditionsMoBinding
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Home-delivery twin of the mobile-ordering payment conditions dialog, on the same layout: the
 * subtitle link opens the payment terms in the app's web screen and the button only dismisses.
 */
class PaymentConditionsDialog : DialogFragment() {

    private var _binding: AlertDialogPaymentConditionsMoBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): PaymentConditionsDialog = PaymentConditionsDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        // Requested before the dialog's content is set; the transparent window leaves only the
        // card visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = AlertDialogPaymentConditionsMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link text must be part of the subtitle text to become clickable.
        binding.textViewSubtitle.setHighlightedTextClickListener(
            getString(R.string.alert_payment_methods_conditions_content_link)
        ) {
            startActivity(
                WebActivity.newInstance(
                    requireContext(),
                    R.string.alert_payment_methods_conditions_url_title,
                    Constants.getPaymentTermsUrl(),
                    WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
                )
            )
        }
        binding.buttonPositive.setOnSafeClickListener { dismiss() }
    }

    /**
     * Five sixths of the display width, centred, applied on every resume so it follows rotation.
     */
    override fun onResume() {
        super.onResume()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.window?.setLayout(metrics.widthPixels * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
