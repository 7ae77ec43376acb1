/*
 * Declares what the app does with existing orders, namely reading, cancelling, confirming and
 * rescheduling them, along with the processing transactions lookup; MobileOrdersRestClient
 * implements it.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.order.response.MobileOrderProcessingTransactionsResponse
import com.belrabex.mo.api.order.response.OrderOverviewResponse
import com.belrabex.mo.api.order.response.OrderResponse
import com.belrabex.mo.api.order.response.OrderSummaryOverviewResponse
import com.belrabex.mo.api.response.base.BaseResponse

import io.reactivex.Completable
import io.reactivex.Single

interface MobileOrdersRestContract {

    fun getOrderById(externalUserId: Int, orderId: Int): Single<OrderResponse>

    fun getLatestOngoingOrder(externalUserId: Int): Single<OrderOverviewResponse>

    fun cancelOngoingOrder(externalUserId: Int, orderId: Long?): Single<BaseResponse>

    /**
     * Confirmation yields a Completable with no payload, while cancellation of the same order id
     * hands back a BaseResponse.
     */
    fun confirmOrder(externalUserId: Int, orderId: Long?): Completable

    fun getLatestOngoingOrderSummary(externalUserId: Int): Single<OrderSummaryOverviewResponse>

    fun getLastOrderSummary(externalUserId: Int): Single<OrderOverviewResponse>

    fun rescheduleOrder(timestamp: String, externalUserId: Int, orderId: Long?): Completable

    /**
     * This is the only operation here keyed by neither a user id nor an order id.
     */
    fun getProcessingTransactions(): Single<MobileOrderProcessingTransactionsResponse>
}
