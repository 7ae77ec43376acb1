/*
 * Holds a store's ordering setup: the minimum amount, delivery, small-order and time-based
 * charges, payment methods split between immediate and scheduled orders, and the scheduled time
 * slots.
 */
package es.welnonix.android.domain.model.homeria

import es.welnonix.android.domain.model.belrabex.PaymentMethod
import java.math.BigDecimal

/**
 * The order minimum is a BigDecimal, the online-payment minimum a nullable Float, and
 * scheduleStore maps string keys to lists of intervals.
 */
data class OrderRestaurantInfo (
    val storeCode: String,
    val menuType: String,
    val cityId: Int,
    val currentOrderWaitTime: Int,
    val minimumOrderAmount: BigDecimal,
    val deliveryCharges: List<GeneralCharge>,
    val smallOrderCharges: List<GeneralCharge>,
    val timeDeliveryCharges: List<TimeDeliveryCharge>,
    val paymentMethodsOrderNow: List<PaymentMethod>,
    val paymentMethodsSchedule: List<PaymentMethod>,
    val paymentDetails: PaymentDetails,
    val loyaltyStoreId: String? = null,
    val onlyPayOnline: Boolean,
    val minOrderAmountPayOnline: Float?,
    val scheduleMaximumEditTime: Int?,
    val scheduledOrderTimeSlots: ArrayList<OrderRestaurantTimeInterval>?,
    val scheduleStore: HashMap<String, ArrayList<OrderRestaurantTimeInterval>>?
)
