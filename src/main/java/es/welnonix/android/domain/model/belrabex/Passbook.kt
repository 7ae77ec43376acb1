/*
 * Passbook is a plain holder for a passbook's id, name, description and image path.
 */
package es.welnonix.android.domain.model.belrabex

data class Passbook(
    val id: Int,
    val name: String,
    val description: String,
    val imagePath: String
)
