/*
 * Holds one experience banner: display text and image, an optional date window, hidden and locked
 * flags, a loyalty requirement and three button actions.
 */
package es.welnonix.android.data.firebase.models.experience

data class ExperienceBannerFirebaseData(
    val id: Long,
    val index: Int?,
    val title: String?,
    val image: String?,
    val subtitle: String?,
    val start_date: Long?,
    val end_date: Long?,
    val isHidden: Boolean,
    val isLocked: Boolean,
    val loyalty_requirement: String?,
    val banner_action: ExperienceButtonActionFirebaseData?,
    val button_cta: ExperienceButtonActionFirebaseData?,
    val button_tac: ExperienceButtonActionFirebaseData?
)
