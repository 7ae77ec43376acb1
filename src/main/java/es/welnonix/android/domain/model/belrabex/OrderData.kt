package es.welnonix.android.domain.model.belrabex

/**
 * The orders placed on one day, under that day's date header.
 */
data class OrderData(
    val date: String,
    val orders: List<Order>
)
