/*
 * Builds a reusable two-button confirmation dialog. Companion factories pack resource ids and an
 * optional literal title into the arguments Bundle. onCreate unpacks them and resolves the
 * callback, either one given through setCallback or the parent fragment. onViewCreated fills the
 * title, subtitle and button labels and wires each button to notify the callback and then dismiss.
 * onResume sizes the window to five-sixths of the display width, centred.
 */
package com.belrabex.mo.alert_dialog.twooptions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.R
import com.belrabex.mo.databinding.AlertDialogTwoOptionsMoBinding
import com.belrabex.mo.utils.setOnSafeClickListener

/**
 * The class is open and exposes binding, so subclasses can adjust the inflated views after the
 * view is created.
 */
open class BKTwoOptionsAlertDialog : DialogFragment() {

    private var _binding: AlertDialogTwoOptionsMoBinding? = null
    val binding: AlertDialogTwoOptionsMoBinding
        get() = _binding!!

    /**
     * This callback is only a field and is not stored in arguments. When it is still null,
     * onCreate falls back to the parent fragment.
     */
    private var parentCallback: GenericDialogActions? = null
    private var titleValue: String? = null
    private var titleId: Int = -1
    private var subtitleId: Int = -1

    private var buttonPositiveTextId: Int = -1
    private var buttonNegativeTextId: Int = -1

    /**
     * Only the positive action must be implemented. The negative action defaults to doing nothing.
     */
    interface GenericDialogActions {
        fun onDialogPositiveButtonPress()

        fun onDialogNegativeButtonPress() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Checking for null lets a callback passed to setCallback before onCreate take priority
        // over the parent fragment.
        if (parentCallback == null) {
            parentCallback = try {
                // The cast is to a nullable type, so with no parent fragment the callback stays
                // null and the buttons only dismiss. A parent that does not implement the
                // interface causes a ClassCastException naming both classes.
                parentFragment as GenericDialogActions?
            } catch (e: ClassCastException) {
                throw ClassCastException("${parentFragment?.javaClass?.canonicalName} must implement ${GenericDialogActions::class.java.canonicalName}")
            }
        }

        // When the key is missing, getInt returns 0. The -1 fallback applies only when arguments
        // is null.
        titleId = arguments?.getInt("generic_dialog_title_id") ?: -1
        titleValue = arguments?.getString("generic_dialog_title_value")
        // newInstance omits this key when subtitleId is null, so getInt yields 0 and the subtitle
        // is hidden.
        subtitleId = arguments?.getInt("generic_dialog_subtitle_id") ?: 0 // 0 means no subtitle

        buttonPositiveTextId = arguments?.getInt("generic_dialog_button_positive_id") ?: -1
        buttonNegativeTextId = arguments?.getInt("generic_dialog_button_negative_id") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AlertDialogTwoOptionsMoBinding.inflate(inflater, container, false)
        this.isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // A non-empty titleValue wins. Otherwise titleId 0 hides the title and any other id is
        // resolved as a string. For example, newPaperBagInstance("X") passes title id 0 and a
        // title value, so "X" is shown.
        if (titleValue.isNullOrEmpty()) {
            if (titleId == 0) {
                binding.textViewTitle.visibility = GONE
            } else {
                binding.textViewTitle.text = getString(titleId)
            }
        } else {
            binding.textViewTitle.text = titleValue
        }

        // Both label ids are required parameters of every newInstance call, so they are normally
        // present in arguments.
        binding.textPositive.text = getString(buttonPositiveTextId)
        binding.textNegative.text = getString(buttonNegativeTextId)

        // Subtitle id 0 means no subtitle; newPaperBagInstance passes 0 explicitly.
        if (subtitleId == 0) {
            binding.textViewSubtitle.visibility = GONE
        } else {
            binding.textViewSubtitle.text = getString(subtitleId)
        }

        // The callback runs before dismiss, so the parent is notified while the dialog is still
        // attached.
        binding.textPositive.setOnSafeClickListener {
            parentCallback?.onDialogPositiveButtonPress()
            dismiss()
        }

