package es.welnonix.android.presentation.forms.common

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FormEvent
import es.welnonix.android.presentation.forms.common.confirmation.FormConfirmationFragment
import es.welnonix.android.presentation.forms.common.event_details.FormEventDetailsFragment
import es.welnonix.android.presentation.forms.common.select_restaurant.FormSelectRestaurantFragment
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsFragment
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsFragment
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsFragment
import es.welnonix.android.presentation.forms.contact.step05.SelectOrderFragment
import es.welnonix.android.presentation.forms.contact.step06.HDReasonsFragment
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment

/**
 * The forms offered on the services tab. The constant name is the form id passed around as
 * "forms_fragments_ids" (see util.FormTypes), so valueOf turns it back into the form.
 *
 * Each form lists its pages in pager order and, for every page index, what the host shows around
 * it. The resource ids override the texts of the shared step layouts; a null keeps the layout's
 * own text or value.
 *
 * Birthday and catering: personal data, contact data, restaurant, event details, confirmation.
 * Contact: personal data, contact data, reason (order or not), general reasons, order, home
 * delivery reasons, comments; the reason pages skip each other as the answers require, and the
 * comments page sends the form.
 */
enum class FormType(
    @StringRes val titleFormResourceId: Int,
    @DrawableRes val iconResourceId: Int,
    @ColorRes val iconColorResourceId: Int,
    @ColorRes val backgroundColorResourceId: Int,
    @DrawableRes val footerResource: Int?,
    val pageVisibilityValues: List<FormPageVisibility>,
    @StringRes val titleRestaurantStepResourceId: Int?,
    @StringRes val personalDetailsTextId: Int?,
    @StringRes val contactDetailsSubtitleId: Int?,
    @StringRes val contactDetailsFirstSubtitleId: Int?,
    @StringRes val dateTitleTextId: Int?,
    @StringRes val childrenTextId: Int?,
    val adultMinimumAmount: Int?,
    val childrenMinimumAmount: Int?,
    val adultsCounterVisibility: Int?,
    @DrawableRes val popupResource: Int,
    @StringRes val popupTitleId: Int,
    @StringRes val popupSubtitleId: Int,
    @StringRes val popupActionButtonTextId: Int,
    val eventLog: FormEvent
) {
    BIRTHDAY(
        titleFormResourceId = R.string.form_birthday_title,
        iconResourceId = R.drawable.ic_form_birthday,
        iconColorResourceId = R.color.orange_red,
        backgroundColorResourceId = R.color.light_yellow_white,
        footerResource = R.drawable.form_footer_birthday,
        pageVisibilityValues = EVENT_FORM_PAGES,
        titleRestaurantStepResourceId = R.string.form_birthday_title_step03,
        personalDetailsTextId = R.string.form_birthday_title_step01,
        contactDetailsSubtitleId = null,
        contactDetailsFirstSubtitleId = R.string.form_birthday_subtitle_step01,
        dateTitleTextId = R.string.form_birthday_title_step04,
        childrenTextId = null,
        // The birthday child is always one of the guests.
        adultMinimumAmount = 0,
        childrenMinimumAmount = 1,
        adultsCounterVisibility = View.VISIBLE,
        popupResource = R.drawable.ic_catering_success,
        popupTitleId = R.string.form_birthday_success_title,
        popupSubtitleId = R.string.form_birthday_success_subtitle,
        popupActionButtonTextId = R.string.form_contact_success_button_text,
        eventLog = FormEvent.BIRTHDAY
    ),
    CATERING(
        titleFormResourceId = R.string.form_catering_title,
        iconResourceId = R.drawable.ic_form_catering,
        iconColorResourceId = R.color.pumpkin,
        backgroundColorResourceId = R.color.light_yellow_white,
        footerResource = R.drawable.form_footer_catering,
        pageVisibilityValues = EVENT_FORM_PAGES,
        titleRestaurantStepResourceId = R.string.form_catering_title_step03,
        personalDetailsTextId = R.string.form_catering_title_step01,
        contactDetailsSubtitleId = null,
        contactDetailsFirstSubtitleId = R.string.form_catering_subtitle_step01,
        dateTitleTextId = R.string.form_catering_title_step04,
        childrenTextId = null,
        // An event needs at least one adult to talk to.
        adultMinimumAmount = 1,
        childrenMinimumAmount = 0,
        adultsCounterVisibility = View.VISIBLE,
        popupResource = R.drawable.ic_catering_success,
        popupTitleId = R.string.form_catering_success_title,
        popupSubtitleId = R.string.form_catering_success_subtitle,
        popupActionButtonTextId = R.string.form_contact_success_button_text,
        eventLog = FormEvent.CATERING
    ),
    CONTACT(
        titleFormResourceId = R.string.form_contact_title,
        iconResourceId = R.drawable.ic_form_contact,
        iconColorResourceId = R.color.sepia,
        backgroundColorResourceId = R.color.light_yellow_white,
        footerResource = null,
        pageVisibilityValues = List(CONTACT_PAGE_COUNT) { PLAIN_PAGE },
        titleRestaurantStepResourceId = null,
        personalDetailsTextId = R.string.form_contact_title,
        contactDetailsSubtitleId = null,
        contactDetailsFirstSubtitleId = null,
        dateTitleTextId = null,
        childrenTextId = null,
        adultMinimumAmount = null,
        childrenMinimumAmount = null,
        adultsCounterVisibility = null,
        popupResource = R.drawable.ic_alert_thanks,
        popupTitleId = R.string.form_contact_success_title,
        popupSubtitleId = R.string.form_contact_success_subtitle,
        popupActionButtonTextId = R.string.form_contact_success_button_text,
        eventLog = FormEvent.CONTACT
    );

    /**
     * A new set of pages on every read: the pager owns the fragments it is given, so they cannot
     * be shared between two hosts. The order must match pageVisibilityValues and the page jumps in
     * FormsHostFragment (the contact comments page is index 6).
     */
    val fragments: List<Fragment>
        get() = when (this) {
            BIRTHDAY, CATERING -> listOf<Fragment>(
                FormPersonalDetailsFragment(),
                FormContactDetailsFragment(),
                FormSelectRestaurantFragment(),
                FormEventDetailsFragment(),
                FormConfirmationFragment()
            )
            CONTACT -> listOf<Fragment>(
                FormPersonalDetailsFragment(),
                FormContactDetailsFragment(),
                OrderReasonsFragment(),
                GeneralReasonsFragment(),
                SelectOrderFragment(),
                HDReasonsFragment(),
                CommentsFragment()
            )
        }
}

