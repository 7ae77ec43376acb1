package com.belrabex.mo.api.orderhistory

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.orderhistory.response.OrderHistoryPageResponse
import com.belrabex.mo.utils.flatMapBelrabexError

import io.reactivex.Single

class OrderHistoryRestClientImpl :
    AbstractMobileOrderRestClient<OrderHistoryRestInterface>(OrderHistoryRestInterface::class.java),
    OrderHistoryRestClient {
    override fun getOrderHistoryPage(
        externalUserId: Int,
        page: Int
    ): Single<OrderHistoryPageResponse> {
        // Callers only receive the stream after flatMapBelrabexError, so whatever error handling
        // it applies covers every page request.
        return restInterface.getOrderHistoryPage(externalUserId, page).flatMapBelrabexError()
    }
}
