/*
 * Data model pairing a category's id, title, type, visibility, icon and tier requirement with its
 * mutable banner list.
 */
package es.welnonix.android.presentation.main.promotions.experience.models

data class ExperienceCategoryItem(val id: Long, val title: String, val type: CategoryTypeEnum,
                                  var isHidden: Boolean, var iconUrl: String,
                                  val tierRequirement: LoyaltyTierEnum,
                                  var banners: ArrayList<ExperienceBannerItem>) {
}
