package es.welnonix.android.domain.model.homeria

/**
 * A city served by home delivery, as listed when the user types an address's city.
 */
data class City(
    val name: String
)
