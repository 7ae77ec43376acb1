/*
 * Defines the strings used in deep-link extras: the DEEP_LINK_NAVIGATION key, profile destination
 * and subdestination values, extra keys, section values and type values. Matching is by exact
 * string, so hyphens, underscores and case must be kept as written. EXTRA_UNIQUE_ID holds
 * "order_id", the same value as Constants.ORDER_ID, so both constants name one key.
 */
package es.welnonix.android.util

/**
 * Keys for deep links configuration.
 */

object DeepLinkExtras {
    const val DEEP_LINK_NAVIGATION = "deep_link_navigation"

    /** Values used for profile navigation */
    const val PROFILE_DESTINATION = "profile"
    /**
     * Subdestinations use hyphens except "mo_faq", which uses an underscore, and a value only
     * matches when written exactly.
     */
    const val PROFILE_SUBDESTINATION_PERSONAL_DATA = "personal-data"
    const val PROFILE_SUBDESTINATION_MO_FAQ = "mo_faq"
    const val PROFILE_SUBDESTINATION_CROWNS = "my-crowns"
    const val PROFILE_SUBDESTINATION_ORDERS = "my-orders"
    const val PROFILE_SUBDESTINATION_ORDERS_HD = "my-orders-hd"
    const val PROFILE_SUBDESTINATION_ORDERS_MO = "my-orders-mo"
    const val PROFILE_SUBDESTINATION_ADDRESSES = "my-addresses"
    const val PROFILE_SUBDESTINATION_MY_CODES = "my-codes"
    const val PROFILE_SUBDESTINATION_CARDS = "my-cards"
    const val PROFILE_SUBDESTINATION_SETTINGS = "settings"
    const val PROFILE_SUBDESTINATION_CHILDREN = "my-children"

    /** Section extras */
    const val EXTRA_UNIQUE_ID = "order_id"
    const val EXTRA_TOKEN = "extra_token"
    const val EXTRA_USER_ID = "extra_user_id"
    const val EXTRA_EMAIL = "extra_email"
    const val EXTRA_URL = "url"
    const val EXTRA_TYPE = "type"
    const val EXTRA_CATEGORY = "category"
    const val EXTRA_SECTION = "sec"
    const val EXTRA_ITEM = "item"

    /** Sections */
    const val SECTION_OFFERS = "offers"
    const val SECTION_PERSONAL_DATA = "personaldata"
    const val SECTION_CHILDREN_DATA = "childrendata"
    const val SECTION_COUPONS = "coupons"
    const val SECTION_CROWN_HISTORY = "crownhistory"
    /**
     * Section values mix styles: joined words such as "personaldata", hyphens such as
     * "loyalty-qr-card" and underscores such as "ak_qr_reader".
     */
    const val SECTION_LOYALTY_QR = "loyalty-qr-card"
    const val SECTION_LOYALTY_WALKTHROUGH = "loyalty-tutorial"
    const val SECTION_LOYALTY_FAQ = "faq"
    const val SECTION_LOYALTY_ENROLL = "loyalty-enroll"
    const val SECTION_AUTOKING_QR_READER = "ak_qr_reader"

    const val SECTION_HOME_DELIVERY = "homedelivery"
    const val SECTION_TABLE_SERVICE = "tableservice"
    const val SECTION_MOBILE_ORDERING = "mobileordering"
    const val SECTION_ORDER_HISTORY = "orderhistory"
    const val SECTION_ORDER_DETAILS = "mo-current-order"
    const val SECTION_PAYMENT_METHODS = "paymentmethods"
    const val SECTION_DELIVERY_ADDRESSES = "deliveryaddresses"
    const val SECTION_CATERING_FORM = "catform"
    const val SECTION_RATING_MO = "order-review"

    const val SECTION_RESTAURANTS = "cercademi"
    const val SECTION_MENU = "carta"
    const val SECTION_CONTACT_FORM = "contactform"
    const val SECTION_BIRTHDAY_FORM = "hbform"
    const val SECTION_RATING = "rating"
    const val SECTION_EXPERIENCE = "experience"

    /** TYPE extras */

    const val TYPE_LOGOUT = "log_out"

    const val TYPE_RESUME = "screen_resumed"

    /**
     * This is the same string as SECTION_OFFERS, so the value alone cannot show whether it came as
     * a section or a type; the key it was read under decides.
     */
    const val TYPE_OFFERS = "offers"

}
