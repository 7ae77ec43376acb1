/*
 * Gathers string keys for bundle arguments, intent extras and fragment or dialog tags, plus a few
 * numeric limits and flags. A key is matched by its string value, not its name. A sender and a
 * reader must use the same constant, and changing a value changes the key itself. As const val,
 * each value is inlined into the code that uses it.
 */
package es.welnonix.android.util

object Constants {

    const val ARG_TAXES_INFO_LIST = "taxes_info_list"

    const val ARG_ORDER_TYPE = "order_type"
    const val ARG_ORDER_ONBOARDING_OPERATION = "onboarding_operation"
    const val ARG_PRESELECT_SEARCH = "preselect_search"
    const val ARG_HIDE_HD = "hide_hd"
    /**
     * Values are case-sensitive. This key is upper case while neighbours such as "is_group_order"
     * are lower case, so the two styles never match each other.
     */
    const val ARG_OFFERS_IS_OFFER = "ARG_OFFERS_IS_OFFER"
    const val ARG_IS_GROUP_ORDER = "is_group_order"
    const val ARG_MENU_IS_PRODUCT_NESTED = "menu_nested_flag"
    const val ARG_MODIFY_INGREDIENTS = "ARG_MODIFY_INGREDIENTS"
    const val ARG_MENU_CONTENT_IS_COMBO = "ARG_MENU_CONTENT_IS_COMBO"
    const val ARG_MENU_CONTENT_ID = "ARG_MENU_CONTENT_ID"
    /**
     * The stored key is "ARG_MENU_CONTENT_ID_GROUP", which differs from the constant's name, so
     * anything written by hand must use the value.
     */
    const val ARG_MENU_CONTENT_GROUP_ID = "ARG_MENU_CONTENT_ID_GROUP"
    /**
     * As with the group id, the string actually stored is "ARG_MENU_CONTENT_IS_ACTION", not the
     * constant's name.
     */
    const val ARG_MENU_CONTENT_ACTION = "ARG_MENU_CONTENT_IS_ACTION"

    const val ARG_MENU_CONTENT_IS_MODIFY_OFFER = "ARG_MENU_CONTENT_IS_MODIFY_OFFER"

    const val ARG_ORDER_REPEAT_TIMESTAMP = "order_repeat_timestamp"
    const val ARG_ORDER_REPEAT_UNMATCHED_PRODUCTS = "order_repeat_unmatched_products"

