/*
 * Each tier benefit pairs a string resource for its text, a drawable for its icon and a color
 * resource that tints the icon. Entries prefixed LEVEL_ONE share the brown_grey tint, and those
 * prefixed LEVEL_TWO share pumpkin. The first and fourth level-one entries reuse the same burger
 * icon.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import androidx.annotation.ColorRes

import es.welnonix.android.R

enum class TierBenefit(val benefit: Int, val iconDrawableId: Int, @ColorRes val benefitIconTintId: Int) {
    LEVEL_ONE_BENEFIT_ONE(R.string.profile_tier_level_one_benefit_one, R.drawable.ic_king_benefit_4_burger, R.color.brown_grey),
    LEVEL_ONE_BENEFIT_TWO(R.string.profile_tier_level_one_benefit_two, R.drawable.ic_king_benefit_3_offers, R.color.brown_grey),
    LEVEL_ONE_BENEFIT_THREE(R.string.profile_tier_level_one_benefit_three, R.drawable.ic_king_benefit_1_crown, R.color.brown_grey),
    LEVEL_ONE_BENEFIT_FOUR(R.string.profile_tier_level_one_benefit_four, R.drawable.ic_king_benefit_4_burger, R.color.brown_grey),
    LEVEL_TWO_BENEFIT_ONE(R.string.profile_tier_level_two_benefit_one, R.drawable.ic_product, R.color.pumpkin),
    LEVEL_TWO_BENEFIT_TWO(R.string.profile_tier_level_two_benefit_two, R.drawable.ic_oferta, R.color.pumpkin),
    LEVEL_TWO_BENEFIT_THREE(R.string.profile_tier_level_two_benefit_three, R.drawable.ic_exclusive, R.color.pumpkin),

}
