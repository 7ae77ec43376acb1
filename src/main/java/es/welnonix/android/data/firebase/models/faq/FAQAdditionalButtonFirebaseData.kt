/*
 * Holds a nullable link and title, plus an integer hidden value.
 */
package es.welnonix.android.data.firebase.models.faq

data class FAQAdditionalButtonFirebaseData(
    val link: String?,
    val title: String?,
    val hidden: Int
)
