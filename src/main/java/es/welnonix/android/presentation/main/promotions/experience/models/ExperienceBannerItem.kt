/*
 * Mutable record for one experience banner: display texts, visibility and lock flags, a required
 * tier, and separate optional actions for banner, button, terms and details.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

data class ExperienceBannerItem(
    var id: Long,
    var title: String?,
    var categoryTitle: String?,
    var subtitles: String?,
    var imageUrl: String?,
    var iconUrl: String?,
    var isHidden: Boolean,
    var isLocked: Boolean,
    var description: String?,
    val tierRequirement: LoyaltyTierEnum,
    var bannerAction: ExperienceBannerAction?,
    var buttonAction: ExperienceBannerAction?,
    var termsAndConditionsAction: ExperienceBannerAction?,
    var instructions: ArrayList<String>?,
    var buttonDetailsAction: ExperienceBannerAction?,
    var buttonDetailsTac: ExperienceBannerAction?
)