    const val ARG_MENU_CONTENT_SECTION_ID = "product_section_id"
    const val ARG_MENU_CONTENT_PRODUCT = "ARG_MENU_CONTENT_PRODUCT"
    const val ARG_MENU_PAGE_SECTION_ID = "ARG_MENU_PAGE_SECTION_ID"
    const val ARG_MENU_PAGE_SECTION_COLOR = "ARG_MENU_PAGE_SECTION_COLOR"
    const val ARG_MENU_PAGE_DETAILED_PROD = "ARG_MENU_PAGE_DETAILED_PROD"
    const val ARG_MENU_PAGE_DETAILED_COLOR = "ARG_MENU_PAGE_DETAILED_COLOR"
    const val ARG_MENU_CONTENT_COLOR = "ARG_MENU_CONTENT_COLOR"
    const val ARG_MO_MENU_SIZES = "ARG_MO_MENU_SIZES"
    const val ARG_SUGGESTED_PRODUCT = "ARG_SUGGESTED_PRODUCT"
    /**
     * Each of the five ARG_MENU_CONTENT_ACTION_ values below is a distinct string, so an equality
     * check matches at most one of them.
     */
    const val ARG_MENU_CONTENT_ACTION_EDIT = "ARG_MENU_CONTENT_ACTION_EDIT"
    const val ARG_MENU_CONTENT_ACTION_ADD = "ARG_MENU_CONTENT_ACTION_ADD"
    const val ARG_MENU_CONTENT_ACTION_PROMO = "ARG_MENU_CONTENT_ACTION_PROMO"
    const val ARG_MENU_CONTENT_ACTION_NEXT = "ARG_MENU_CONTENT_ACTION_NEXT"
    const val ARG_MENU_CONTENT_ACTION_OFFER = "ARG_MENU_CONTENT_ACTION_OFFER"
    const val ARG_COMBO_PRODUCT_PAGE_SUBPRODUCT = "ARG_COMBO_PRODUCT_PAGE_SUBPRODUCT"
    const val ARG_NORMALIZED_ADDRESS = "ARG_NORMALIZED_ADDRESS"
    const val ARG_COMPLETE_MENU_PRODUCTS = "ARG_COMPLETE_MENU_PRODUCTS"
    const val ARG_COMBO_PAGE_PARENT_ID = "ARG_COMBO_PAGE_PARENT_ID"
    const val ARG_COMBO_PAGE_PRODUCT_ID = "ARG_COMBO_PAGE_PRODUCT_ID"
    const val ARG_SALSA_DIPS = "ARG_SALSA_DIPS"
    const val ARG_SALSA_TITLE = "ARG_SALSA_TITLE"
    const val ARG_MORE_OPTIONS_TITLE = "ARG_MORE_OPTIONS_TITLE"
    const val ARG_MORE_OPTIONS_FIRST = "ARG_MORE_OPTIONS_FIRST"
    const val ARG_MORE_OPTIONS_SECOND = "ARG_MORE_OPTIONS_SECOND"
    const val ARG_MORE_OPTIONS_THIRD = "ARG_MORE_OPTIONS_THIRD"
    const val ARG_179_PROMO_PRODUCTS = "ARG_179_PROMO_PRODUCTS"
    const val ARG_MULTICODE_PRODUCTS_TITLE = "ARG_MULTICODE_PRODUCTS_TITLE"
    const val ARG_MULTICODE_PRODUCTS = "ARG_MULTICODE_PRODUCTS"
    const val ARG_INFO_NUTRITIONAL = "ARG_INFO_NUTRITIONAL"
    const val ARG_INFO_ALLERGENS = "ARG_INFO_ALLERGENS"
    const val ARG_INFO_INGREDIENTS = "ARG_INFO_INGREDIENTS"
    const val ARG_FORM_COMMENTS_HINT = "ARG_FORM_COMMENTS_HINT"
    const val ARG_FORM_COMMENTS_CAPS_INPUT = "ARG_FORM_COMMENTS_CAPS_INPUT"
    const val ARG_FORM_COMMENTS_TITLE = "ARG_FORM_COMMENTS_TITLE"
    const val ARG_FORM_COMMENTS_OPTIONS = "ARG_FORM_COMMENTS_OPTIONS"
    const val ARG_ORDER_PAYMENT_METHODS = "order_payment_methods"
    const val ARG_POPUP = "ARG_POPUP"
    const val ARG_RATING_URL = "ARG_RATING_URL"
    const val ARG_VALIDATE_EMAIL_ADDRESS = "validate_user_email"
    const val ARG_VALIDATE_EMAIL_USERID = "validate_user_oid"
    const val ARG_VALIDATE_OLD_EMAIL_ADDRESS = "validate_user_old_email"
    const val ARG_EXPERIENCE_ITEM: String = "experience_item"
    const val ARG_EXPERIENCE_TERM: String = "experience_terms"
    const val ARG_EXPERIENCE_TERM_TITLE: String = "experience_title"
    /**
     * These are short, case-sensitive names kept exactly as written, so "sk" and "loyaltyID" will
     * not match "SK" or "loyaltyId".
     */
    const val ARG_URL_GET_CROWNS_SK = "sk"
    const val ARG_URL_GET_CROWNS_LOYALTY_ID = "loyaltyID"

