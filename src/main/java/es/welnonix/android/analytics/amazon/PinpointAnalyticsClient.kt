/*
 * Sends the same analytics events through Amazon Pinpoint. init builds the analytics client from
 * Cognito credentials in the US_EAST_1 region. Simple events go through submitEvent, which adds
 * device_id, rsoid and salesforce_id and then the caller's pairs as text. Purchases build their
 * own event for each chunk of products. Every event is recorded and flushed at once by the private
 * submit extension. Before init or after stop the client is null and all recording does nothing.
 */
package es.welnonix.android.analytics.amazon

import android.app.Application
import android.util.Log

import com.belrabex.mo.model.domain.DisplayMenuSection
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent
import com.amazonaws.regions.Regions

import es.welnonix.android.BKApplication
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Product

import org.json.JSONException
import org.json.JSONObject

object PinpointAnalyticsClient : AmazonAnalyticsClient {
    /**
     * Set only by init and cleared by stop. Every method reads it with a safe call.
     */
    private var client: AnalyticsClient? = null
    /**
     * Created on first access to the object from the application's preferences. It supplies the
     * rsoid and salesforce_id that submitEvent adds.
     */
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences())

    override fun init(application: Application) {
        val identityPoolId = "YOUR_COGNITO_IDENTITY_POOL_ID"
        val cognitoCredentials = CognitoCachingCredentialsProvider(
            application,
            identityPoolId,
            Regions.US_EAST_1
        )
        val config = PinpointConfiguration(application, cognitoCredentials, AWSConfiguration(application))
        // Each call to init builds a new manager and replaces the previous client.
        val pinpointManager = PinpointManager(config)
        client = pinpointManager.analyticsClient
    }

    override fun stop() {
        client = null
    }

    override fun recordAppStart() {
        submitEvent("sessionInit")
    }

    override fun recordCouponClick(couponName: String, couponId: String, couponCode: String) {
        submitEvent(
            "couponClick",
            "coupon_name" to couponName,
            "coupon_id" to couponId,
            "coupon_code" to couponCode
        )
    }

    override fun recordProductClick(product: Product, section: DisplayMenuSection) {
        submitEvent(
            "productClick",
            "product_name" to product.name,
            "product_id" to product.id,
            "section_name" to (section.name ?: "")
        )
    }

    override fun recordRestaurantClick(restaurantId: String) {
        submitEvent("restaurantClick", "restaurant_id" to restaurantId)
    }

    override fun recordAbandonCart(eventSource: EventSource, productCount: Int, price: Float, time: Long) {
        val eventName = when (eventSource) {
            EventSource.HOME_DELIVERY -> "abandonCart"
            EventSource.TAKE_AWAY -> "abandonCartTA"
        }
        // submitEvent turns these values into text, so price 12.5f is sent as 12.5.
        submitEvent(eventName, "product_count" to productCount, "price" to price, "time" to time)
    }

    override fun recordPurchase(eventSource: EventSource, products: List<Product>, price: String, restaurantId: String, fromAbandonedCart: Boolean, time: Long) {
        val maxProducts = AWSKeys.AWS_BATCHING_LIMIT
        val productChunks = mutableListOf<List<Product>>()
        // Products are split into groups of at most 36. 40 products give 0–36 and 36–40, 36
        // products give one full chunk, and an empty list gives one empty chunk.
        val chunkCount = ((products.size + maxProducts - 1) / maxProducts).coerceAtLeast(1)
        repeat(chunkCount) {
            val start = it * maxProducts
            val end = ((it + 1) * maxProducts).coerceAtMost(products.size)
            // subList returns views of the caller's list, so the products are read when each chunk
            // is turned into an event.
            productChunks += products.subList(start, end)
        }

        for (chunk in productChunks) {
            // With no client, every chunk is skipped.
            client?.apply {
                val eventName = when (eventSource) {
                    EventSource.HOME_DELIVERY -> "purchaseMade"
                    EventSource.TAKE_AWAY -> "purchaseMadeTA"
                }

                // A null event skips only this chunk; the remaining chunks are still sent.
                val event = createEvent(eventName) ?: return@apply
                for ((i, product) in chunk.withIndex()) {
                    try {
                        val rawData = JSONObject()
                            .put("name", product.name)
                            .put("price", product.price)
                            .put("quantity", product.quantity)

                        // The index restarts at 0 in each chunk. With a limit of 36, the second
                        // event of a 40-product purchase uses for products 37–40 the same keys the
                        // first event used for its first four products.
                        event.addAttribute(getProductKey(i), rawData.toString())
                    } catch (ex: JSONException) {
                        Log.e("JsonException", "Purchase made json parsing error")
                        event.addAttribute(getProductKey(i), "Error parsing")
                    }
                }
                // Purchase events carry device_id but not the rsoid and salesforce_id that
                // submitEvent adds.
                event.addAttribute("device_id", BKApplication.getDeviceId(BKApplication.getAppContext()))
                event.addAttribute("price", price)
                event.addAttribute("restaurant_id", restaurantId)
                event.addAttribute("time", time.toString())
                event.addAttribute("abandoned_cart_notification_clicked", fromAbandonedCart.toString())
                event.submit()
            }
        }
    }

    /**
     * Records the event and then flushes at once, so each event is submitted on its own.
     */
    private fun AnalyticsEvent.submit() = apply {
        client?.recordEvent(this)
        client?.submitEvents()
    }

    /**
     * Null pairs are skipped. A null value becomes the text null through toString, and a missing
     * salesforceId is sent as that same text.
     */
    private fun submitEvent(eventName: String, vararg attributes: Pair<String, Any?>?) = client?.apply {
        createEvent(eventName)?.apply {
            addAttribute("device_id", BKApplication.getDeviceId(BKApplication.getAppContext()))
            addAttribute("rsoid", userSessionManager.id.toString())
            addAttribute("salesforce_id", userSessionManager.salesforceId ?: "null")
            attributes.forEach {
                it?.let {
                    addAttribute(it.first, it.second.toString())
                }
            }
        }?.submit()
    }
}
