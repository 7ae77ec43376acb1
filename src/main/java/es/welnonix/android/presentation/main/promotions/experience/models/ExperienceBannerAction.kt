/*
 * Button label, kind and action value, all optional and defaulting to null.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

data class ExperienceBannerAction(
    val buttonTitle: String? = null,
    val buttonType: ExperienceButtonType? = null,
    val buttonActionValue: String? = null
)
