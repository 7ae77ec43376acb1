/*
 * Sends app analytics events through the Mobile Analytics SDK. init stores the device id and
 * builds the manager, and resume and pause drive its session. Each record method packs its
 * arguments into name/value pairs and hands them to the private recordAmazonEvent helpers. Those
 * helpers create the event, add device_id and an event_id made from a time and the device id, turn
 * every value into text and record the event. Every call goes through the nullable manager, so
 * before init, after a failed init or after stop nothing is recorded.
 */
package es.welnonix.android.analytics.amazon

import android.app.Application
import android.util.Log

import com.belrabex.mo.model.domain.DisplayMenuSection
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager

import es.welnonix.android.BKApplication
import es.welnonix.android.domain.model.belrabex.Product

import org.json.JSONException
import org.json.JSONObject

@Deprecated(
    "Relies on a deprecated framework",
    ReplaceWith("es.welnonix.android.analytics.amazon.PinpointAnalyticsClient")
)
object AmazonMobileAnalyticsClient : AmazonAnalyticsClient {
    /**
     * Null until init succeeds and again after stop. Every method reaches it with a safe call, so
     * a null manager turns each call into a no-op.
     */
    private var analyticsManager: MobileAnalyticsManager? = null
    private lateinit var deviceId: String

    @Deprecated("Client class is deprecated")
    override fun init(application: Application) {
        try {
            // The device id is set before the manager is created. So whenever analyticsManager is
            // non-null, deviceId is already initialised and recordAmazonEvent cannot read an unset
            // lateinit.
            deviceId = BKApplication.getDeviceId(BKApplication.getAppContext())
            val appId = "YOUR_MOBILE_ANALYTICS_APP_ID"
            val identityPool = "YOUR_COGNITO_IDENTITY_POOL_ID"
            analyticsManager = MobileAnalyticsManager.getOrCreateInstance(
                application,
                appId,
                identityPool
            )
        } catch (ex: InitializationException) {
            // Only InitializationException is caught. The manager stays null, so later calls
            // record nothing.
            Log.e("Amazon Analytics", "Failed to initialize Amazon Mobile Analytics", ex)
        }
    }

    @Deprecated("Client class is deprecated")
    override fun resume() {
        analyticsManager?.sessionClient?.resumeSession()
    }

    @Deprecated("Client class is deprecated")
    override fun pause() {
        analyticsManager?.run {
            sessionClient.pauseSession()
            // Pausing also submits the events queued so far.
            eventClient.submitEvents()
        }
    }

    override fun stop() {
        // After this, all recording does nothing until init runs again.
        analyticsManager = null
    }

    @Deprecated("Client class is deprecated")
    override fun recordAppStart() {
        recordAmazonEvent("sessionInit")
    }

    @Deprecated("Client class is deprecated")
    override fun recordCouponClick(
        couponName: String,
        couponId: String,
        couponCode: String
    ) {
        val attributes = ArrayList<Pair<String, Any>>().apply {
            add("coupon_name" to couponName)
            add("coupon_id" to couponId)
            add("coupon_code" to couponCode)
        }
        recordAmazonEvent("couponClick", attributes)
    }

    @Deprecated("Client class is deprecated")
    override fun recordProductClick(
        product: Product,
        section: DisplayMenuSection
    ) {
        val attributes = ArrayList<Pair<String, Any>>().apply {
            add("product_name" to product.name)
            add("product_id" to product.id)
            add("section_name" to (section.name ?: ""))
        }
        recordAmazonEvent("productClick", attributes)
    }

    @Deprecated("Client class is deprecated")
    override fun recordRestaurantClick(restaurantId: String) {
        val attributes = ArrayList<Pair<String, Any>>().apply {
            add("restaurant_id" to restaurantId)
        }
        recordAmazonEvent("restaurantClick", attributes)
    }

