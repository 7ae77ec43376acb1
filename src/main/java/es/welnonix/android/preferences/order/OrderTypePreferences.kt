/*
 * Keeps the current order type in memory; it starts as REGULAR and clear restores REGULAR.
 */
package es.welnonix.android.preferences.order

object OrderTypePreferences : OrderPreferences {
    @Volatile
    var orderType: OrderType = OrderType.REGULAR

    override fun clear() {
        orderType = OrderType.REGULAR
    }
}
