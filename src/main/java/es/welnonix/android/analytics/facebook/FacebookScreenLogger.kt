/*
 * Logs the Autoking coupons tab view as a plain event.
 */
package es.welnonix.android.analytics.facebook

object FacebookScreenLogger {

    fun logCouponsAutokingTab() {
        FacebookEventLog.Builder(FacebookAnalyticsCustomKeys.Screen.COUPONS_AUTOKING_TAB).send()
    }
}
