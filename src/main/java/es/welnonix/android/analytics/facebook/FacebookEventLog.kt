/*
 * Collects event parameters into a Bundle through a fluent Builder and hands them to the Facebook
 * AppEventsLogger, either as a plain event or as a purchase with an amount and currency. Each
 * Builder method writes into the builder's own bundle and returns the same Builder, so calls
 * chain. send or sendPurchase ends the chain by creating a fresh FacebookEventLog, whose default
 * logger is created from the application context. Both send paths drop the event unless
 * UserDataTrackingClient.isTrackingEnabled() returns exactly true, so a null result logs nothing.
 */
package es.welnonix.android.analytics.facebook

import android.os.Bundle
import android.os.Parcelable
import com.belrabex.mo.model.domain.loyalty.Offer
import com.facebook.appevents.AppEventsLogger
import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.api.utils.ObjectHelper
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Product
import java.math.BigDecimal
import java.util.Currency

class FacebookEventLog private constructor(
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(BKApplication.getAppContext())
) {

    private fun send(event: String, params: Bundle) {
        if (UserDataTrackingClient.isTrackingEnabled() == true) {
            logger.logEvent(event, params)
        }
    }

    private fun sendPurchase(params: Bundle, sum: BigDecimal, currency: Currency) {
        if (UserDataTrackingClient.isTrackingEnabled() == true) {
            logger.logPurchase(sum, currency, params)
        }
    }

    /**
     * Collects parameters for one event name in one Bundle, so a key written twice keeps the last
     * value.
     */
    open class Builder(private val event: String) {
        private var bundle: Bundle = Bundle()

        /**
         * Null values are skipped, so the key is absent from the event rather than stored as null.
         */
        fun addParameter(key: String, value: String?) = apply {
            if (value != null) bundle.putString(key, value)
        }

        fun addParameter(key: String, value: Double?) = apply {
            if (value != null) bundle.putDouble(key, value)
        }

        /**
         * Stores the list as the string form of ObjectHelper.convertToJson's result, not as
         * parcelables.
         */
        fun addParameter(key: String, value: List<Parcelable>) = apply {
            bundle.putString(key, ObjectHelper.convertToJson(value).toString())
        }

        private fun addProductsContentParameter(products: List<Product>) = apply {
            val formatted = products.map { FacebookAnalyticsProduct(it.keyName, it.quantity) }
            addParameter(
                "fb_content",
                formatted
            )
        }

        /**
         * Booleans are logged as the strings "1" or "0", and addResult always uses the fb_success
         * key.
         */
        fun addResult(value: Boolean) = apply {
            addParameter("fb_success", mapBooleanToStandardStringKey(value))
        }

        fun addParameter(key: String, value: Boolean) = apply {
            addParameter(key, mapBooleanToStandardStringKey(value))
        }

        fun addSum(sum: Double) = apply {
            addParameter("_valueToSum", sum)
        }

        private fun mapBooleanToStandardStringKey(value: Boolean): String {
            return if (value) "1"
            else "0"
        }

        /**
         * Writes fb_currency as EUR, fb_content_type as product, fb_content as the product list
         * and _valueToSum as sum, in that order.
         */
        fun addCartParameters(sum: Double, products: List<Product>): Builder {
            return addParameter(
                "fb_currency",
                FacebookAnalyticsCustomKeys.Value.CURRENCY_EUR
            )
                .addOrderParameters(products)
                .addSum(sum)
        }

        fun addOrderParameters(products: List<Product>): Builder {
            return addParameter(
                "fb_content_type",
                FacebookAnalyticsCustomKeys.Value.CONTENT_TYPE_PRODUCT
            )
                .addProductsContentParameter(products)
        }

        fun addDiscountParameters(cart: HomeDeliveryShoppingCart): Builder {
            // Takes the first value of the offer subject; if the subject completes empty,
            // blockingGet returns null, and NO_OFFER is also counted as no offer.
            val offer: Offer? = cart.offerSubject.take(1).singleElement().blockingGet()
            val hasOffer = offer != null && offer != Offer.NO_OFFER
            val offerDiscount: Double =
                cart.discountCalculator.getOfferDiscount().takeIf { it != null } ?: 0.0
            val hasActivePromotion: Boolean = cart.hasActivePromotion()
            val promoDiscount: Double =
                if (hasActivePromotion) cart.discountCalculator.getPromoDiscountAddOn().addOnPriceRounded.negate()
                    .toDouble() else 0.0
            // With no offer, the id and name are written as empty strings rather than left out, so
            // these keys are always present.
            return addParameter(
                FacebookAnalyticsCustomKeys.Param.CART_HAS_OFFER,
                hasOffer
            )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.CART_OFFER_ID,
                    offer?.rewardStoreOfferId ?: ""
                )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.CART_OFFER_NAME,
                    offer?.name ?: ""
                )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.CART_OFFER_DISCOUNT,
                    offerDiscount
                )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.CART_HAS_PROMO,
                    hasActivePromotion
                )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.CART_PROMO_DISCOUNT,
                    promoDiscount
                )
                .addParameter(
                    FacebookAnalyticsCustomKeys.Param.PROMO_ID,
                    cart.promoCode ?: ""
                )
        }

        fun send() {
            FacebookEventLog().send(event, bundle)
        }

        fun sendPurchase(sum: BigDecimal, currency: Currency) {
            FacebookEventLog().sendPurchase(bundle, sum, currency)
        }
    }
}
