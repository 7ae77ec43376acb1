/*
 * Shows a fixed payment-conditions notice in a dialog that the user can only close with its
 * positive button. The subtitle contains a tappable link that hands the payment-terms URL and a
 * title resource to MobileOrderingModule.callbackContract to open. The view binding exists only
 * from onCreateView until onDestroyView. onResume sizes the window on every resume so it stays
 * centred at five-sixths of the display width.
 */
package com.belrabex.mo.alert_dialog.paymentConditions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.AlertDialogPaymentConditionsMoBinding
import com.belrabex.mo.utils.setHighlightedTextClickListener
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.ordering.webview.MobileOrderingWebActivity
import es.welnonix.android.api.Constants

class MOPaymentConditionsDialog : DialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: AlertDialogPaymentConditionsMoBinding? = null
    private val binding: AlertDialogPaymentConditionsMoBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back press and outside taps are ignored, so buttonPositive is the only way to close the
        // dialog.
        this.isCancelable = false
        // A window feature must be requested before content is added, so this runs before the
        // inflated view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The transparent background lets the layout's own background show in place of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = AlertDialogPaymentConditionsMoBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onResume() {

        super.onResume()
        val window = dialog?.window

        // width relative to the screen's width
        val display: Display? = activity?.windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        // Multiplying before dividing keeps integer precision. For example, 1080 px gives 1080 * 5
        // / 6 = 900 px. With no activity, outMetrics keeps its default zero width.
        val width = outMetrics.widthPixels * 5 / 6
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HINT: Link Text
        binding.textViewSubtitle.setHighlightedTextClickListener(getString(R.string.alert_payment_methods_conditions_content_link)) {
            // Only the highlighted link text reacts to taps. Opening the page is delegated to the
            // module's callback contract with the URL from Constants.
            MobileOrderingModule.callbackContract.openWebActivity(R.string.alert_payment_methods_conditions_url_title, Constants.getPaymentTermsUrl())
        }

        binding.buttonPositive.setOnSafeClickListener {
            dismiss()
        }

    }

    private fun launchWebView(titleId: Int, url: String) {
        requireContext().startActivity(MobileOrderingWebActivity.newInstance(requireContext(), url, titleId))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    companion object {
        /**
         * Tag to pass to the FragmentManager when showing this dialog, so it can be found again
         * later.
         */
        const val TAG_DIALOG_FRAGMENT_SUMUP_PAYMENT_CONDITIONS = "tag_dialog_fragment_sumup_payment_conditions"

        fun newInstance(): MOPaymentConditionsDialog {
            return MOPaymentConditionsDialog()
        }
    }
}
