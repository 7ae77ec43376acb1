/*
 * Immutable holder for a favourite product; every field is non-null.
 */
package es.welnonix.android.domain.model.belrabex

data class FavouriteProduct(
    val id: Int,
    val name: String,
    val description: String,
    val badge: String,
    val pictureLink: String
)
