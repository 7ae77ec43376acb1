/*
 * Gives Android Paging a new OrderHistoryDataSource over the same repository on each create call.
 */
package com.belrabex.mo.data.orderhistory

import androidx.paging.DataSource

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

class OrderHistoryDataSourceFactory(
    private val repository: OrderHistoryRepository
) : DataSource.Factory<Int, MOHistoryOrder>() {

    override fun create(): DataSource<Int, MOHistoryOrder> = OrderHistoryDataSource(repository)
}
