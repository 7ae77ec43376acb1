package es.welnonix.android.domain.model.order

import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.presentation.orders.status.OrderStatusInfo

/**
 * The ongoing home-delivery order as the status screen shows it: its id, delivery address,
 * status code and the matching [OrderStatusInfo], the contactless-payment message (empty when
 * none applies) and, for a scheduled order, its delivery slot.
 */
data class OrderStatus(
    val id: String?,
    val address: String?,
    val status: Int?,
    val contactlessMessage: String?,
    val scheduleRange: OrderRestaurantTimeInterval?,
    val info: OrderStatusInfo?
)
