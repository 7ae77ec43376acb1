/*
 * Order holds one order's display and scheduling data as a data class, so equality and copy cover
 * every field. Only orderStatus and orderScheduleRange are var and can change after construction.
 * The extension functions in OrderKt read the schedule fields, and a non-null orderScheduleRange
 * marks a scheduled order.
 */
package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.domain.model.homeria.OrderProduct
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.presentation.orders.status.OrderStatusInfo

data class Order(
    val type: String?,
    val restaurantName: String,
    val isFavorite: Boolean = false,
    val date: String,
    val time: String,
    val price: Double?,
    val orderId: String?,
    val timeStampText: String,
    val promoType: String?,
    val promoCode: String?,
    val discount: String?,
    val orderAddress: String?,
    var orderStatus: OrderStatusInfo?,
    val orderPaymentType: PaymentMethod?,
    val orderScheduleMaxTimeEdit: Int?,
    var orderScheduleRange: OrderRestaurantTimeInterval?,
    val orderScheduleTimeIntervals: ArrayList<OrderRestaurantTimeInterval>?,
    val orderScheduleStore: HashMap<String, ArrayList<OrderRestaurantTimeInterval>>?,
    val orderProducts: List<OrderProduct>?
)