    @Deprecated("Client class is deprecated")
    override fun recordAbandonCart(
        eventSource: EventSource,
        productCount: Int,
        price: Float,
        time: Long
    ) {
        val attributes = ArrayList<Pair<String, Any>>().apply {
            add("product_count" to productCount)
            add("price" to price)
            add("time" to time)
        }
        // The take-away source gets the TA-suffixed event name.
        val key = when (eventSource) {
            EventSource.HOME_DELIVERY -> "abandonCart"
            EventSource.TAKE_AWAY -> "abandonCartTA"
        }
        recordAmazonEvent(key, attributes)
    }

    @Deprecated("Client class is deprecated")
    override fun recordPurchase(
        eventSource: EventSource,
        products: List<Product>,
        price: String,
        restaurantId: String,
        fromAbandonedCart: Boolean,
        time: Long
    ) {
        // This is a var because it is replaced by a fresh list holding the same four base
        // attributes each time a batch is sent.
        var attributes = ArrayList<Pair<String, Any>>().apply {
            add("price" to price)
            add("restaurant_id" to restaurantId)
            add("time" to time.toString())
            add("abandoned_cart_notification_clicked" to fromAbandonedCart.toString())
        }
        // With a limit of 36, i = 35 makes (i + 1) % 36 == 0. Products 1 to 35 are sent first, and
        // product 36 opens the next event. So 40 products give one event with products 1–35 and
        // one with 36–40.
        for ((i, product) in products.withIndex()) {

            // Every 36th product the collected attributes are sent and a new event is started
            if ((i + 1) % AWSKeys.AWS_BATCHING_LIMIT == 0) {
                val eventName = when (eventSource) {
                    EventSource.HOME_DELIVERY -> "purchaseMade"
                    EventSource.TAKE_AWAY -> "purchaseMadeTA"
                }
                recordAmazonEvent(eventName, time, attributes)
                attributes = ArrayList<Pair<String, Any>>().apply {
                    add("price" to price)
                    add("restaurant_id" to restaurantId)
                    add("time" to time.toString())
                    add("abandoned_cart_notification_clicked" to fromAbandonedCart.toString())
                }
            }

            try {
                val rawData = JSONObject()
                    .put("name", product.name)
                    .put("price", product.price)
                    .put("quantity", product.quantity)
                // The key uses the one-based position in the whole purchase, so numbering keeps
                // counting across batches.
                attributes.add(getProductKey(i + 1) to rawData.toString())
            } catch (ex: JSONException) {
                Log.e("JsonException", "Purchase made json parsing error")
                // A product whose JSON fails still takes its position, under a key built inline.
                attributes.add("product_${i + 1}" to "Error parsing")
            }
        }
        val eventName = when (eventSource) {
            EventSource.HOME_DELIVERY -> "purchaseMade"
            EventSource.TAKE_AWAY -> "purchaseMadeTA"
        }
        // The last batch is always sent. An empty product list still records one event holding
        // only the base attributes.
        recordAmazonEvent(eventName, time, attributes)
    }

    private fun recordAmazonEvent(
        eventName: String,
        unixTimeId: Long,
        extraAttributes: ArrayList<Pair<String, Any>>? = null
    ) {
        // If there is no manager or no event client, nothing is created or recorded.
        analyticsManager?.eventClient?.let {
            val event = it.createEvent(eventName)
            event?.run {
                addAttribute("device_id", deviceId)
                // Every batch of one purchase gets the same event_id, because each is passed the
                // same time. For example, time 1000 on device abc gives 1000_abc.
                addAttribute("event_id", "${unixTimeId}_$deviceId")
                // Values are converted with toString, so numbers and booleans arrive as text; for
                // example, price 12.5f becomes 12.5.
                extraAttributes?.forEach { (name, value) ->
                    addAttribute(name, value.toString())
                }
                analyticsManager?.eventClient?.recordEvent(this)
            }
        }
    }

    // Wrapper for time optional parameter
    private fun recordAmazonEvent(
        eventName: String,
        extraAttributes: ArrayList<Pair<String, Any>>? = null
    ) = recordAmazonEvent(eventName, System.currentTimeMillis() / 1000, extraAttributes)

}