    const val ARG_RESTRICTED_ONBOARDING_CHANNELS = "restricted_onboarding_channels"

    const val PROFILE_ADDRESS_ACTION_TYPE = "address_edit_action_type_id"
    const val PROFILE_EDIT_ADDRESS = "profile_edit_address"

    const val PROFILE_SETTINGS_COMMAND = "profile_settings_command"
    const val PROFILE_SETTINGS_COMMAND_OPEN_FAQ = "profile_settings_command_open_faq"

    const val PROFILE_START_FRAGMENT_ID = "profile_start_fragment_id"

    /**
     * The dialog tags below are all distinct strings; two tags with one value could not be told
     * apart by a lookup by tag.
     */
    const val DIALOG_REGISTER_MBK = "register_mbk_dialog"
    const val DIALOG_LOCATION_PERMISSION = "location_permission_dialog"
    const val DIALOG_NOTIFICATIONS_PERMISSION = "notifications_permission_dialog"
    const val DIALOG_ALCOHOLIC_PRODUCT = "dialog_alcoholic_product"
    const val DIALOG_UNSUBSCRIBE_MBK = "unsubscribe_mbk_dialog"
    const val DIALOG_COUPON_EXCLUSIVE = "coupon_exclusive_dialog"
    const val DIALOG_CLOSE_SESSION_CONFIRMATION = "close_session_confirmation_dialog"
    /**
     * The three double-order tags share a prefix but are separate values, so a lookup by one never
     * finds a dialog shown under another.
     */
    const val DIALOG_DOUBLE_ORDER = "double_order_dialog"
    const val DIALOG_DOUBLE_ORDER_NEW_CARD = "double_order_dialog_new_card"
    const val DIALOG_DOUBLE_ORDER_EXISTING_CARD = "double_order_dialog_existing_card"

    const val EMAIL_VALIDATION_RESENT_TAG = "email_validation_resent_tag"
    const val ORDER_FINISHED_TAG = "order_already_finished_tag"
    const val POPUP_FRAGMENT_DIALOG = "popup_fragment"

    /**
     * This has the same value as DeepLinkExtras.EXTRA_UNIQUE_ID, so both constants name one and
     * the same key.
     */
    const val ORDER_ID: String = "order_id"
    const val ORDER_OBJECT: String = "order_object"

    const val VALIDATE_EMAIL_DIALOG = "validate_email_fragment"
    const val PROMOTIONS_SHEET_COUPON = "coupon_fragment"
    /**
     * These two values are upper case, unlike the neighbouring tags, and the case must match
     * exactly.
     */
    const val PROMOTIONS_COUPON_DETAIL_ID = "COUPON_DETAIL_ID"
    const val PROMOTIONS_COUPON_ORIGIN_SCREEN = "COUPON_ORIGIN_SCREEN"

    const val PROFILE_SHEET_CROWN_LEVEL = "levels_fragment"

    const val PROFILE_SHEET_PASSBOOK = "passbook_fragment"
    /**
     * The value does not follow the constant's name, so only "modify_label_fragment_tag"
     * identifies this tag.
     */
    const val PROFILE_SHEET_ADDRESS = "modify_label_fragment_tag"
    /**
     * These are English country names as plain strings, and a comparison with them is
     * case-sensitive.
     */
    const val PORTUGAL = "Portugal"
    const val SPAIN = "Spain"
    /**
     * The pattern uses java.text or java.time letters: two-digit day and month and a four-digit
     * year, separated by dots. MM means month, whereas mm would mean minutes.
     */
    const val HD_DATE_PATTERN = "dd.MM.yyyy"
    const val NO_DATA = "no_data_loaded"
    const val NO_OFFERS_ACTIVATED = "no_offers_activated"

    const val SERVICE_FACILITY_MO = "mobile_ordering"

