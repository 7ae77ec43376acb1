/*
 * Holds the order status shown on screen, null until one is loaded.
 */
package es.welnonix.android.presentation.orders.status

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.order.OrderStatus

data class OrderStatusState(
        var status: OrderStatus?
) : AbstractState()
