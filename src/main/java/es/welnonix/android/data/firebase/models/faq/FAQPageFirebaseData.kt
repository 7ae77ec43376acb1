/*
 * Holds a required header, optional style and item list, and an integer parent item id.
 */
package es.welnonix.android.data.firebase.models.faq

data class FAQPageFirebaseData(
    val header: String,
    val headerStyle: String?,
    val items: ArrayList<FAQItemFirebaseData>?,
    val parentItemId: Int,
)
