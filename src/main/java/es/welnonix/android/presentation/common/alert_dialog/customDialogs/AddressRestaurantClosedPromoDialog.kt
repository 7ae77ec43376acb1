/*
 * Shows a dialog that cannot be cancelled, with a title, an optional subtitle and schedule, and a
 * promotional block, and reports button presses to a GenericDialogActions callback. Callers build
 * it with newInstance, which stores the texts in the arguments bundle. onCreateView reads them
 * back into fields and inflates the binding, and onViewCreated then fills and shows views from
 * those fields, so the reading must come first. onResume sizes the window each time the dialog
 * returns to the foreground. The binding exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.common.alert_dialog.customDialogs

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.AlertDialogSteakHouseBinding
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog.GenericDialogActions
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.toHtmlSpan
import com.belrabex.mo.utils.changeFontForWord
import es.welnonix.android.presentation.web.WebViewFontSize

class AddressRestaurantClosedPromoDialog: DialogFragment() {

    companion object {
        private const val TITLE_TEXT = "title_text"
        private const val SUBTITLE_TEXT = "subtitle_text"
        private const val SCHEDULE_TEXT = "schedule_text"
        private const val NEGATIVE_BUTTON_TEXT = "negative_button_text"

        /**
         * Every text goes into the arguments, nulls included, and a null or empty value later
         * hides its view. The default title is read from a string resource when newInstance is
         * called.
         */
        fun newInstance(
            titleText: String? = BKApplication.getStringResource(R.string.dialog_steakhouse_title),
            subtitleText: String? = null,
            scheduleText: String? = null,
            negativeButtonText: String? = null
        ): AddressRestaurantClosedPromoDialog {
            val newDialog = AddressRestaurantClosedPromoDialog()
            val bundle = Bundle()
            bundle.putString(TITLE_TEXT, titleText)
            bundle.putString(SCHEDULE_TEXT, scheduleText)
            bundle.putString(SUBTITLE_TEXT, subtitleText)
            bundle.putString(NEGATIVE_BUTTON_TEXT, negativeButtonText)
            newDialog.arguments = bundle
            return newDialog
        }
    }

    private var _binding: AlertDialogSteakHouseBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    private var titleText: String? = null
    private var scheduleText: String? = null
    private var subtitleText: String? = null
    private var negativeButtonText: String? = null
    /**
     * Not stored in the arguments, so setCallback must be called after each creation. While it is
     * null, button presses only dismiss the dialog.
     */
    private var parentCallback: GenericDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back press and outside touches do not close the dialog, so only the buttons call
        // dismiss.
        isCancelable = false
        // requestFeature only takes effect before the dialog's content is set, so it runs here,
        // ahead of the inflated view being attached.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Reading the arguments here means the fields are ready before onViewCreated uses them.
        titleText = arguments?.getString(TITLE_TEXT)
        scheduleText = arguments?.getString(SCHEDULE_TEXT)
        subtitleText = arguments?.getString(SUBTITLE_TEXT)
        negativeButtonText = arguments?.getString(NEGATIVE_BUTTON_TEXT)
        // attachToParent is false because DialogFragment attaches the returned root view itself.
        _binding = AlertDialogSteakHouseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val metrics = DisplayMetrics()
        val display = activity?.windowManager?.defaultDisplay
        display?.getMetrics(metrics)
        // Dialog spans five sixths of the screen width
        window?.setLayout(metrics.widthPixels * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each optional text view's visibility follows whether its text is non-empty.
        binding.textViewTitle.setVisibleIf(titleText.isNullOrEmpty().not())
        binding.textViewTitle.text = titleText

        binding.textViewOpenHours.setVisibleIf(scheduleText.isNullOrEmpty().not())
        binding.textViewOpenHours.text = scheduleText

        // The promotional block is shown only for Spain. The negative button needs both Spain and
        // a non-empty label.
        binding.layoutSteakHouseCTA.root.setVisibleIf(BKApplication.isSpain())

        binding.buttonNegative.setVisibleIf(BKApplication.isSpain() && negativeButtonText.isNullOrEmpty().not())
        binding.buttonNegative.text = negativeButtonText

        binding.textViewSubtitle.setVisibleIf(subtitleText.isNullOrEmpty().not())
        binding.textViewSubtitle.text = subtitleText

        if (BKApplication.isPortugal()) {
            binding.buttonPositive.text = BKApplication.getStringResource(R.string.accept)
            binding.buttonPositive.setOnSafeClickListener {
                parentCallback?.onDialogNegativeButtonPress()
                dismiss()
            }
        } else {
            // Each handler notifies the callback before dismiss, so the caller learns of the press
            // while the dialog is still attached.
            binding.buttonPositive.setOnSafeClickListener {
                parentCallback?.onDialogPositiveButtonPress()
                dismiss()
            }
        }

        binding.buttonNegative.setOnSafeClickListener{
            parentCallback?.onDialogNegativeButtonPress()
            dismiss()
        }

        // getFont may return null, in which case Typeface.DEFAULT is used for both restyled words
        // below.
        val newFont = ResourcesCompat.getFont(BKApplication.getAppContext(), R.font.flame_regular) ?: Typeface.DEFAULT
        // Applies the new font to two words, taken from string resources, within the promotional
        // subtitle.
        binding.layoutSteakHouseCTA.textViewCTASubtitle.changeFontForWord(
            getString(R.string.dialog_steakhouse_promo_message_font_1),
            newFont
        )
        binding.layoutSteakHouseCTA.textViewCTASubtitle.changeFontForWord(getString(R.string.steak_house_promo_dialog_change_font_word_2), newFont)

        // The terms text comes from a string resource passed through toHtmlSpan rather than being
        // set as plain text.
        binding.layoutSteakHouseCTA.textViewCTATerms.text =
            getString(R.string.scheduled_conditions).toHtmlSpan()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so view references are released, since the fragment instance can
        // outlive its view.
        _binding = null
    }

    fun setCallback(callback: GenericDialogActions) {
        this.parentCallback = callback
    }

    private fun launchWebView(titleId: Int, url: String) {
        val ctx = requireContext()
        requireContext().startActivity(
            WebActivity.newInstance(
                ctx, titleId, url, WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            )
        )
    }
}
