/*
 * Holds the order history screen's state: one live data holder for the current paged order list,
 * empty until the first list is set.
 */
package com.belrabex.mo.ux.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.belrabex.mo.base.viewModel.AbstractState
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

data class OrderHistoryState(
    val paginatedOrderHistory: MutableLiveData<PagedList<MOHistoryOrder>> = MutableLiveData()
) : AbstractState()
