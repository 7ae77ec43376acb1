/*
 * Fetches one page of order history for the current user through the REST client and maps each
 * order in the response into a MOHistoryOrder.
 */
package com.belrabex.mo.data.orderhistory

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.orderhistory.OrderHistoryRestClient
import com.belrabex.mo.api.orderhistory.OrderHistoryRestClientImpl
import com.belrabex.mo.api.orderhistory.response.OrderHistoryPageResponse
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import io.reactivex.Single

internal class OrderHistoryRepositoryImpl(
    private val client: OrderHistoryRestClient = OrderHistoryRestClientImpl()
) : OrderHistoryRepository {

    override fun getHistoryOrders(page: Int): Single<List<MOHistoryOrder>> {
        // The user id is read from MobileOrderingModule.callbackContract on every call rather than
        // kept in a field.
        val userId = MobileOrderingModule.callbackContract.getUserExternalId()
        return client.getOrderHistoryPage(userId, page)
            .map { it.toOrderList() }
    }

    private fun OrderHistoryPageResponse.toOrderList(): List<MOHistoryOrder> {
        // A null orders list gives an empty page; the timestamp prefers pickup time and falls back
        // to placed time, and a null status becomes an empty string.
        return orders.orEmpty()
            .map { order ->
                MOHistoryOrder(
                    id = order.id,
                    type = order.type,
                    timestamp = order.pickupTimestamp ?: order.placedTimestamp,
                    status = order.status ?: ""
                )
            }
    }

    override fun clear() {

    }
}
