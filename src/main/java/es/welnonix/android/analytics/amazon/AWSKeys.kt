/*
 * Holds the string constants used as attribute keys and event names for Amazon analytics events,
 * along with a batching limit.
 */
package es.welnonix.android.analytics.amazon

object AWSKeys {
    const val SALESFORCE_ID = "salesforce_id"
    const val DEVICE_ID = "device_id"
    const val EVENT_ID = "event_id"
    const val RSOID = "rsoid"
    const val TIME = "time"
    const val PROMOTION_ID = "promo_id"
    const val PROMOTION_NAME = "promo_name"
    const val PRODUCT_SECTION_NAME = "section_name"
    const val PRODUCT_NAME = "product_name"
    const val PRODUCT_ID = "product_id"
    /**
     * Prefix for indexed product attributes. getProductKey appends the index, so index 2 gives
     * product_2.
     */
    const val PRODUCT_ROOT = "product_"
    const val RESTAURANT_ID = "restaurant_id"
    const val COUPON_NAME = "coupon_name"
    const val COUPON_ID = "coupon_id"
    const val COUPON_CODE = "coupon_code"
    const val CART_PRODUCT_COUNT = "product_count"
    /**
     * CART_PRICE and PURCHASE_PRICE share the key "price", so both events store their amount under
     * the same attribute name.
     */
    const val CART_PRICE = "price"
    const val PURCHASE_NAME = "name"
    const val PURCHASE_QUANTITY = "quantity"
    const val PURCHASE_PRICE = "price"
    const val NAVIGATED_FROM_ABANDONED_CART = "abandoned_cart_notification_clicked"

    /**
     * These values are event names, while the constants above are attribute keys.
     */
    const val PROMOTION_CLICK = "promotionClick"
    const val PRODUCT_CLICK = "productClick"
    const val RESTAURANT_CLICK = "restaurantClick"
    const val COUPON_CLICK = "couponClick"
    const val ABANDON_CART_HD = "abandonCart"
    const val ABANDON_CART_TA = "abandonCartTA"
    const val PURCHASE_MADE_HD = "purchaseMade"
    const val PURCHASE_MADE_TA = "purchaseMadeTA"
    const val SESSION_INIT = "sessionInit"

    const val AWS_BATCHING_LIMIT = 36
}
