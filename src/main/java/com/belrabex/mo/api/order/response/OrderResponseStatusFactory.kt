/*
 * Decides whether an order is cancelled by an exact, case-sensitive comparison of its status
 * string.
 */
package com.belrabex.mo.api.order.response

internal object OrderResponseStatusFactory {

    private const val CANCELED_STATUS = "CANCELED"

    fun isCanceled(orderResponse: OrderResponse) =
        orderResponse.status == CANCELED_STATUS
}
