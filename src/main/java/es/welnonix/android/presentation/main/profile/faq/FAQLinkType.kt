/*
 * Says whether a FAQ link points to another question or to a web page.
 */
package es.welnonix.android.presentation.main.profile.faq

enum class FAQLinkType {
    LINKED_QUESTION,
    WEB_LINK
}
