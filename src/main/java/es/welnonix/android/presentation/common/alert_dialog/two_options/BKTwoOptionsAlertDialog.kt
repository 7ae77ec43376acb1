/*
 * Builds a two-button confirmation dialog that the user cannot cancel, and all its content comes
 * from its arguments Bundle. Each companion factory fills the Bundle with string and drawable
 * resource IDs plus flags. onCreate copies them into private fields, onViewCreated binds those
 * fields to the inflated layout, and onResume sizes the window to five sixths of the screen width
 * and centers it. A button tap is reported to a GenericDialogActions listener, taken from
 * setCallback or else from the parent fragment, and then the dialog dismisses itself. An ID of 0
 * hides the title, subtitle or image, while -1 leaves the information row hidden.
 */
package es.welnonix.android.presentation.common.alert_dialog.two_options

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.AlertDialogTwoOptionsBinding
import es.welnonix.android.util.AddressActionType
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.toHtmlSpan

/**
 * This Dialog is able to show a title, a description, two buttons and/or an image.
 */
open class BKTwoOptionsAlertDialog : DialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null before and after
     * that window.
     */
    private var _binding: AlertDialogTwoOptionsBinding? = null
    /**
     * Non-null view of _binding. The !! throws NullPointerException if this is read before
     * onCreateView or after onDestroyView.
     */
    val binding: AlertDialogTwoOptionsBinding
        get() = _binding!!

    /**
     * Public and settable directly or through setCallback. When set before onCreate runs, onCreate
     * keeps it instead of looking at the parent fragment. It is a plain field, not part of the
     * arguments, so a recreated fragment only gets a callback back through the parent-fragment
     * path.
     */
    var parentCallback: GenericDialogActions? = null
    /**
     * These resource IDs start at INVALID_VALUE and are all overwritten from the arguments in
     * onCreate before any view code reads them.
     */
    private var titleId: Int = INVALID_VALUE
    private var subtitleId: Int = INVALID_VALUE
    private var buttonPositiveTextId: Int = INVALID_VALUE
    private var buttonNegativeTextId: Int = INVALID_VALUE
    /**
     * 0 means no image. onViewCreated only loads a drawable for a non-zero ID.
     */
    private var imageId: Int = 0
    private var buttonCapitalize: Boolean = true
    private var shouldShowHtml : Boolean = false
    private var descriptionText: String? = null
    /**
     * When true, only the negative button is restyled with the fill button style. The positive
     * button keeps its layout style.
     */
    private var reversedColorForActionButtons = false
    private var informationId: Int = INVALID_VALUE
    private var shouldShowClose = false
    /**
     * Applied as the layout's minimum height only when it is greater than INVALID_HEIGHT, so 0
     * from a missing key has no effect.
     */
    private var height = INVALID_VALUE

