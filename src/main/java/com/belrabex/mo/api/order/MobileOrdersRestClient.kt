/*
 * Implements the order lifecycle contract on top of OrdersRestInterface. Most methods return the
 * Retrofit Single or Completable untouched. Only rescheduleOrder post-processes its reply: it
 * passes the reply through flatMapBelrabexError and then drops the BaseResponse, so callers learn
 * only success or failure.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.order.body.RescheduleInfoBody
import com.belrabex.mo.api.order.response.MobileOrderProcessingTransactionsResponse
import com.belrabex.mo.api.order.response.OrderOverviewResponse
import com.belrabex.mo.api.order.response.OrderResponse
import com.belrabex.mo.api.order.response.OrderSummaryOverviewResponse
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.mo.utils.flatMapBelrabexError

import io.reactivex.Completable
import io.reactivex.Single

class MobileOrdersRestClient : AbstractMobileOrderRestClient<OrdersRestInterface>(OrdersRestInterface::class.java), MobileOrdersRestContract {

    override fun getOrderById(externalUserId: Int, orderId: Int): Single<OrderResponse> {
        return getRestInterface().getOrderById(externalUserId, orderId)
    }

    override fun getLatestOngoingOrder(externalUserId: Int): Single<OrderOverviewResponse> {
        return getRestInterface().getLatestOngoingOrder(externalUserId)
    }

    override fun cancelOngoingOrder(externalUserId: Int, orderId: Long?): Single<BaseResponse> {
        // orderId is nullable yet fills a path segment; Retrofit rejects a null path value, so in
        // that case no request is sent.
        return getRestInterface().cancelOngoingOrder(externalUserId, orderId)
    }

    override fun confirmOrder(externalUserId: Int, orderId: Long?): Completable {
        return getRestInterface().confirmOrder(externalUserId, orderId)
    }

    override fun getLatestOngoingOrderSummary(externalUserId: Int): Single<OrderSummaryOverviewResponse> {
        return getRestInterface().getLatestOngoingOrderSummary(externalUserId)
    }

    override fun getLastOrderSummary(externalUserId: Int): Single<OrderOverviewResponse> {
        return getRestInterface().getLastOrderSummary(externalUserId)
    }

    override fun rescheduleOrder(timestamp: String, externalUserId: Int, orderId: Long?): Completable {
        // The timestamp is wrapped unchanged in RescheduleInfoBody. In the chain below,
        // flatMapCompletable ignores the emitted response and completes at once, so the
        // Completable succeeds when the chain above emits any value and errors when it errors.
        return getRestInterface().rescheduleOrder(RescheduleInfoBody(timestamp), externalUserId, orderId)
                .flatMapBelrabexError()
                .flatMapCompletable { Completable.complete() }
    }

    override fun getProcessingTransactions(): Single<MobileOrderProcessingTransactionsResponse> {
        return getRestInterface().getProcessingTransactions()
    }
}
