/*
 * Holds the order history view state; orders stays null until a successful load replaces it.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Order

data class OrderHistoryState(var orders: List<Order>?) : AbstractState()
