/*
 * Extra FAQ button data: an optional link and title, with an integer hidden value.
 */
package es.welnonix.android.presentation.main.profile.faq

data class FAQAdditionalButton(val link: String?,
                               val title: String?,
                               val hidden: Int)
