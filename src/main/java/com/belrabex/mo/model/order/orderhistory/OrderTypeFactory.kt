/*
 * Maps a history order's raw type string onto HistoryOrderType by comparing it with the values of
 * the corresponding MobileOrderingOrderType entries, which are read once when the object
 * initializes.
 */
package com.belrabex.mo.model.order.orderhistory

import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType

internal object OrderTypeFactory {

    private val AUTO_KING = MobileOrderingOrderType.AUTO_KING.value
    private val EAT_IN = MobileOrderingOrderType.EAT_IN.value
    private val TAKE_AWAY = MobileOrderingOrderType.TAKE_AWAY.value
    private val TABLE_SERVICE = MobileOrderingOrderType.TABLE_SERVICE.value

    fun getType(order: MOHistoryOrder): HistoryOrderType =
        with (order) {
            // Matching uses exact string equality, so any other value, including one differing
            // only in case, throws IllegalStateException.
            when (type) {
                AUTO_KING -> HistoryOrderType.AUTO_KING
                EAT_IN -> HistoryOrderType.EAT_IN
                TAKE_AWAY -> HistoryOrderType.TAKE_AWAY
                TABLE_SERVICE -> HistoryOrderType.TABLE_SERVICE
                else -> error("Unknown order type")
            }
        }

}
