package com.belrabex.mo.model.domain

/**
 * The information of the restaurant suitable for the order process
 * @property [id] restaurant's unique identifier
 * @property [name] the name of the restaurant
 * @property [paymentMethods] the accepted payment methods that could be used for ordering
 * @property [orderTypes] the accepted order types
 * @property [pickupTimes] the pickup times for the restaurant
 */
data class OrderRestaurantConfigurationDetails(
    val id: String,
    val name: String,
    val paymentMethods: List<MobileOrderingPaymentMethod>,
    val orderTypes: List<MobileOrderingOrderType>,
    val pickupTimes: List<String>,
    val sessionMId: String?
)
