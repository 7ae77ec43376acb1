/*
 * Defines the Amazon analytics operations callers use: setup, stop, purchase and abandoned-cart
 * recording, app-start recording and click recording. It exposes the PinpointAnalyticsClient
 * object as the shared instance.
 */
package es.welnonix.android.analytics.amazon

import android.app.Application

import com.belrabex.mo.model.domain.DisplayMenuSection

import es.welnonix.android.domain.model.belrabex.Product

interface AmazonAnalyticsClient {
    companion object {
        /**
         * Every access returns the same PinpointAnalyticsClient object. UserDataTrackingClient
         * calls init and stop through it.
         */
        val instance: PinpointAnalyticsClient
            get() = PinpointAnalyticsClient
    }

    fun init(application: Application)

    /**
     * pause and resume default to doing nothing, so implementers only override them when needed.
     */
    fun pause() {}

    fun resume() {}

    fun stop()

    /**
     * time defaults to the current epoch time in whole seconds, truncated from milliseconds.
     * eventSource defaults to HOME_DELIVERY.
     */
    fun recordPurchase(
        eventSource: EventSource = EventSource.HOME_DELIVERY,
        products: List<Product>,
        price: String,
        restaurantId: String,
        fromAbandonedCart: Boolean,
        time: Long = System.currentTimeMillis() / 1000
    )

    fun recordAbandonCart(
        eventSource: EventSource = EventSource.HOME_DELIVERY,
        productCount: Int,
        price: Float,
        time: Long = System.currentTimeMillis() / 1000
    )

    /**
     * For example, an index of 3 yields the key product_3.
     */
    fun getProductKey(index: Int): String {
        return AWSKeys.PRODUCT_ROOT + index
    }

    fun recordAppStart()

    fun recordProductClick(product: Product, displayMenuSection: DisplayMenuSection)

    fun recordCouponClick(couponName: String, couponId: String, couponCode: String)

    fun recordRestaurantClick(restaurantId: String)
}
