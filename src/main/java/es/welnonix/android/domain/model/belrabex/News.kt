/*
 * Holds a news entry with an image, a section, and an optional category, item and url.
 */
package es.welnonix.android.domain.model.belrabex

data class News (
    val id: Int,
    val name: String,
    var image: String,
    var section: String,
    var category: String?,
    var item: String?,
    var url: String?
)
