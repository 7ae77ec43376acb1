package es.welnonix.android.domain.model.belrabex

/**
 * One movement of the user's crowns (loyalty points): positive when earned, negative when spent.
 */
data class CrownTransaction(
    val points: Int,
    val title: String,
    val subtitle: String
)
