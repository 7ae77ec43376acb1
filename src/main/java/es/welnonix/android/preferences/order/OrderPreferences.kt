/*
 * Contract for order state holders that can reset themselves through clear.
 */
package es.welnonix.android.preferences.order

interface OrderPreferences {
    fun clear()
}
