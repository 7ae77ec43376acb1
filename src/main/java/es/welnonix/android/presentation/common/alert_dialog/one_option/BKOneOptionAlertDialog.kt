/*
 * Shows a one-button alert dialog whose icon, title, subtitle, button label, cancelability and
 * close icon all come from a fragment arguments Bundle. The companion factories build that Bundle,
 * and onCreate reads it back. onCreateView styles the window, and onViewCreated fills and shows or
 * hides each view. onResume sizes the window to five sixths of the display width. A press on the
 * button is reported through the BKAlertDialogActions callback, taken from setCallback or else
 * from the parent fragment; the close icon only dismisses.
 */
package es.welnonix.android.presentation.common.alert_dialog.one_option

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.AlertDialogOneOptionBinding
import es.welnonix.android.util.fromHtml
import es.welnonix.android.util.setVisibleIf

class BKOneOptionAlertDialog : DialogFragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView, and binding throws if read
     * before then.
     */
    private var _binding: AlertDialogOneOptionBinding? = null
    val binding: AlertDialogOneOptionBinding get() = this._binding!!
    /**
     * Receives onConfirmActionPressed. It lives only in this instance, not in the arguments, so a
     * value from setCallback is not restored with the fragment.
     */
    var parentCallback: BKAlertDialogActions? = null
    private var imageId = 0
    private var titleId = 0
    /**
     * The -1 defaults below only apply when arguments is null, because Bundle.getInt returns 0 for
     * a missing key. newInstance never stores the subtitle id key, so a dialog built by the
     * factories reads 0 here.
     */
    private var subtitleId = -1
    private var subtitleText: String? = null
    private var buttonTextId = -1
    private var isDialogCancelable = true

    private var isCloseButtonVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A callback given by setCallback before onCreate wins. Otherwise the parent fragment
            // is cast. A null parent gives null without error, but a parent that does not
            // implement BKAlertDialogActions throws.
            parentCallback = this.parentCallback ?: parentFragment as BKAlertDialogActions?
        } catch (e: ClassCastException) {
            // Rethrown with the parent fragment's name so the failing host can be found from the
            // message.
            throw ClassCastException(
                BKApplication.getFragmentName(parentFragment.toString()) +
                    " must implement BKAlertDialogActions"
            )
        }
        // Zero means "no image" and "no title" to onViewCreated. A title key left out by
        // newInstance (titleId null) also reads as 0 and hides the title.
        imageId = arguments?.getInt(DIALOG_ONE_OPTION_IMAGE_ID) ?: 0
        titleId = arguments?.getInt(DIALOG_ONE_OPTION_TITLE_ID) ?: 0
        subtitleId = arguments?.getInt(DIALOG_ONE_OPTION_SUBTITLE_ID) ?: -1
        subtitleText = arguments?.getString(DIALOG_ONE_OPTION_SUBTITLE_TEXT)
        buttonTextId = arguments?.getInt(DIALOG_ONE_OPTION_BUTTON_TEXT_ID) ?: -1
        // Bundle.getBoolean returns false for a missing key, so the true default only applies to a
        // null arguments Bundle; the factories always store this flag.
        isDialogCancelable = arguments?.getBoolean(DIALOG_ONE_OPTION_BUTTON_CANCELABLE) ?: true
        isCloseButtonVisible =
            arguments?.getBoolean(DIALOG_ONE_OPTION_BUTTON_CLOSE_BUTTON_VISIBLE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AlertDialogOneOptionBinding.inflate(inflater, container, false)
        // The title feature is dropped and the window background made transparent so only the
        // inflated layout is drawn. requestFeature has to run before the dialog's content is set,
        // which is why it sits here and not in onViewCreated.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Applies the cancelable flag read in onCreate. When false, back presses and outside
        // touches do not dismiss, leaving the button or close icon.
        this.isCancelable = isDialogCancelable
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When imageId is 0 the icon's visibility is not touched, so it keeps whatever the layout
        // declares.
        if (imageId != 0) {
            binding.imageViewIcon.visibility = View.VISIBLE
            binding.imageViewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    imageId
                )
            )
        }

        binding.imageViewClose.setVisibleIf(isCloseButtonVisible)
        // The close icon dismisses without calling parentCallback, unlike the accept button.
        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        binding.textViewTitle.setVisibleIf(titleId != 0)
        if (titleId != 0) binding.textViewTitle.text = getString(titleId)

        // Visibility depends only on subtitleText. Factories that pass "" hide the subtitle even
        // though text is still assigned below.
        binding.textViewSubtitle.setVisibleIf(!subtitleText.isNullOrEmpty())
        // The Elvis branch runs only when no subtitle text was stored. It then falls back to
        // subtitleId, which is 0 or -1 at that point.
        subtitleText?.let {
            binding.textViewSubtitle.text =
                it.fromHtml()
        } ?: let {
            binding.textViewSubtitle.text =
                getString(subtitleId).fromHtml()
        }
        // buttonTextId is always stored by newInstance, so the label comes from the resource the
        // factory chose.
        binding.buttonAccept.text = getString(buttonTextId)
        // The button does not dismiss the dialog itself; closing it after onConfirmActionPressed
        // is up to the callback.
        binding.buttonAccept.setOnClickListener {
            parentCallback?.onConfirmActionPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        val window = this.dialog?.window
        // Filled from the activity's default display when an activity is attached. If not,
        // widthPixels stays 0 and the width below is 0.
        val metrics = DisplayMetrics()
        this.activity?.let { activity ->
            activity.windowManager?.let { windowManager ->
                windowManager.defaultDisplay?.let { display ->
                    display.getMetrics(metrics)
                }
            }
        }
        // Integer math gives five sixths of the screen width, e.g. 1080 * 5 / 6 = 900 px. Height
        // wraps the content. It is applied on every resume, so the width follows the current
        // display metrics.
        val width = metrics.widthPixels * 5 / 6
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Sets the callback directly. It must be called before onCreate to take the place of the
     * parent-fragment cast there.
     */
    fun setCallback(callback: BKAlertDialogActions) {
        this.parentCallback = callback
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; changing one side alone breaks the round
         * trip.
         */
        private const val DIALOG_ONE_OPTION_IMAGE_ID = "dialog_one_option_image_id"
        private const val DIALOG_ONE_OPTION_BUTTON_CLOSE_BUTTON_VISIBLE =
            "dialog_one_option_button_close_button_visible"
        private const val DIALOG_ONE_OPTION_TITLE_ID = "dialog_one_option_title_id"
        private const val DIALOG_ONE_OPTION_SUBTITLE_ID = "dialog_one_option_subtitleid"
        private const val DIALOG_ONE_OPTION_SUBTITLE_TEXT = "dialog_one_option_subtitle_text"
        private const val DIALOG_ONE_OPTION_BUTTON_TEXT_ID = "dialog_one_option_button_text_id"
        private const val DIALOG_ONE_OPTION_BUTTON_CANCELABLE = "dialog_one_option_button_cancelable"

        /**
         * Generic error with R.string.register_error as title, no image, the accept label and not
         * cancelable.
         */
        fun newGenericErrorInstance(errorMessage: String): BKOneOptionAlertDialog {
            return newGenericErrorInstance(
                errorMessage,
                R.string.register_error
            )
        }

        /**
         * A null titleId leaves the title key out, so the title view is hidden.
         */
        fun newGenericErrorInstance(errorMessage: String, titleId: Int?): BKOneOptionAlertDialog {
            return newInstance(
                0,
                titleId,
                errorMessage,
                DialogButton.ACCEPT,
                false
            )
        }

        fun newGenericErrorInstance(
            errorMessage: String,
            titleId: Int?,
            actionButtonTextId: Int
        ): BKOneOptionAlertDialog {
            return newInstance(
                0,
                titleId,
                errorMessage,
                actionButtonTextId,
                false
            )
        }

        /**
         * Resolves subtitleId to text with BKApplication.getStringResource at build time and
         * delegates to the text overload. Subtitles therefore always travel as text in the Bundle.
         * Calls with an Int subtitle pick this overload; calls with a String pick the next one.
         */
        fun newInstance(
            @DrawableRes imageId: Int,
            @StringRes titleId: Int,
            @StringRes subtitleId: Int,
            @StringRes actionButtonTextId: Int,
            isCancelable: Boolean,
            isCloseButtonVisible: Boolean = false
        ): BKOneOptionAlertDialog {
            return newInstance(
                imageId,
                titleId,
                BKApplication.getStringResource(subtitleId),
                actionButtonTextId,
                isCancelable,
                isCloseButtonVisible
            )
        }

        /**
         * Only factory that writes the Bundle; every other factory ends here. The image id is
         * stored even when 0, and the title only when non-null.
         */
        fun newInstance(
            @DrawableRes imageId: Int,
            @StringRes titleId: Int?,
            subtitleText: String,
            @StringRes actionButtonTextId: Int,
            isCancelable: Boolean,
            isCloseButtonVisible: Boolean = false
        ): BKOneOptionAlertDialog {
            // Arguments are attached before the fragment is returned, so onCreate can read them
            // once the fragment is added.
            val fragment = BKOneOptionAlertDialog()
            val args = Bundle()
            args.putInt(DIALOG_ONE_OPTION_IMAGE_ID, imageId)
            titleId?.let { args.putInt(DIALOG_ONE_OPTION_TITLE_ID, it) }
            args.putString(DIALOG_ONE_OPTION_SUBTITLE_TEXT, subtitleText)
            args.putInt(DIALOG_ONE_OPTION_BUTTON_TEXT_ID, actionButtonTextId)
            args.putBoolean(DIALOG_ONE_OPTION_BUTTON_CANCELABLE, isCancelable)
            args.putBoolean(DIALOG_ONE_OPTION_BUTTON_CLOSE_BUTTON_VISIBLE, isCloseButtonVisible)
            fragment.arguments = args
            return fragment
        }

        /*
            Define dialog instances.
         */

        fun newLoyaltySignupSuccessInstance(): BKOneOptionAlertDialog {
            // The factories below differ only in the resources and flags they pass. An imageId of
            // 0 shows no icon, and true or false as the fifth argument sets whether back or
            // outside touches close the dialog.
            return newInstance(
                0,
                R.string.loyalty_popup_success_title,
                R.string.loyalty_popup_success_subtitle,
                R.string.ok,
                true
            )
        }

        fun newLoyaltyOptOutSuccessInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.loyalty_success_opt_out_popup_title,
                R.string.loyalty_success_opt_out_popup_subtitle,
                R.string.ok,
                true
            )
        }

        fun newMerchantOfferRedeemInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.offer_confirm_success_title,
                R.string.offer_confirm_succes_description,
                R.string.ok,
                false
            )
        }

        fun newErrorOfferStockInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.offer_error_stock_title,
                R.string.offer_error_stock_description,
                R.string.ok,
                false
            )
        }

        fun newBlockedAccountInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.login_error_blocked_account_title,
                R.string.login_error_blocked_account_message,
                R.string.profile_close_session,
                false
            )
        }

        fun newErrorOfferStockBatmanInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.offer_error_stock_batman_title,
                R.string.offer_error_stock_batman_description,
                R.string.ok,
                false
            )
        }

        /**
         * Caller-supplied title and content resource ids; contentId goes through the Int overload
         * and is turned into text there.
         */
        fun newRateOrderHighSuccessInstance(
            titleId: Int,
            contentId: Int
        ): BKOneOptionAlertDialog {
            return newInstance(
                0,
                titleId,
                contentId,
                R.string.accept,
                false
            )
        }

        fun sameOfferAlreadyAddedInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.loyalty_popup_same_offer_already_active_title,
                R.string.loyalty_popup_same_offer_already_active_subtitle,
                R.string.ok,
                true
            )
        }

        fun successfullyAddedChildInstance(): BKOneOptionAlertDialog {
            // "" selects the text overload and gives an empty subtitle, which hides the subtitle
            // view.
            return newInstance(
                0,
                R.string.profile_successfully_added_new_child_popup,
                "",
                R.string.accept,
                true
            )
        }

        fun removeAddressWhileOrderingInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.register_error,
                R.string.delete_address_ordering_subtitle,
                R.string.accept,
                true
            )
        }

        fun addressAddedInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.add_address_popup_title,
                "",
                R.string.agree,
                false
            )
        }

        fun emailValidationResent(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.email_validation_resent_popup_title,
                "",
                R.string.accept,
                true
            )
        }

        fun orderIsFinishedMO(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.order_finished_popup_title,
                "",
                R.string.agree,
                true
            )
        }

        fun newSendToGroupOrderConfirmationInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.send_to_group_order_confirmation_popup_title,
                R.string.send_to_group_order_confirmation_popup_subtitle,
                R.string.group_order_button_ok,
                false
            )
        }

        fun newMaxQuantityItemReachedInstance(): BKOneOptionAlertDialog {
            return newInstance(
                0,
                R.string.promotions_order_limit_popup_title,
                R.string.promotions_order_limit_popup_description,
                R.string.login_error_button,
                false
            )
        }

        fun newUnableToCancelOrderInstance(): BKOneOptionAlertDialog {
            return newInstance(
                R.drawable.ic_error_filled,
                R.string.hd_unable_cancel_order_popup_title,
                R.string.hd_unable_cancel_order_popup_subtitle,
                R.string.hd_unable_cancel_order_popup_button,
                false
            )
        }

        fun newChangePhoneSettingsToGeolocateInstance(): BKOneOptionAlertDialog {
            // titleId 0 is stored as 0, so this dialog shows only the subtitle and the accept
            // button.
            return newInstance(
                0,
                0,
                R.string.change_phone_settings_to_geolocate_alert_dialog,
                R.string.accept,
                false
            )
        }

        fun newForgottenPasswordInstance(): BKOneOptionAlertDialog {
            // Not cancelable but with the close icon visible, so the dialog can still be closed
            // without triggering the button callback.
            return newInstance(
                R.drawable.ic_error_filled,
                titleId = R.string.forgotten_password_alert_dialog_title,
                subtitleId = R.string.forgotten_password_alert_dialog_subtitle,
                actionButtonTextId = R.string.forgotten_password_alert_dialog_button,
                isCancelable = false,
                isCloseButtonVisible = true
            )
        }

        fun newSuccessfulResetPasswordInstance(): BKOneOptionAlertDialog {
            return newInstance(
                R.drawable.ic_check_circle_sepia,
                R.string.reset_password_successful,
                "",
                R.string.accept,
                false
            )
        }
    }

    /**
     * String tags kept as constants for reuse.
     */
    object ID {
        const val GENERIC_INSTANCE = "generic_error_popup"
        const val REMOVE_ADDRESS_WHILE_ORDERING_TAG = "remove_address_while_ordering"
    }

    object DialogImage {
        val ERROR = R.drawable.img_alert_error
    }

    /**
     * Button label resource ids; ACCEPT is the label used by the two-argument
     * newGenericErrorInstance.
     */
    object DialogButton {
        val ACCEPT = R.string.accept
        val LOG_OUT = R.string.profile_close_session
        val OK = R.string.ok
        val AGREE = R.string.agree
    }
}