//region Fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read in onCreate, so every field below is ready before onCreateView
        // and onViewCreated use them.
        super.onCreate(savedInstanceState)
        try {
            // A callback given through setCallback takes priority, and the parent fragment is only
            // consulted when none was set.
            if (parentCallback == null) {
                // The cast is to a nullable type, so a null parentFragment just leaves the
                // callback null and no exception is thrown. The buttons then only dismiss the
                // dialog.
                parentCallback = parentFragment as GenericDialogActions?
            }
        } catch (e: ClassCastException) {
            // Rethrown with a message naming both this class and the interface, so a parent that
            // does not implement GenericDialogActions fails clearly at creation.
            throw ClassCastException(
                (BKTwoOptionsAlertDialog::class.java.canonicalName ?: "") +
                    "'s parent must implement " + GenericDialogActions::class.java.canonicalName
            )
        }

        // The ?: fallback only applies when arguments is null. A Bundle that lacks the key yields
        // getInt's default of 0, which hides the title in onViewCreated.
        titleId = arguments?.getInt(KEY_TITLE_ID) ?: INVALID_VALUE
        // A missing subtitle key reads as 0, which hides the subtitle row unless a description
        // string is also present.
        subtitleId = arguments?.getInt(KEY_SUBTITLE_ID) ?: INVALID_VALUE
        buttonPositiveTextId = arguments?.getInt(KEY_BUTTON_POSITIVE_ID) ?: INVALID_VALUE
        buttonNegativeTextId = arguments?.getInt(KEY_BUTTON_NEGATIVE_ID) ?: INVALID_VALUE
        // A missing key and a missing Bundle both give 0, meaning no image.
        imageId = arguments?.getInt(KEY_IMAGE_ID) ?: 0
        // A missing KEY_BUTTONS_CAPITALIZE reads as true, so dialogs whose factory never puts it
        // get capitalized buttons.
        buttonCapitalize = arguments?.getBoolean(KEY_BUTTONS_CAPITALIZE, true) ?: true
        // HTML rendering is only enabled by factories that put KEY_HTML_TEXT, which newInstance
        // never does.
        shouldShowHtml = arguments?.getBoolean(KEY_HTML_TEXT) ?: false
        // Only newSendToGroupOrderInstance sets this flag, and it adds it after newInstance has
        // built the Bundle.
        reversedColorForActionButtons = arguments?.getBoolean(KEY_BUTTONS_COLOR_REVERSED) ?: false
        // Null unless a factory put a ready-made string. When present, it replaces the subtitle
        // text in onViewCreated.
        descriptionText = arguments?.getString(KEY_DESCRIPTION)
        // A missing key reads as 0, which is not above INVALID_HEIGHT, so no minimum height is
        // applied. For example, newHomeDeliveryOnboardingAlert with a null height skips the key.
        height = arguments?.getInt(KEY_HEIGHT) ?: INVALID_VALUE
        // Unlike the other ints, this one passes INVALID_VALUE as the getInt default, so a missing
        // key reads -1 and keeps the information row hidden.
        informationId = arguments?.getInt(KEY_INFORMATION, INVALID_VALUE) ?: INVALID_VALUE
        shouldShowClose = arguments?.getBoolean(KEY_SHOW_CLOSE) ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment places the returned root view in the
        // dialog itself.
        _binding = AlertDialogTwoOptionsBinding.inflate(inflater, container, false)

        // Back presses and outside touches do not close the dialog. It closes only through the two
        // buttons or the close icon.
        isCancelable = false

        // Window features must be requested before the dialog's content is set, which is why this
        // is done here rather than in onViewCreated or onResume.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // 0 is the "no title" value passed by factories such as newRegisterMBKInstance and
            // newStartedOrderInstance.
            if (titleId == 0) {
                textViewTitle.visibility = View.GONE
            } else {
                textViewTitle.text = getString(titleId)
            }

            imageViewClose.setVisibleIf(shouldShowClose)
            // The close icon dismisses without calling either callback method, so the parent hears
            // nothing when the user closes the dialog this way.
            imageViewClose.setOnClickListener { dismiss() }

            // Both button texts are resolved unconditionally, so every factory must supply valid
            // string IDs for the two buttons.
            textPositive.text = getString(buttonPositiveTextId)
            textNegative.text = getString(buttonNegativeTextId)

            // Title and subtitle are checked independently, so a dialog can have a subtitle
            // without a title.
            if (subtitleId == 0) {
                textViewSubtitle.visibility = View.GONE
            } else {
                textViewSubtitle.text = getString(subtitleId)
            }

            // Runs after the subtitle step, so a description string overrides any subtitleId text
            // and forces the row visible even when subtitleId was 0. For example,
            // newActivateOfferInstance puts both, and the description is what gets shown.
            descriptionText?.let {
                textViewSubtitle.visibility = View.VISIBLE
                if (shouldShowHtml) {
                    // With KEY_HTML_TEXT set, the description goes through toHtmlSpan so its
                    // markup is rendered rather than shown as raw tags.
                    textViewSubtitle.text = it.toHtmlSpan()
                } else {
                    textViewSubtitle.text = it
                }
            }

            // The parent is notified before dismiss, so its handler runs while the dialog is still
            // attached.
            textPositive.setOnSafeClickListener {
                parentCallback?.onDialogPositiveButtonPress()
                dismiss()
            }

            // The negative press goes to the interface's default no-op unless the parent overrides
            // onDialogNegativeButtonPress.
            textNegative.setOnSafeClickListener {
                parentCallback?.onDialogNegativeButtonPress()
                dismiss()
            }

            // Strictly greater than INVALID_HEIGHT (1), so heights of 0 or 1 are ignored and the
            // layout keeps its natural size.
            if (height > INVALID_HEIGHT) {
                layoutMain.setMinHeight(height)
            }

            if (reversedColorForActionButtons) {
                // The style is applied first. If the text size were set before it, a size defined
                // in the appearance could replace it.
                TextViewCompat.setTextAppearance(textNegative, R.style.BKButton_Fill)
                textNegative.setBackgroundResource(R.drawable.selector_button_fill )
                // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                textNegative.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_small)
                )
            }

            // The icon is only made visible for a non-zero drawable ID. Otherwise it keeps
            // whatever visibility the layout declares.
            if (imageId != 0) {
                imageViewIcon.visibility = View.VISIBLE
                imageViewIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageId))

            }

            // Only -1 hides the information row. Factories that want no row pass INVALID_VALUE,
            // as newInstance does by default, or leave the key out.
            if (informationId != INVALID_VALUE) {
                containerInformation.visibility = View.VISIBLE
                textViewInformation.text = getString(informationId)
            }

            // Applied last and to both buttons. The capitalize flag defaults to true, so only
            // factories that pass false get mixed-case buttons.
            textPositive.isAllCaps = buttonCapitalize
            textNegative.isAllCaps = buttonCapitalize
        }
    }

    /**
     * The size is applied in onResume rather than once at creation, so it is recomputed whenever
     * the dialog comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Integer arithmetic gives five sixths of the screen width, rounded down. For example,
        // 1080 px gives 1080 * 5 / 6 = 900 px.
        val maxWidth = width * MAX_WIDTH_DIALOG_WIDTH_FACTOR / 6
        // Only the width is fixed. The height wraps the content, subject to any minimum height set
        // in onViewCreated.
        window?.setLayout(maxWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. Any later read of binding then
        // throws.
        _binding = null
    }
//endregion

    fun setCallback(callback: GenericDialogActions) {
        parentCallback = callback
    }

    /**
     * Receives the two button presses. The close icon reports nothing through this interface.
     */
    interface GenericDialogActions {
        fun onDialogPositiveButtonPress()
    
        /**
         * A default no-op, so implementers only have to handle the positive button.
         */
        fun onDialogNegativeButtonPress() {}
    }

    companion object {

        /**
         * Used as the numerator over 6 in onResume, giving a window width of five sixths of the
         * screen.
         */
        private const val MAX_WIDTH_DIALOG_WIDTH_FACTOR = 5
        /**
         * Marks an unset resource ID. Note that Bundle.getInt returns 0, not this value, for a
         * missing key unless this is passed as the default.
         */
        private const val INVALID_VALUE = -1
        /**
         * Threshold for KEY_HEIGHT: only heights strictly above this value are applied.
         */
        private const val INVALID_HEIGHT = 1
        private const val KEY_TITLE_ID = "generic_dialog_title_id"
        private const val KEY_SUBTITLE_ID = "generic_dialog_subtitle_id"
        private const val KEY_BUTTON_POSITIVE_ID = "generic_dialog_button_positive_id"
        private const val KEY_BUTTON_NEGATIVE_ID = "generic_dialog_button_negative_id"
        private const val KEY_IMAGE_ID = "generic_dialog_image_id"
        private const val KEY_DESCRIPTION = "generic_dialog_description"
        private const val KEY_HEIGHT = "height"
        private const val KEY_INFORMATION = "generic_dialog_information_id"
        private const val KEY_BUTTONS_CAPITALIZE = "generic_dialog_buttons_capitalize"
        private const val KEY_HTML_TEXT = "generic_dialog_html"
        /**
         * These last two keys are plain strings without the generic_dialog prefix. They must stay
         * distinct from the others because all the keys share one Bundle.
         */
        private const val KEY_SHOW_CLOSE = "show_close"
        private const val KEY_BUTTONS_COLOR_REVERSED = "buttons_colors_reversed"

        const val PROXIMITY_ALERT_ONBOARDING = "PROXIMITY_ALERT_ONBOARDING"

        /**
         * Shorthand that passes 0 as subtitleId, so the subtitle is hidden, and keeps the
         * defaults: no information row, capitalized buttons and no close icon.
         */
        fun newInstance(@DrawableRes imageId: Int,
                        @StringRes titleId: Int,
                        @StringRes positiveButtonTextId: Int,
                        @StringRes negativeButtonTextId: Int): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = imageId,
                titleId = titleId,
                subtitleId = 0,
                positiveButtonTextId = positiveButtonTextId,
                negativeButtonTextId = negativeButtonTextId
            )
        }

        /**
         * The general factory. It never puts the description, HTML, height or reversed-color keys,
         * so those read as null, false, 0 and false in onCreate.
         */
        fun newInstance(@DrawableRes imageId: Int,
                @StringRes titleId: Int,
                @StringRes subtitleId: Int,
                @StringRes positiveButtonTextId: Int,
                @StringRes negativeButtonTextId: Int,
                @StringRes informationId: Int = INVALID_VALUE,
                buttonCapitalize: Boolean = true,
                showClose: Boolean = false
        ): BKTwoOptionsAlertDialog {
            // The configuration travels in the arguments Bundle rather than through constructor
            // parameters, so it can be read again in onCreate when the fragment is recreated.
            return BKTwoOptionsAlertDialog().also {
                it.arguments = Bundle().apply {
                    putInt(KEY_IMAGE_ID, imageId)
                    putInt(KEY_TITLE_ID, titleId)
                    putInt(KEY_SUBTITLE_ID, subtitleId)
                    putInt(KEY_BUTTON_POSITIVE_ID, positiveButtonTextId)
                    putInt(KEY_BUTTON_NEGATIVE_ID, negativeButtonTextId)
                    putInt(KEY_INFORMATION, informationId)
                    putBoolean(KEY_BUTTONS_CAPITALIZE, buttonCapitalize)
                    putBoolean(KEY_SHOW_CLOSE, showClose)
                }
            }
        }

        /**
         * Takes the subtitle as a ready string stored under KEY_DESCRIPTION, and no subtitle ID is
         * put. The row is still shown because a description forces it visible.
         */
        fun newHomeDeliveryOnboardingAlert(@DrawableRes imageId: Int,
                                         @StringRes titleId: Int,
                                         subtitle: String,
                                         @StringRes positiveButtonTextId: Int,
                                         @StringRes negativeButtonTextId: Int,
                                         height: Int?): BKTwoOptionsAlertDialog {
            return BKTwoOptionsAlertDialog().also {
                it.arguments = Bundle().apply {
                    putInt(KEY_IMAGE_ID, imageId)
                    putInt(KEY_TITLE_ID, titleId)
                    putString(KEY_DESCRIPTION, subtitle)
                    putInt(KEY_BUTTON_POSITIVE_ID, positiveButtonTextId)
                    putInt(KEY_BUTTON_NEGATIVE_ID, negativeButtonTextId)
                    // The height key is only written when a value is given. Otherwise onCreate
                    // reads 0 and no minimum height is applied.
                    if (height != null) {
                        putInt(KEY_HEIGHT, height)
                    }
                }
            }
        }


        /**
         * Text-only dialog: image 0, plus newInstance's defaults for the information row,
         * capitalization and close icon.
         */
        fun newProximityAlertMobileOrderOnboarding(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.orders_onboarding_restaurants_proximity_popup_title,
                subtitleId = R.string.orders_onboarding_restaurants_proximity_popup_subtitle,
                positiveButtonTextId = R.string.orders_onboarding_restaurants_proximity_popup_positive_button,
                negativeButtonTextId = R.string.orders_onboarding_restaurants_proximity_popup_negative_button
            )
        }

        /**
         * The only factory here that combines an image, lowercase-capable buttons and the close
         * icon.
         */
        fun newOngoingOrderFromHomeInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_burger,
                titleId = R.string.ongoing_order_popup_title,
                subtitleId = R.string.ongoing_order_message,
                positiveButtonTextId = R.string.ongoing_order_positive_button,
                negativeButtonTextId = R.string.ongoing_order_negative_button,
                buttonCapitalize = false,
                showClose = true
            )
        }

        /**
         * Passes the capitalize and close values explicitly even though they equal newInstance's
         * defaults.
         */
        fun newOngoingOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.ongoing_order_popup_title,
                subtitleId = R.string.ongoing_order_popup_subtitle,
                positiveButtonTextId = R.string.ongoing_order_popup_positive_answer,
                negativeButtonTextId = R.string.ongoing_order_popup_negative_answer,
                buttonCapitalize = true,
                showClose = false
            )
        }

        fun newProximityAlertHomeDeliveryOnboarding(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.proximity_popup_title,
                subtitleId = R.string.proximity_popup_subtitle,
                positiveButtonTextId = R.string.proximity_popup_positive_button_text,
                negativeButtonTextId = R.string.proximity_popup_negative_button_text
            )
        }

        /**
         * titleId 0 hides the title, so only the subtitle and the two buttons are shown.
         */
        fun newRegisterMBKInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                    imageId = 0,
                    titleId = 0,
                subtitleId = R.string.register_dialog_mbk_content,
                positiveButtonTextId = R.string.yes,
                negativeButtonTextId = R.string.no_lowercase
            )
        }

        fun newChangePasswordInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.change_password_popup_title,
                subtitleId = R.string.change_password_popup_subtitle,
                positiveButtonTextId = R.string.change_password_popup_positive_answer,
                negativeButtonTextId = R.string.change_password_popup_negative_answer
            )
        }

        /**
         * The when is exhaustive over AddressActionType, so adding a value to that enum requires a
         * branch here. For example, EDIT selects the edit-action description.
         */
        fun newStartedOrderInstance(actionType: AddressActionType): BKTwoOptionsAlertDialog {
            val descriptionId = when (actionType) {
                AddressActionType.ADD -> R.string.started_order_popup_description_add_action
                AddressActionType.EDIT -> R.string.started_order_popup_description_edit_action
                AddressActionType.DELETE -> R.string.started_order_popup_description_remove_action
            }

            // The chosen description goes in as subtitleId, and with titleId 0 no title is shown.
            return newInstance(
                imageId = 0,
                titleId = 0,
                subtitleId = descriptionId,
                positiveButtonTextId = R.string.started_order_popup_positive_button,
                negativeButtonTextId = R.string.started_order_popup_negative_button
            )
        }

        fun newSaveCardInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.payment_cards_add_new_card_popup_title,
                subtitleId = R.string.payment_cards_add_new_card_popup_subtitle,
                positiveButtonTextId = R.string.order_alcoholic_product_button_accept,
                negativeButtonTextId = R.string.loyalty_popup_negative_text
            )
        }

        fun newUseCardInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.payment_cards_use_card_popup_title,
                subtitleId = R.string.payment_cards_use_card_popup_subtitle,
                positiveButtonTextId = R.string.accept,
                negativeButtonTextId = R.string.loyalty_popup_offer_already_active_negative_text

            )
        }

        fun optOutLoyaltyInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.loyalty_opt_out_popup_title,
                subtitleId = R.string.loyalty_opt_out_popup_subtitle,
                positiveButtonTextId = R.string.loyalty_opt_out_popup_positive_text,
                negativeButtonTextId = R.string.loyalty_popup_negative_text
            )
        }

        fun newOfferAlreadyAddedInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.loyalty_popup_offer_already_active_title,
                subtitleId = R.string.loyalty_popup_offer_already_active_subtitle,
                positiveButtonTextId = R.string.loyalty_popup_offer_already_active_positive_text,
                negativeButtonTextId = R.string.loyalty_popup_offer_already_active_negative_text
            )
        }

        fun newLockGroupOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.lock_group_order_popup_title,
                subtitleId = R.string.lock_group_order_popup_subtitle,
                positiveButtonTextId = R.string.group_order_button_finalise,
                negativeButtonTextId = R.string.group_order_button_no
            )
        }

        fun newJoinGroupOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.join_group_order_popup_title,
                subtitleId = R.string.join_group_order_popup_subtitle,
                positiveButtonTextId = R.string.group_order_button_yes,
                negativeButtonTextId = R.string.group_order_button_no
            )
        }

        /**
         * Built through newInstance and then given the reversed-color flag, because newInstance
         * has no parameter for it.
         */
        fun newSendToGroupOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.send_to_group_order_popup_title,
                subtitleId = R.string.send_to_group_order_popup_subtitle,
                positiveButtonTextId = R.string.group_order_button_send,
                negativeButtonTextId = R.string.group_order_button_add_more
            ).also {
                // arguments was just assigned by newInstance, so the safe call always reaches the
                // Bundle here.
                it.arguments?.putBoolean(KEY_BUTTONS_COLOR_REVERSED, true)
            }
        }

        /**
         * No subtitleId is named, so this resolves to the four-argument overload, which puts 0 and
         * hides the subtitle.
         */
        fun newUnsubscribeMbkInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.dialog_loyalty_terms_confirmation_title,
                positiveButtonTextId = R.string.dialog_loyalty_terms_confirmation_unsubscribe_button,
                negativeButtonTextId = R.string.dialog_loyalty_terms_confirmation_cancel_button
            )
        }

        /**
         * Same layout as newRegisterMBKInstance: no title, a subtitle, and yes/no buttons.
         */
        fun newUnsuscribeComercialInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = 0,
                subtitleId = R.string.dialog_conditions_alert,
                positiveButtonTextId = R.string.yes,
                negativeButtonTextId = R.string.no_lowercase
            )
        }

        fun newUnsuscribeComercialSettingsInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = 0,
                subtitleId = R.string.dialog_conditions_alert_settings,
                positiveButtonTextId = R.string.yes,
                negativeButtonTextId = R.string.no_lowercase
            )
        }

        fun newIncorrectPhoneNumberInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.incorrect_phone_number_alert_title,
                subtitleId = R.string.incorrect_phone_number_alert_description,
                positiveButtonTextId = R.string.incorrect_phone_number_alert_positive_text,
                negativeButtonTextId = R.string.dialog_loyalty_terms_confirmation_cancel_button
            )
        }

        fun newPrefferedAuthenticationMethodInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.authentication_popup_title,
                subtitleId = R.string.authentication_popup_description,
                positiveButtonTextId = R.string.yes,
                negativeButtonTextId = R.string.no_lowercase
            )
        }

        fun newFreeCrownsInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.free_crowns_alert_title,
                subtitleId = R.string.free_crowns_alert_description,
                positiveButtonTextId = R.string.free_crowns_alert_positive_button,
                negativeButtonTextId = R.string.free_crowns_alert_negative_button
            )
        }

        fun newQualificationSurveyInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.qualification_survey_alert_title,
                subtitleId = R.string.qualification_survey_description,
                positiveButtonTextId = R.string.qualification_survey_positive_button,
                negativeButtonTextId = R.string.dialog_loyalty_terms_confirmation_cancel_button
            )
        }

        /**
         * Buttons keep the case of their string resources because capitalization is turned off.
         */
        fun newCancelHDOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.hd_order_cancel_popup_title,
                subtitleId = R.string.hd_order_cancel_popup_subtitle,
                positiveButtonTextId = R.string.hd_order_cancel_popup_positive_button,
                negativeButtonTextId = R.string.hd_order_cancel_popup_negative_button,
                buttonCapitalize = false
            )
        }

        fun newChangeScheduleOrOrderNowInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.scheduled_orders_alert_title,
                subtitleId = R.string.scheduled_orders_alert_subtitle_reschedule,
                positiveButtonTextId = R.string.scheduled_orders_alert_button_reschedule,
                negativeButtonTextId = R.string.scheduled_orders_alert_button_order_now,
                buttonCapitalize = false
            )
        }

        fun newChangeOrderNowInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.scheduled_orders_alert_title,
                subtitleId = R.string.scheduled_orders_alert_subtitle_order_now,
                positiveButtonTextId = R.string.scheduled_orders_alert_button_order_now,
                negativeButtonTextId = R.string.scheduled_orders_alert_button_cancel,
                buttonCapitalize = false
            )
        }

        /**
         * Sets informationId, so the information row is shown in addition to the icon and the
         * close button.
         */
        fun newChangeScheduledOrderInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_scheduled,
                titleId = R.string.scheduled_orders_change_order_dialog_title,
                subtitleId = R.string.scheduled_orders_alert_subtitle_reschedule,
                positiveButtonTextId = R.string.scheduled_orders_alert_button_reschedule,
                negativeButtonTextId = R.string.scheduled_orders_alert_button_order_now,
                informationId = R.string.scheduled_orders_change_order_dialog_information,
                buttonCapitalize = false,
                showClose = true
            )
        }

        fun newCantChangeTimeAfterwardsInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.scheduled_cant_change_time_afterwards_dialog_title,
                subtitleId = R.string.scheduled_cant_change_time_afterwards_dialog_subtitle,
                positiveButtonTextId = R.string.scheduled_cant_change_time_afterwards_dialog_positive_button,
                negativeButtonTextId = R.string.cancel,
                buttonCapitalize = false
            )
        }

        /**
         * The information row reuses a string resource that another factory uses as its dialog
         * title.
         */
        fun newCantDeliverAtAnotherTimeInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.scheduled_cant_deliver_new_time_dialog_title,
                subtitleId = R.string.history_change_order_no_time_slot_available_description,
                positiveButtonTextId = R.string.scheduled_cant_deliver_new_time_dialog_positive_button,
                negativeButtonTextId = R.string.scheduled_orders_alert_button_order_now,
                informationId = R.string.scheduled_cant_change_time_afterwards_dialog_title,
                buttonCapitalize = false
            )
        }

        fun newCantChangeAtAllInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.scheduled_cant_deliver_new_time_dialog_title,
                subtitleId = R.string.scheduled_cant_deliver_new_time_dialog_subtitle,
                positiveButtonTextId = R.string.scheduled_cant_deliver_new_time_dialog_positive_button,
                negativeButtonTextId = R.string.cancel_order,
                buttonCapitalize = false
            )
        }

        /**
         * The description is resolved once, here, with offerPrice passed to
         * BKApplication.getStringResource, and is stored as a ready string.
         */
        fun newActivateOfferInstance(offerPrice: Int):   BKTwoOptionsAlertDialog {
            return BKTwoOptionsAlertDialog().also {
                it.arguments = Bundle().apply {
                    putInt(KEY_IMAGE_ID, R.drawable.ic_error_filled)
                    putInt(KEY_TITLE_ID, R.string.offer_dialog_activate_title)
                    // The stored text is not re-resolved when the fragment is recreated; onCreate
                    // simply reads it back from the Bundle.
                    putString(KEY_DESCRIPTION, BKApplication.getStringResource(R.string.offer_dialog_activate_description, offerPrice))
                    putInt(KEY_BUTTON_POSITIVE_ID, R.string.promotions_offer_button_enable)
                    putInt(KEY_BUTTON_NEGATIVE_ID, R.string.dialog_loyalty_terms_confirmation_cancel_button)
                    putInt(KEY_INFORMATION, INVALID_VALUE)
                    putBoolean(KEY_BUTTONS_CAPITALIZE, false)
                    // HTML is enabled, so the formatted description is rendered through
                    // toHtmlSpan.
                    putBoolean(KEY_HTML_TEXT, true)
                    // The subtitle ID is also put, but onViewCreated replaces its text with the
                    // description because descriptionText is non-null.
                    putInt(KEY_SUBTITLE_ID, R.string.offer_dialog_activate_description)
                }
            }
        }

        /**
         * Mirrors newActivateOfferInstance with deactivate texts. The order of puts in the Bundle
         * does not matter because each key is read independently.
         */
        fun newDeactivateOfferInstance(offerPrice: Int):   BKTwoOptionsAlertDialog {
            return BKTwoOptionsAlertDialog().also {
                it.arguments = Bundle().apply {
                    putInt(KEY_IMAGE_ID, R.drawable.ic_error_filled)
                    putInt(KEY_TITLE_ID, R.string.offer_dialog_deactivate_title)
                    putString(KEY_DESCRIPTION, BKApplication.getStringResource(R.string.offer_dialog_deactivate_description, offerPrice))
                    putInt(KEY_BUTTON_POSITIVE_ID, R.string.offer_dialog_deactivate_button_positive)
                    putInt(KEY_BUTTON_NEGATIVE_ID, R.string.dialog_loyalty_terms_confirmation_cancel_button)
                    putInt(KEY_INFORMATION, INVALID_VALUE)
                    putBoolean(KEY_BUTTONS_CAPITALIZE, false)
                    putInt(KEY_SUBTITLE_ID, R.string.offer_dialog_deactivate_description)
                    putBoolean(KEY_HTML_TEXT, true)
                }
            }
        }

        /**
         * No HTML flag and no subtitle key: the subtitle starts hidden with ID 0, and the plain
         * description string then makes it visible.
         */
        fun newChangeOfferInstance():BKTwoOptionsAlertDialog {
            return BKTwoOptionsAlertDialog().also {
                it.arguments = Bundle().apply {
                    putInt(KEY_IMAGE_ID, R.drawable.ic_error_filled)
                    putInt(KEY_TITLE_ID, R.string.offer_dialog_change_offer_title)
                    putString(KEY_DESCRIPTION, BKApplication.getStringResource(R.string.offer_dialog_change_offer_description))
                    putInt(KEY_BUTTON_POSITIVE_ID, R.string.offer_dialog_change_offer_button)
                    putInt(KEY_BUTTON_NEGATIVE_ID, R.string.dialog_loyalty_terms_confirmation_cancel_button)
                    putInt(KEY_INFORMATION, INVALID_VALUE)
                    putBoolean(KEY_BUTTONS_CAPITALIZE, false)
                }
            }
        }

        /**
         * Text-only dialog with yes/no buttons left in the case of their resources.
         */
        fun newExternalUrlExperienceDialogInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = 0,
                titleId = R.string.experience_external_url_dialog_title,
                subtitleId = R.string.experience_external_url_dialog_body,
                positiveButtonTextId = R.string.yes,
                negativeButtonTextId = R.string.no_lowercase,
                buttonCapitalize = false
            )
        }

        /**
         * Uses the error icon and a generic cancel button. Capitalization is off, like the other
         * error-style factories above.
         */
        fun newOpeningLinkErrorInstance(): BKTwoOptionsAlertDialog {
            return newInstance(
                imageId = R.drawable.ic_error_filled,
                titleId = R.string.reset_password_error_popup_opening_link_title,
                subtitleId = R.string.reset_password_error_popup_opening_link_subtitle,
                positiveButtonTextId = R.string.reset_password_error_popup_positive_button,
                negativeButtonTextId = R.string.cancel,
                buttonCapitalize = false
            )
        }
    }
}
