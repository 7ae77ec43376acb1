/*
 * Kinds of action a banner button can trigger, matched by name.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

enum class ExperienceButtonType {
    URL, URL_EXT, OPEN_DETAILS, TERMS_AND_CONDITIONS, DEEP_LINK
}
