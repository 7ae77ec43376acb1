/*
 * Defines the analytics events as constants that each carry a type, a category and an action
 * string. Every constant passes an empty category. Type and action are the same for most entries,
 * but not for all.
 */
package es.welnonix.android.analytics.firebase

/**
 * The properties have upper-case names, so callers read them as TYPE, CATEGORY and ACTION.
 */
enum class Event(val TYPE: String, val CATEGORY: String, val ACTION: String) {
    /**
     * For FORM, LOGIN and REGISTER the type adds an "ev_" prefix that the action does not have.
     */
    FORM("ev_send_form", "", "send_form"),
    LOGIN("ev_login", "", "login"),
    REGISTER("ev_register", "", "register"),
    VIEW_NEWS("view_news", "", "view_news"),
    /**
     * The action leaves out "initial", so it is not the same as the type.
     */
    ACCEPT_INITIAL_LOYALTY_POPUP("accept_initial_loyalty_popup", "", "accept_loyalty_popup"),
    DISMISS_INITIAL_LOYALTY_POPUP("cancel_initial_loyalty_popup", "", "cancel_initial_loyalty_popup"),
    TOGGLE_LOYALTY_ENROLL("enrol_loyalty_toggle", "", "enrol_loyalty_toggle"),
    TOGGLE_LOYALTY_UNENROLL("unenrol_loyalty_toggle", "", "unenrol_loyalty_toggle"),
    OPEN_APP_ABANDONED_NOTIFICATION("open_app_abandoned_notification", "", "open_app_abandoned_notification"),
    OPEN_APP_ABANDONED_SCHEDULED("open_app_abandoned_scheduled", "", "open_app_abandoned_scheduled"),

    START_ORDER_MO("start_mo_order", "", "start_mo_order"),
    CANCEL_ORDER_MO("cancel_mo_order", "", "cancel_mo_order"),
    SCAN_AK_QR_MO("scan_qr_ak", "", "scan_qr_ak"),
    RESCHEDULE_ORDER_MO("reschedule_order", "", "reschedule_order"),

    FREE_MO_PRODUCT_ONBOARDING_ALERT_SHOWN("free_mo_fries_popup", "", "free_mo_fries_popup"),
    FREE_MO_PRODUCT_ONBOARDING_ALERT_ACCEPT("EVENTO_ONBOARDING_MO_OFERTA_PATATAS_1122", "", "EVENTO_ONBOARDING_MO_OFERTA_PATATAS_1122"),
    FREE_MO_PRODUCT_ONBOARDING_ALERT_DENY("EVENTO_ONBOARDING_HD_OFERTA_PATATAS_1122", "", "EVENTO_ONBOARDING_HD_OFERTA_PATATAS_1122"),

    /**
     * Two constants share this line. No semicolon follows the last one because the enum declares
     * no members after its constants.
     */
    EMPTY_TOKEN_EVENT("empty_push_token", "", "empty_push_token"), NULL_OR_EMPTY_PAYMENT_METHODS_EVENT("null_or_empty_payment_methods", "", "null_or_empty_payment_methods")
}
