/*
 * Models one FAQ entry with its text, type, links and buttons, and converts type strings to
 * FAQItemType.
 */
package es.welnonix.android.presentation.main.profile.faq

data class FAQItem(
    val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val type: FAQItemType?,
    val hidden: Boolean,
    val hasContactButton: Boolean,
    val order: Float,
    var links: List<FAQLink>?,
    var isCollapsed: Boolean = false,
    val additionalButtons: List<FAQAdditionalButton>?
) {
    /**
     * Returns null when links is null, so callers must handle null separately from false.
     */
    fun hasLinks(): Boolean? = links?.isNotEmpty()

    fun descriptionIsHtml(): Boolean {
        description?.let {
            // Text counts as HTML when it has a closing tag or a line break tag: "a<br>b" is HTML,
            // "a < b" is not.
            return it.contains("</") || it.contains("<br>")
        }
        return false
    }
}

/**
 * Only exact enum names match, so null or "menu" in lower case falls back to QUESTION.
 */
fun String?.toFAQItemTypeEnum(): FAQItemType {
    return when (this) {
        FAQItemType.QUESTION.name -> FAQItemType.QUESTION
        FAQItemType.MENU.name -> FAQItemType.MENU
        FAQItemType.INFO_BOX.name -> FAQItemType.INFO_BOX
        else -> FAQItemType.QUESTION
    }
}
