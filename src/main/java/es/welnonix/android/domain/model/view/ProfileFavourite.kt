package es.welnonix.android.domain.model.view

/**
 * A favourite shown on the home and profile screens: a single product (isProduct) or a saved
 * order, with its picture, title and description.
 */
data class ProfileFavourite(
    val image: String,
    val title: String,
    val description: String,
    val isProduct: Boolean
)
