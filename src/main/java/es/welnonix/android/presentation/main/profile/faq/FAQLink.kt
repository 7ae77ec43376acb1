/*
 * One FAQ link: display text, an optional target id or url, and its kind.
 */
package es.welnonix.android.presentation.main.profile.faq

data class FAQLink (val displayText: String?,
                    val id: String?,
                    val url: String?,
                    val type: FAQLinkType)
