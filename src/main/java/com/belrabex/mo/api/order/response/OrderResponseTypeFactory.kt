/*
 * Maps an order's raw type string to HistoryOrderType by comparing it with the value of each
 * matching MobileOrderingOrderType entry.
 */
package com.belrabex.mo.api.order.response

import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType

internal object OrderResponseTypeFactory {

    /**
     * These are read once and held as plain strings, and the when below compares them with equals,
     * so the case must match exactly.
     */
    private val AUTO_KING = MobileOrderingOrderType.AUTO_KING.value
    private val EAT_IN = MobileOrderingOrderType.EAT_IN.value
    private val TAKE_AWAY = MobileOrderingOrderType.TAKE_AWAY.value
    private val TABLE_SERVICE = MobileOrderingOrderType.TABLE_SERVICE.value

    /**
     * Any other type string throws IllegalStateException, which reaches callers of
     * OrderResponse.getHistoryOrderType.
     */
    fun getType(orderResponse: OrderResponse): HistoryOrderType =
        when (orderResponse.type) {
            AUTO_KING -> HistoryOrderType.AUTO_KING
            EAT_IN -> HistoryOrderType.EAT_IN
            TAKE_AWAY -> HistoryOrderType.TAKE_AWAY
            TABLE_SERVICE -> HistoryOrderType.TABLE_SERVICE
            else -> throw IllegalStateException("Unknown order type")
        }
}
