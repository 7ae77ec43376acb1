/*
 * Holds what the select-order screen renders: the home-delivery orders, the optional paged
 * mobile-order history, whether the input is valid, and the loading flag.
 */
package es.welnonix.android.presentation.forms.contact.step05

import androidx.paging.PagedList
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Order

data class SelectOrderState(
    val orders: List<Order>,
    val paginatedOrderHistory: PagedList<MOHistoryOrder>?,
    val isInputValid: Boolean,
    val isLoading: Boolean
) : AbstractState()
