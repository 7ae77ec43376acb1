package es.welnonix.android.analytics.salesforce

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.krux.androidsdk.aggregator.KruxEventAggregator
import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.AnalyticsUtils
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Default implementation of [SalesforceAnalyticsManager]
 */
object DefaultSalesforceAnalyticsManager: SalesforceAnalyticsManager {

    /**
     * Predefined keys
     */
    private const val KEY_QUANTITY = "quantity"
    private const val KEY_COUPON = "coupon"
    private const val KEY_NAME = "name"
    private const val KEY_REVENUE = "revenue"
    private const val KEY_LIST = "list"
    private const val KEY_ORDER_TYPE = "order_type"

    /**
     * Page names
     */
    private const val COUPONS_PAGE = "Cupones"
    private const val CARTA_PAGE = "Carta"
    private const val PROFILE_PAGE = "Perfil"

    /**
     * Config keys
     */
    private const val CONFIG_ID_SPAIN = "YOUR_KRUX_CONFIG_ID_ES"
    private const val CONFIG_ID_PT = "YOUR_KRUX_CONFIG_ID_PT"

    /**
     * State
     */
    private var isInitLocked = false

    /**
     * Specifies if debug logs are enabled
     */
    private val debugLogsEnabled = true

    /**
     * Initializes Krux and, after a short delay, sends the consent state and the app open event.
     * Further calls are ignored until the pending initialization has finished.
     *
     * @param context
     */
    @SuppressLint("CheckResult")
    override fun init(context: Context, consentGranted: Boolean) {
        // Blocks re-entry while init's delayed work is pending. The lock clears inside the
        // delayed block, after consent and app open are sent, or when the chain fails.
        if (isInitLocked) {
            return // Skip init
        }
        isInitLocked = true
        (if (consentGranted) {
            AnalyticsUtils.getAAID(context)
        } else {
            // An empty AAID keeps the chain uniform. The denied bundle never reads it.
            Single.just("") // dont get personal identifiable data when not consenting
        }).flatMapCompletable { aaid ->
            Completable.fromAction {
                KruxEventAggregator.initialize(
                    context,
                    getConfigKey(),
                    { segmentIds: String -> handleSegments(segmentIds) },
                    debugLogsEnabled
                )
                // Handler() binds to the looper of the thread running this action. Consent and the
                // app-open event wait 3000 ms after initialize.
                Handler().postDelayed({
                    KruxEventAggregator.consentSetRequest(
                        if (consentGranted) {
                            getKruxConsentGivenBundle(aaid)
                        } else {
                            getKruxConsentDeniedBundle()
                        }
                    )
                    logAppOpen() // force first open
                    isInitLocked = false
                }, 3000)
            }
        }.subscribe(
            {
                // success
            },
            {
                // error
                isInitLocked = false
            }
        )
    }


    /**
     * Sends a granted consent using the current AAID
     * @param context
     */
    @SuppressLint("CheckResult")
    override fun start(context: Context) {
        // Get AAID so we can reuse it when updating consent to "true"
        AnalyticsUtils.getAAID(context)
            .flatMapCompletable { aaid ->
                // Update consent to true
                Completable.fromAction {
                    KruxEventAggregator.consentSetRequest(
                        getKruxConsentGivenBundle(aaid)
                    )
                }
            }
            .subscribe({ }, { })
    }


    override fun stop() {
        // Sends the denied bundle, so idv becomes DNT and every consent category 0.
        KruxEventAggregator.consentSetRequest(getKruxConsentDeniedBundle())
    }

    //region Krux events

    override fun logAppOpen() {
        logEvent("OI6u9TKp")
    }

    override fun logAddOfferToCart(offerName: String) {
        logEvent("OI6usgw6", KEY_NAME to offerName)
    }

    override fun logAddProductToCart(productName: String, category: String) {
        logEvent("OI6uQbvg", KEY_NAME to productName, KEY_LIST to category)
    }

    override fun logProductClick(productName: String, category: String) {
        logEvent("OI6t23ZT", KEY_NAME to productName, KEY_LIST to category)
    }

    override fun logCheckout(quantity: Int, coupon: String) {
        logEvent(
            "OIT2aNZk",
            KEY_QUANTITY to quantity,
            KEY_COUPON to coupon
        )
    }

