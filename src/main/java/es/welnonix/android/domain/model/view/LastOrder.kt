package es.welnonix.android.domain.model.view

/**
 * A recent order on the home screen: its date and its total, both already formatted for display.
 */
data class LastOrder(
    val date: String,
    val price: String
)