private const val CONTACT_PAGE_COUNT = 7

/** Data pages: footer drawing, step dots and title; no filter. */
private val DATA_PAGE = FormPageVisibility(
    footerVisibility = View.VISIBLE,
    filterVisibility = View.GONE,
    progressVisibility = View.VISIBLE,
    titleVisibility = View.VISIBLE
)

/** Restaurant map page: the footer would cover the carousel, and the filter action is shown. */
private val RESTAURANT_PAGE = FormPageVisibility(
    footerVisibility = View.GONE,
    filterVisibility = View.VISIBLE,
    progressVisibility = View.VISIBLE,
    titleVisibility = View.VISIBLE
)

/** Confirmation page: no more steps to show. */
private val CONFIRMATION_PAGE = FormPageVisibility(
    footerVisibility = View.GONE,
    filterVisibility = View.GONE,
    progressVisibility = View.GONE,
    titleVisibility = View.VISIBLE
)

/** Contact pages: title only; the contact form never shows step dots. */
private val PLAIN_PAGE = FormPageVisibility(
    footerVisibility = View.GONE,
    filterVisibility = View.GONE,
    progressVisibility = View.GONE,
    titleVisibility = View.VISIBLE
)

private val EVENT_FORM_PAGES =
    listOf(DATA_PAGE, DATA_PAGE, RESTAURANT_PAGE, DATA_PAGE, CONFIRMATION_PAGE)
