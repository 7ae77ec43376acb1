/*
 * Describes two tiers as enum constants carrying a rank id, resources, a benefit list and point
 * thresholds, and resolves a tier from a numeric rank id or from a tier string.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.welnonix.android.R

/**
 * LEVEL_ONE has pointsNeeded 0 and pointsNeededForUpgrade 15000, which matches LEVEL_TWO's
 * pointsNeeded of 15000.
 */
enum class TierLevel(
    val rankId: Int,
    @DrawableRes val tierImgId: Int,
    @StringRes val titleStringId: Int,
    @ColorRes val titleColorId: Int,
    @StringRes val subTitleStringId: Int,
    val benefits: List<TierBenefit>,
    val pointsNeeded: Int,
    @StringRes val tierInfoStringId: Int,
    @ColorRes val tierMainColorId: Int,
    @ColorRes val tierTextColorId: Int,
    @ColorRes val tierAccentColorId: Int,
    val pointsNeededForUpgrade: Int
) {
    LEVEL_ONE(
        0,
        R.drawable.ic_level_king,
        R.string.profile_tier_level_one_title,
        R.color.greyish_brown,
        R.string.profile_tier_level_one_subtitle,
        listOf(
            TierBenefit.LEVEL_ONE_BENEFIT_ONE,
            TierBenefit.LEVEL_ONE_BENEFIT_TWO,
            TierBenefit.LEVEL_ONE_BENEFIT_THREE,
            TierBenefit.LEVEL_ONE_BENEFIT_FOUR
        ),
        0,
        R.string.crowns_toolbar_tier_info_details_king,
        R.color.loyalty_orange_faded,
        R.color.brown_grey,
        R.color.brown_grey,
        15000
    ),
    LEVEL_TWO(
        1,
        R.drawable.ic_level_superking,
        R.string.profile_tier_level_two_title,
        R.color.dirt_brown,
        R.string.profile_tier_level_two_subtitle,
        listOf(
            TierBenefit.LEVEL_TWO_BENEFIT_ONE,
            TierBenefit.LEVEL_TWO_BENEFIT_TWO,
            TierBenefit.LEVEL_TWO_BENEFIT_THREE,
        ),
        15000,
        R.string.crowns_toolbar_tier_info_details_super_king,
        R.color.brown_grey,
        R.color.light_yellow_white,
        R.color.loyalty_orange_faded,
        5000
    );

    companion object {
        /**
         * Scans values() in order; a null or unmatched id throws IllegalArgumentException instead
         * of returning null, so getByRankId(1) gives LEVEL_TWO while getByRankId(2) or
         * getByRankId(null) throws.
         */
        fun getByRankId(rankId: Int?): TierLevel {
            values().forEach {
                if (rankId != null && it.rankId == rankId) {
                    return it
                }
            }
            throw IllegalArgumentException("invalid rankId")
        }

        /**
         * Matches the two strings exactly and case-sensitively; anything else, including null,
         * yields null, so callers get a nullable TierLevel.
         */
        fun fromRbiStringToTierLevel(value: String?) = when (value) {
            "Tier_1" -> LEVEL_ONE
            "Tier_2" -> LEVEL_TWO
            else -> null
        }
    }
}
