/*
 * Pairs a hidden flag with an optional, nullable list of banners.
 */
package es.welnonix.android.data.firebase.models.experience

data class ExperienceHeaderFirebaseData(
    val isHidden: Boolean,
    val banners: ArrayList<ExperienceBannerFirebaseData>?,
)