    /**
     * This is Earth's mean radius in kilometres, so a great-circle distance computed with it comes
     * out in kilometres.
     */
    const val AVERAGE_RADIUS_OF_EARTH = 6371.0
    /**
     * The Int equals 60 * 60 * 1000. An Int product stays in range only up to 596 hours (596 *
     * 3600000 = 2145600000), and 597 hours already overflows, so longer spans need Long
     * arithmetic.
     */
    const val HOUR_IN_MILLISECONDS = 3600000

    /** Restaurant details page type */
    const val RESTAURANT_DETAIL_TYPE = "RESTAURANT_DETAIL_TYPE"
    const val RESTAURANT_DETAIL_TYPE_SERVICES = "RESTAURANT_DETAIL_TYPE_SERVICES"
    const val RESTAURANT_DETAIL_TYPE_BIRTHDAY = "RESTAURANT_DETAIL_TYPE_BIRTHDAY"

    /** Restaurant data keys */
    const val SERVICES_RESTAURANT_DETAIL = "RESTAURANT_DETAIL"
    /**
     * These values drop the SERVICES_ prefix, so "RESTAURANT_DETAIL_ID" is the string actually
     * stored.
     */
    const val SERVICES_RESTAURANT_DETAIL_ID = "RESTAURANT_DETAIL_ID"
    const val SERVICES_RESTAURANT_SELECTED_ID = "RESTAURANT_SELECTED_ID"
    const val SERVICES_RESTAURANT_FILTERS_LIST = "RESTAURANT_FILTERS_LIST"
    const val SERVICES_RESTAURANT_SCHEDULE_LIST = "RESTAURANT_SCHEDULE_LIST"
    /**
     * These two values are lower case, unlike the upper-case keys just above them.
     */
    const val SERVICES_RESTAURANT_CLICKED = "restaurant_clicked"
    const val SERVICES_RESTAURANT_CLICK_TYPE = "click_type"
    const val SERVICE_FACILITY_TABLE_SERVICE = "table_service"

    const val LINK_ACCOUNT_DIALOG = "link_account_fragment"
    const val ONBOARDING_MO_MAXIMUM_CLOSEST_RESTAURANTS = 3

    /**
     * The Int carries no unit, and comparing it with a Double distance widens it to 6.0.
     */
    const val MAXIMUM_RESTAURANT_DISTANCE = 6

    /**
     * This is a whole number, and the value itself holds no currency or fraction.
     */
    const val MAXIMUM_AMOUNT_FOR_CASH = 100
    const val PAYMENT_TYPE_UNIVERSAL = 2
    const val SERVICE_FACILITY_AUTOKING = "Autoking"

    const val IDENTIFIER_KEY_LOYALTY_QR_CODE = "loyalty_id"
    /**
     * These are Int flags for true and false. Any other Int is neither, so a check against TRUE
     * alone treats 2 as false.
     */
    const val TRUE = 1
    const val FALSE = 0

    /**
     * The value is five space characters, not a tab.
     */
    const val PARAGRAPH = "     "
    const val PASSWORD_STRENGTH_WIDGET_MIN_LENGTH_TO_DISPLAY = 8
    const val FACEBOOK_FIELD_LIKES = "user_likes"
    const val FACEBOOK_FIELD_EMAIL = "email"
    /**
     * As a result code it does not collide with Activity.RESULT_OK (-1), RESULT_CANCELED (0) or
     * RESULT_FIRST_USER (1).
     */
    const val RESULT_LOYALTY_ENROLL = 510
    const val EXTRA_LOYALTY_ENROLL = "loyalty_enroll_Extra"
    const val IMAGE_REGISTER_DEFAULT =
        "https://images.example/qrpt-before-login.png"
    const val IMAGE_REGISTER_LOGGED_IN =
        "https://images.example/qrpt-after-login.png"

    const val OFFERS_NO_DISCOUNT_TEXT_VALUE = "no_value"