        // The negative button follows the same order: notify the callback, then dismiss.
        binding.textNegative.setOnSafeClickListener {
            parentCallback?.onDialogNegativeButtonPress()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window

        val display: Display? = activity?.windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        // Same sizing as the payment-conditions dialog: a 1080 px wide display gives a 900 px
        // window.
        val width = outMetrics.widthPixels * 5 / 6
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Calling this before onCreate skips the parent-fragment lookup. Calling it later still
     * replaces the callback the buttons use.
     */
    fun setCallback(callback: GenericDialogActions) {
        this.parentCallback = callback
    }

    companion object {
        /**
         * Nullable ids are written to the Bundle only when non-null, so absent keys read back as 0
         * in onCreate.
         */
        fun newInstance(@DrawableRes imageId: Int?, @StringRes titleId: Int, @StringRes subtitleId: Int?, @StringRes positiveButtonTextId: Int, @StringRes negativeButtonTextId: Int, titleValue: String? = null): BKTwoOptionsAlertDialog {

            val dialog = BKTwoOptionsAlertDialog()
            val args = Bundle()

            imageId?.let {
                args.putInt("generic_dialog_image_id", it)
            }

            args.putInt("generic_dialog_title_id", titleId)

            subtitleId?.let {
                args.putInt("generic_dialog_subtitle_id", it)
            }

            args.putInt("generic_dialog_button_positive_id", positiveButtonTextId)
            args.putInt("generic_dialog_button_negative_id", negativeButtonTextId)

            titleValue?.let {
                args.putString("generic_dialog_title_value", it)
            }

            dialog.arguments = args

            return dialog
        }

        /**
         * This overload has no subtitle, so the dialog shows the title and buttons only.
         */
        fun newInstance(@DrawableRes imageId: Int?, @StringRes titleId: Int, @StringRes positiveButtonTextId: Int, @StringRes negativeButtonTextId: Int): BKTwoOptionsAlertDialog {
            return newInstance(imageId, titleId, null, positiveButtonTextId, negativeButtonTextId)
        }

        fun newCancelOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(R.drawable.ic_catering_success, R.string.two_options_dialog_title_cancel_order, R.string.ok, R.string.no)
        }

        fun newSaveCardInstance(): BKTwoOptionsAlertDialog {
            return newInstance(R.drawable.ic_opt_out_loyalty_popup, R.string.payment_cards_add_new_card_popup_title, R.string.payment_cards_add_new_card_popup_subtitle, R.string.accept, R.string.no)
        }

        fun newUseCardInstance(): BKTwoOptionsAlertDialog {
            return newInstance(R.drawable.img_alert_ok, R.string.payment_cards_use_card_popup_title, R.string.payment_cards_use_card_popup_subtitle, R.string.accept, R.string.loyalty_popup_offer_already_active_negative_text)
        }

        fun newPaperBagInstance(titleValue: String): BKTwoOptionsAlertDialog {
            // Passes 0 for both the title and subtitle ids: the subtitle is hidden and titleValue
            // supplies the title.
            return newInstance(R.drawable.ic_paper_bag, 0, 0, R.string.ok, R.string.no, titleValue)
        }

        fun newDeletePromoInstance(): BKTwoOptionsAlertDialog {
            return newInstance(R.drawable.img_alert_ok, R.string.promo_code_remove_title, R.string.promo_code_remove_subtitle, R.string.promo_code_remove_accept_button_text, R.string.promo_code_remove_cancel_button_text)
        }

        fun newOfferAlreadyAddedInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                R.drawable.ic_crown_orange_background_yellowish, R.string.loyalty_popup_offer_already_active_title,
                R.string.loyalty_popup_offer_already_active_subtitle, R.string.loyalty_popup_offer_already_active_positive_text,
                R.string.loyalty_popup_offer_already_active_negative_text
            )
        }

        /**
         * FragmentManager tags callers can use to tell these dialog variants apart.
         */
        const val TAG_SAVE_NEW_CARD = "tag_save_new_card"

        const val TAG_USE_CARD = "TAG_USE_CARD"

        const val TAG_REMOVE_PROMO = "TAG_REMOVE_PROMO"

        const val TAG_PAPER_BAG = "TAG_PAPER_BAG"
    }
}