    /**
     * Joins with commas and no spaces, e.g. [2, 1] -> "2,1". A comma inside an element cannot be
     * told apart from a separator.
     */
    private fun concatList(list: List<*>) = list.joinToString(",")

    override fun logPurchase(
        revenue: Float,
        productNames: List<String>,
        quantities: List<Int>,
        categories: List<String>,
        coupon: String,
        orderType: String,
    ) {
        // Products, quantities and categories are sent as separate comma-joined strings. Entries
        // line up by position only if all three lists share order and length.
        logEvent(
            "OExQdtEF",
            KEY_REVENUE to revenue,
            KEY_COUPON to coupon,
            KEY_NAME to concatList(productNames),
            KEY_QUANTITY to concatList(quantities),
            KEY_LIST to concatList(categories),
            KEY_ORDER_TYPE to orderType,
        )
    }

    override fun logPageView(vararg pageNames: String) {
        // Segments are joined with " > ", e.g. ("Cupones", "Autoking") -> "Cupones > Autoking".
        KruxEventAggregator.trackPageView(pageNames.joinToString(" > "), Bundle(), Bundle())
    }

    fun logCouponsPageView(section: CouponSection){
        logPageView(COUPONS_PAGE, section.pageName)
    }

    /**
     * section is free text passed as is, unlike the enum-based siblings.
     */
    fun logCartaPageView(section: String){
        logPageView(CARTA_PAGE, section)
    }

    fun logProfilePageView(section: ProfileSection){
        logPageView(PROFILE_PAGE, section.pageName)
    }

    //endregion

    private fun handleSegments(segments: String) {
        // do nothing
    }

    // helper method to log events easily via pairs
    private fun logEvent(eventId: String, vararg args: Pair<String, Any>) {
        // Every value is sent as its toString(), so revenue 4.5f becomes "4.5" and quantity 2
        // becomes "2".
        val bundle = Bundle()
        args.forEach { (key, value) ->
            bundle.putString(key, value.toString())
        }
        KruxEventAggregator.fireEvent(eventId, bundle)
    }

    /**
     * Granted consent: idv carries the AAID, the four general categories are 1, and sharing and
     * reselling stay 0.
     */
    private fun getKruxConsentGivenBundle(aaid: String): Bundle {
        val dataBundle = Bundle()
        // Personal Information
        dataBundle.putString("idv", aaid)
        dataBundle.putString("pr", "gdpr")
        dataBundle.putString("dt", "aaid")
        dataBundle.putString("idt", "device")
        // General Consent Categories (1: allow / 0: deny)
        dataBundle.putInt("dc", 1) // Data Control
        dataBundle.putInt("al", 1) // Personalized Advertising
        dataBundle.putInt("cd", 1) // User Contextual Data
        dataBundle.putInt("tg", 1) // Track Engagement & Improve App
        // Sharing & Reselling Data (1: allow / 0: deny)
        dataBundle.putInt("sh", 0)
        dataBundle.putInt("re", 0)
        // Data Control flag
        dataBundle.putBoolean("dc", true)
        return dataBundle
    }

    /**
     * Denied consent: idv is the literal "DNT", so no AAID is sent, and every category is 0.
     */
    private fun getKruxConsentDeniedBundle(): Bundle {
        val dataBundle = Bundle()
        // Personal Information
        dataBundle.putString("idv", "DNT")
        dataBundle.putString("pr", "gdpr")
        dataBundle.putString("dt", "aaid")
        dataBundle.putString("idt", "device")
        // General Consent Categories
        dataBundle.putInt("dc", 0)
        dataBundle.putInt("al", 0)
        dataBundle.putInt("cd", 0)
        dataBundle.putInt("tg", 0)
        // Sharing & Reselling Data
        dataBundle.putInt("sh", 0)
        dataBundle.putInt("re", 0)
        // Data Control flag
        dataBundle.putBoolean("dc", false)
        return dataBundle
    }

    /**
     * If user is from Portugal, select Portugal config
     * @return config ID based on country in which is being set up
     */
    private fun getConfigKey() =if (BKApplication.isPortugal()) CONFIG_ID_PT else CONFIG_ID_SPAIN

}