    /**
     * It is kept as a String so the leading zero survives; as an Int it would become 0.
     */
    const val SETTINGS_DEFAULT_PROVINCE_GEOCODE = "00"
    /**
     * This is fixed Spanish text in code rather than a string resource, so it reads the same
     * whatever the device language.
     */
    const val ERROR_OFFER_PURCHASE = "No se ha podido comprar la oferta"

    /**
     * This is a negative Int marker rather than null or zero, so a check for it must compare with
     * this exact value.
     */
    const val MENU_ID_NO_VALUE = -150

    const val LOG_TAG_FINISH_ORDER = "LOG_TAG_FINISH_ORDER"
    const val ARG_RESTAURANT_DATA = "arg_restaurant"
    const val EXTRA_INTENT_DATA = "EXTRA_INTENT_DATA"
    /**
     * This key contains spaces; bundle and intent keys accept any string, so it works while both
     * sides use this constant.
     */
    const val EXTRA_PAYCOMET_ERROR_CODE = "paycomet error code key"
    /**
     * These values are camelCase, unlike most keys in this object.
     */
    const val IS_PROFILE_NAVIGATION = "isProfileNavigation"
    const val IS_HOME_NAVIGATION = "isHomeNavigation"
    const val EXTRA_REGISTER_PREFILL: String = "register_prefill"

    const val EXTRA_WEB_URL = "web_url"
    const val EXTRA_WEB_TITLE = "web_title"
    const val EXTRA_WEB_TYPE = "web_type"
    const val EXTRA_WEB_FONT_SIZE = "web_font_size"
    const val EXTRA_WEB_HEADER_TEXT = "extra_web_header_text"

    /**
     * The value is Pascal case, and an equality test against it is case-sensitive, so
     * "validaterequired" would not match.
     */
    const val BOUNCE_TYPE_RESPONSE_VALIDATE_REQUIRED = "ValidateRequired"
    const val FORCE_UPDATE_TEXT = "force_update_text"
    const val FORCE_UPDATE_BUTTON = "force_update_button"

    /**
     * Each tag value here differs from its constant's name; for example, this one stores
     * "BOTTOM_SHEET_SUMUP_TAXES_TOOLTIP".
     */
    const val TAG_DIALOG_FRAGMENT_SUM_UP_TAXES_TOOLTIP = "BOTTOM_SHEET_SUMUP_TAXES_TOOLTIP"
    const val TAG_DIALOG_FRAGMENT_SUMUP_PAYMENT_CONDITIONS = "ALERT_DIALOG_SUMUP_PAYMENT_CONDITIONS"
    const val TAG_DIALOG_FRAGMENT_SUMUP_PAYMENT_METHODS = "BOTTOM_SHEET_SUMUP_PEYMENT_METHODS"
    const val TAG_DIALOG_FRAGMENT_SUMUP_PROMO_CODE = "BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE"
    const val TAG_DIALOG_FRAGMENT_SUMUP_FISCAL_CODE = "BOTTOM_SHEET_SUMUP_INPUT_FISCAL_CODE"
    const val TAG_DIALOG_FRAGMENT_SUMUP_COMMENT = "BOTTOM_SHEET_SUMUP_INPUT_COMMENT"
    const val TAG_DIALOG_ALERT_MERCH_PROMO_CODE = "TAG_DIALOG_ALERT_MERCH_PROMO_CODE"

    const val EXTRA_PREVIOUSLY_JOINED_LOYALTY = "EXTRA_PREVIOUSLY_JOINED_LOYALTY"

    const val EXTRA_CHECK_OPTIN_REQUIRED = "check_optin_required"

    const val EXTRA_DYNAMIC_LINK_URL = "DYNAMIC_LINK_URL_NELSON_MOND"

    const val MOBILE_ORDER_ID: Int = 2020
    const val FORM_CONTACT_OTHER_REASON_ID: Int = 2019

    const val EXTRA_NAVIGATION_CODE: String = "navigation_code"

}
