/*
 * Feeds order history into Android Paging by page number: each load blocks on one repository page
 * and hands the list to the paging callback with the neighbouring page key.
 */
package com.belrabex.mo.data.orderhistory

import androidx.paging.PageKeyedDataSource

import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import kotlin.collections.emptyList

class OrderHistoryDataSource(
    private val repository: OrderHistoryRepository
) : PageKeyedDataSource<Int, MOHistoryOrder>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MOHistoryOrder>
    ) {
        // onErrorReturn turns any failure into an empty page, and blockingGet holds the calling
        // thread until the request ends.
        val orders = repository.getHistoryOrders(1)
            .onErrorReturn { emptyList() }
            .blockingGet()

        orders?.let {
            // Loading starts at page 1 with a null previous key, so no earlier page exists, and
            // the next key is 2.
            callback.onResult(it, null, 2)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MOHistoryOrder>
    ) {
        val orders = repository.getHistoryOrders(params.key)
            .onErrorReturn { emptyList() }
            .blockingGet()

        orders?.let {
            // The next key is the current one plus one, e.g. key 2 yields 3, even when the page
            // came back empty.
            callback.onResult(it, params.key + 1)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MOHistoryOrder>
    ) {
        val orders = repository.getHistoryOrders(params.key)
            .onErrorReturn { emptyList() }
            .blockingGet()

        orders?.let {
            // Steps backwards, e.g. key 3 yields previous key 2.
            callback.onResult(it, params.key - 1)
        }
    }
}
