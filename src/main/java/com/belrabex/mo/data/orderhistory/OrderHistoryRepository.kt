/*
 * Fetches one page of order history asynchronously; the data source asks for pages from 1 upward.
 */
package com.belrabex.mo.data.orderhistory

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import io.reactivex.Single

interface OrderHistoryRepository : IRepository {

    fun getHistoryOrders(page: Int): Single<List<MOHistoryOrder>>
}
