/*
 * String constants for custom event names, screen names, parameter keys and fixed values. The
 * Facebook event builders and loggers pass them to the SDK, grouped in nested objects by role.
 */
package es.welnonix.android.analytics.facebook

object FacebookAnalyticsCustomKeys {

    object Event {
        const val OPEN_AD = "open_ad"
        const val LOGIN = "login"
        const val ENROLL_LOYALTY_TOGGLE = "enroll_loyalty_toggle"
        const val UNENROLL_LOYALTY_TOGGLE = "unenroll_loyalty_toggle"
        const val VIEW_COUPON = "view_coupon"
        const val CHECKOUT_PROGRESS = "checkout_progress"
        const val START_ORDER_HOME = "start_order_home"
        const val ADD_OFFER = "add_offer_to_cart"
    }

    object Screen {
        /**
         * FacebookScreenLogger logs this as an event name through the ordinary event builder, not
         * through a separate screen call.
         */
        const val COUPONS_AUTOKING_TAB = "sv_ofertas_autoking"
    }

    object Param {
        /**
         * The three ad keys are both the query parameter names that logAd reads from the ad URL
         * and the keys it logs.
         */
        const val AD_CAMPAIGN = "utm_campaign"
        const val AD_SOURCE = "utm_source"
        const val AD_MEDIUM = "utm_medium"
        const val ALLOWS_COMMUNICATION = "allows_communication"
        const val ID_BK = "idbk"
        const val ID = "id"
        const val NAME = "name"
        const val CART_HAS_OFFER = "has_offer"
        const val CART_HAS_PROMO = "has_promo"
        const val CART_OFFER_ID = "offer_id"
        const val CART_OFFER_NAME = "offer_name"
        const val CART_OFFER_DISCOUNT = "offer_discount_value"
        const val CART_PROMO_DISCOUNT = "promo_discount_value"
        const val PAYMENT_METHOD_ID = "payment_method"
        const val SHIPPING_COST = "shipping"
        const val TAX_COST = "tax"
        const val PROMO_ID = "promo_id"
    }

    object Value {
        const val CONTENT_TYPE_PRODUCT = "product"
        const val CURRENCY_EUR = "EUR"
    }
}
