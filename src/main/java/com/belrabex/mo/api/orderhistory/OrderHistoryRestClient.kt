package com.belrabex.mo.api.orderhistory

import com.belrabex.mo.api.orderhistory.response.OrderHistoryPageResponse

import io.reactivex.Single

/**
 * Each call fetches one numbered page; the response carries a total count plus next and previous
 * links.
 */
interface OrderHistoryRestClient {
    /**
     * Returns a paged list of customer orders.
     */
    fun getOrderHistoryPage(externalUserId: Int, page: Int): Single<OrderHistoryPageResponse>
}
