package es.welnonix.android.analytics.salesforce

import android.content.Context

/**
 * Base api which all Krux analytics implementations must have.
 */
interface SalesforceAnalyticsManager {

    /**
     * Initializes Krux with the given consent state.
     *
     * @see SalesforceAnalyticsManager.start
     * @param context
     */
    fun init(context: Context, consentGranted: Boolean)

    /**
     * Sends a granted consent using the device AAID
     */
    fun start(context: Context)


    /**
     * Counterpart of start that sends a denied consent instead.
     */
    fun stop()

    /**
     * The default implementation also fires this once from init, after its delay.
     */
    fun logAppOpen()

    /**
     * Be careful with commas when offerName contains multiple offers
     */
    fun logAddOfferToCart(offerName: String)

    fun logAddProductToCart(productName: String, category: String)

    fun logProductClick(productName: String, category: String)

    /**
     * quantity is sent as its decimal text, and coupon is sent unchanged.
     */
    fun logCheckout(quantity: Int, coupon: String)

    /**
     * Be careful with commas when productNames, quantities and categories contain more than 1 element
     */
    fun logPurchase(
        revenue: Float,
        productNames: List<String>,
        quantities: List<Int>,
        categories: List<String>,
        coupon: String,
        orderType: String,
    )

    /**
     * Custom method that takes multiple views to build a page name e.g. logPageView("Page 1", "Page 2")
     * will be converted to "Page 1 > Page 2"
     */
    fun logPageView(vararg pageNames: String)

}
