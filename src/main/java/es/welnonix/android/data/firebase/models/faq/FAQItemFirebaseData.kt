/*
 * Holds one FAQ entry: a required string id, nullable texts, integer flags, a float order and
 * optional extra buttons.
 */
package es.welnonix.android.data.firebase.models.faq

data class FAQItemFirebaseData(
    val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val type: String?,
    val hidden: Int,
    val hasContactButton: Int,
    val order: Float,
    val additionalButtons: ArrayList<FAQAdditionalButtonFirebaseData>?
)
