/*
 * Integer codes for a restaurant's status: open, closed or shut down.
 */
package es.welnonix.android.business.restaurants

object RestaurantStatus {
    const val OPEN = 0
    const val CLOSED = 1
    const val SHUTDOWN = 2
}
