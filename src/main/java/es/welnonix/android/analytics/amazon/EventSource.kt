/*
 * Picks between the plain and the TA-suffixed event names used by the clients.
 */
package es.welnonix.android.analytics.amazon

enum class EventSource {
    HOME_DELIVERY,
    TAKE_AWAY
}
