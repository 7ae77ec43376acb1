/*
 * Converts Firebase button data, possibly null, into an ExperienceBannerAction, copying title and
 * value and translating the type string into an ExperienceButtonType.
 */
@file:JvmName("ExperienceBannerActionKt")

package es.welnonix.android.presentation.main.promotions.experience.models

import es.welnonix.android.data.firebase.models.experience.ExperienceButtonActionFirebaseData

fun ExperienceButtonActionFirebaseData?.toExperienceBannerAction(): ExperienceBannerAction {
    return ExperienceBannerAction(
        this?.title,
        when {
            this?.type == ExperienceButtonType.URL.name -> ExperienceButtonType.URL
            this?.type == ExperienceButtonType.OPEN_DETAILS.name -> ExperienceButtonType.OPEN_DETAILS
            this?.type == ExperienceButtonType.TERMS_AND_CONDITIONS.name -> ExperienceButtonType.TERMS_AND_CONDITIONS
            this?.type == ExperienceButtonType.DEEP_LINK.name -> ExperienceButtonType.DEEP_LINK
            this?.type == ExperienceButtonType.URL_EXT.name -> ExperienceButtonType.URL_EXT
            else -> null
        },
        this?.value
    )
}
