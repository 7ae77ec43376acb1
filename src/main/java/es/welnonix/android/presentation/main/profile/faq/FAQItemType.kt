/*
 * The three FAQ item kinds; unknown strings become QUESTION when converted.
 */
package es.welnonix.android.presentation.main.profile.faq

enum class FAQItemType {
    QUESTION,
    MENU,
    INFO_BOX
}
