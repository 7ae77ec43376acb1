/*
 * Builds an observable stream of paged order history lists from the given data source factory.
 */
package com.belrabex.mo.data.orderhistory

import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.belrabex.mo.base.model.PagedListProvider
import com.belrabex.mo.data.orderhistory.OrderHistoryPagingConstants.ITEMS_PER_PAGE
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

import io.reactivex.Observable

class OrderHistoryPagedListProvider(
    private val factory: DataSource.Factory<Int, MOHistoryOrder>
) : PagedListProvider<MOHistoryOrder> {

    /**
     * Placeholders are off, so the list holds only loaded orders; page size and first load hint
     * are both ITEMS_PER_PAGE, but the data source passes only page numbers, so these sizes never
     * reach the repository call.
     */
    override fun provide(): Observable<PagedList<MOHistoryOrder>> =
        RxPagedListBuilder<Int, MOHistoryOrder>(
            factory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(ITEMS_PER_PAGE)
                .setInitialLoadSizeHint(ITEMS_PER_PAGE)
                .build()
        )
            .buildObservable()
}
