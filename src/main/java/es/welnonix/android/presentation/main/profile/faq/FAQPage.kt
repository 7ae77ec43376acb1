/*
 * One FAQ page: an optional header, its style, the items and a parent item id.
 */
package es.welnonix.android.presentation.main.profile.faq

data class FAQPage (
    val header: String?,
    val headerStyle: FAQHeaderStyle?,
    val items: List<FAQItem>?,
    val parentItemId: Int?
)

/**
 * Only the exact string "DARK" gives DARK; null or any other value gives LIGHT.
 */
fun String?.toFAQHeaderStyleEnum(): FAQHeaderStyle {
    return when (this) {
        FAQHeaderStyle.DARK.name -> FAQHeaderStyle.DARK
        else -> FAQHeaderStyle.LIGHT
    }
}
