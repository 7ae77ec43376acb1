/*
 * Holds whether an abandoned-cart notification is active, with its title and delay.
 */
package es.welnonix.android.domain.model.belrabex.abandonedcart

data class AbandonedCartNotification(
    var isActive: Boolean,
    val notificationTitle: String,
    val delay: Long
)
