/*
 * The two FAQ header styles; FAQPage's converter maps any unknown string to LIGHT.
 */
package es.welnonix.android.presentation.main.profile.faq

enum class FAQHeaderStyle {
    DARK,
    LIGHT
}
