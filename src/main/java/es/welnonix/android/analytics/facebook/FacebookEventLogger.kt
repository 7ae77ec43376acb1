/*
 * Turns app actions into Facebook events by chaining FacebookEventLog.Builder calls and sending
 * them. Cart and checkout events share logOrderEvent, which adds cart totals, tax, shipping and
 * discount parameters. logPurchase builds a similar set but ends with sendPurchase, so the cart's
 * final total in EUR goes as the purchase amount. Amounts are rounded half-even before they are
 * turned into doubles.
 */
package es.welnonix.android.analytics.facebook

import android.net.Uri
import com.belrabex.mo.model.domain.loyalty.Offer
import com.facebook.appevents.AppEventsConstants
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.shopping.TotalFlag
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.roundHalfEven
import java.math.BigDecimal
import java.util.Currency

object FacebookEventLogger {

    fun logAd(url: String) {

        // Only utm_source, utm_campaign and utm_medium are used; a missing one maps to null and
        // the builder drops it. For example, "?utm_source=mail" logs only utm_source=mail.
        val uri: Uri = Uri.parse(url)
        val queryParams = uri
            .queryParameterNames
            .map { key -> Pair(key, uri.getQueryParameter(key)) }
            .toMap()

        val source = queryParams[FacebookAnalyticsCustomKeys.Param.AD_SOURCE]
        val campaign = queryParams[FacebookAnalyticsCustomKeys.Param.AD_CAMPAIGN]
        val medium = queryParams[FacebookAnalyticsCustomKeys.Param.AD_MEDIUM]

        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Event.OPEN_AD)
            .addParameter(FacebookAnalyticsCustomKeys.Param.AD_SOURCE, source)
            .addParameter(FacebookAnalyticsCustomKeys.Param.AD_CAMPAIGN, campaign)
            .addParameter(FacebookAnalyticsCustomKeys.Param.AD_MEDIUM, medium)
            .send()
    }

    fun logRegistration(allowsCommunication: Boolean) {
        FacebookEventLog.Builder(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.ALLOWS_COMMUNICATION,
                allowsCommunication
            )
            .send()
    }

    fun logLogin(requestStatus: Boolean) {
        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Event.LOGIN)
            .addResult(requestStatus)
            .send()
    }

    fun logCouponViewed(id: String, idBk: String, name: String) {
        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Event.VIEW_COUPON)
            .addParameter(FacebookAnalyticsCustomKeys.Param.ID, id)
            .addParameter(FacebookAnalyticsCustomKeys.Param.ID_BK, idBk)
            .addParameter(FacebookAnalyticsCustomKeys.Param.NAME, name)
            .send()
    }

    /**
     * The sum is the half-even rounded total of getProductTotalPrice over the added products only,
     * not the whole cart.
     */
    fun logAddToCart(newProductToLog: ArrayList<Product>) {
        FacebookEventLog.Builder(AppEventsConstants.EVENT_NAME_ADDED_TO_CART)
            .addCartParameters(
                calculateProductsTotal(newProductToLog),
                newProductToLog
            )
            .send()
    }

    fun logBeginCheckout(cart: HomeDeliveryShoppingCart) {
        logOrderEvent(
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            cart,
            null,
            cart.shoppingTotalWithOfferDiscount.total.roundHalfEven().toDouble()
        )
    }

    fun logCheckoutProgress(cart: HomeDeliveryShoppingCart) {
        logOrderEvent(
            FacebookAnalyticsCustomKeys.Event.CHECKOUT_PROGRESS,
            cart,
            sum = cart.getTotalRounded(TotalFlag.FINAL_TOTAL)
        )
    }

    fun logPurchase(paymentId: String, cart: HomeDeliveryShoppingCart) {
        // The event name passed here is not sent, because sendPurchase calls logPurchase, which
        // takes no name.
        FacebookEventLog.Builder("")
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.PAYMENT_METHOD_ID,
                paymentId
            )
            .addOrderParameters(cart.products)
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.TAX_COST,
                cart.getTotalTaxes().roundHalfEven().toDouble()
            )
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.SHIPPING_COST,
                cart.deliveryCalculator.calculateDeliveryCharges().regularCharge?.addCharge?.toDouble()
                    ?: 0.0
            )
            .addDiscountParameters(cart)
            .sendPurchase(
                cart.getFinalTotal(),
                Currency.getInstance(FacebookAnalyticsCustomKeys.Value.CURRENCY_EUR)
            )
    }

    fun logStartOrderHome() {
        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Event.START_ORDER_HOME).send()
    }

    fun toggleLoyaltyEnrollStatus(toggleStatus: Boolean, success: Boolean) {
        // A true toggleStatus logs the enroll event and a false one logs unenroll; success goes as
        // fb_success.
        FacebookEventLog.Builder(
            if (toggleStatus)
                FacebookAnalyticsCustomKeys.Event.ENROLL_LOYALTY_TOGGLE
            else
                FacebookAnalyticsCustomKeys.Event.UNENROLL_LOYALTY_TOGGLE
        )

            .addResult(success)
            .send()
    }

    fun addOffer(offer: Offer, result: Boolean) {
        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Event.ADD_OFFER)
            .addParameter(FacebookAnalyticsCustomKeys.Param.ID, offer.rewardStoreOfferId)
            .addParameter(FacebookAnalyticsCustomKeys.Param.NAME, offer.name)
            .addSum(offer.price.toDouble())
            .addResult(result)
            .send()
    }

    private fun logOrderEvent(
        event: String,
        cart: HomeDeliveryShoppingCart,
        deliveryCharge: Double? = cart.deliveryCalculator.calculateDeliveryCharges().regularCharge?.addCharge?.toDouble(),
        sum: Double
    ) {
        FacebookEventLog.Builder(event)
            .addCartParameters(sum, cart.products)
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.TAX_COST,
                cart.getTotalTaxes().roundHalfEven().toDouble()
            )
            .addParameter(
                FacebookAnalyticsCustomKeys.Param.SHIPPING_COST,
                deliveryCharge
            )

            .addDiscountParameters(cart)
            .send()
    }

    private fun calculateProductsTotal(products: List<Product>): Double {
        // Folds from zero, so an empty list gives 0.0; rounding is applied once to the total, not
        // to each item.
        return products.fold(BigDecimal.ZERO) { total, item -> total.add(item.getProductTotalPrice()) }
            .roundHalfEven().toDouble()
    }
}
