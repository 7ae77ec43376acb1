package es.welnonix.android.domain.model.belrabex

/**
 * A saved delivery address as the old profile screen listed it: type is "home" or "other", name
 * the user's label, address the full text, and last marks the address used last.
 */
data class DeliveryAddress(
    val id: Int,
    val type: String,
    val name: String,
    val address: String,
    val last: Boolean
)
