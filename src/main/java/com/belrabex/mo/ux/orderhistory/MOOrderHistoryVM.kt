/*
 * Builds a paged order history from the repository, through a data source factory and a list
 * provider, and keeps the newest page list in the view state's live data. observeOrders subscribes
 * to the provider's stream. Each emitted list goes to setOrders and any error goes to setError.
 * The subscription is kept in disposable.
 */
package com.belrabex.mo.ux.orderhistory

import androidx.paging.PagedList

import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.data.orderhistory.OrderHistoryDataSourceFactory
import com.belrabex.mo.data.orderhistory.OrderHistoryPagedListProvider
import com.belrabex.mo.data.orderhistory.OrderHistoryRepository
import com.belrabex.mo.data.orderhistory.OrderHistoryRepositoryImpl
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

class MOOrderHistoryVM(repository: OrderHistoryRepository = OrderHistoryRepositoryImpl()) :
    AbstractViewModel<OrderHistoryRepository, OrderHistoryState>(
        repository
    ) {

    private val orderHistoryProvider = OrderHistoryPagedListProvider(
        factory = OrderHistoryDataSourceFactory(repository),
    )

    init {
        // The state is created here so it exists before observeOrders or setOrders reads it.
        viewState = OrderHistoryState()
    }

    fun observeOrders() {
        disposable.add(
            orderHistoryProvider.provide()
                .subscribe(this::setOrders, this::setError)
        )
    }

    private fun setOrders(orders: PagedList<MOHistoryOrder>) {
        viewState.paginatedOrderHistory.value = orders
    }

}
