/*
 * Declares the order operations, exposed as RxJava types: confirm and reschedule only complete or
 * fail, cancel emits a server response, and the lookups emit one history order or summary.
 * Confirm, cancel and reschedule take no order id, so the implementation chooses which order they
 * act on.
 */
package com.belrabex.mo.data.orders

import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderSummary
import io.reactivex.Completable
import io.reactivex.Single

interface IOrdersRepository : IRepository {

    fun confirmOrder(): Completable

    fun cancelOngoingOrder(): Single<BaseResponse>

    fun getLatestOngoingOrder(): Single<HistoryOrder>

    fun getLatestOngoingOrderSummary(): Single<HistoryOrderSummary>

    fun getLastOrderSummary(): Single<HistoryOrder>

    fun getOrderById(orderId: Int): Single<HistoryOrder>

    fun rescheduleOrder(timestamp: String): Completable

}
