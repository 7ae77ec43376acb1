package es.welnonix.android.business.usecase

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferTierType

import es.welnonix.android.presentation.profile.crowns.levels.TierLevel

/**
 * Use case for checking if an offer is compatible with a user's current king level.
 *
 * Validates king-tier offers (e.g., "King", "Super King") by comparing user's level with required minimum.
 *
 * Compatibility rules:
 * - "King" offers: requires user level LEVEL_ONE or LEVEL_TWO
 * - "Super King" offers: requires user level LEVEL_TWO
 * - Offers without a tier: always compatible
 * - Any other case: not compatible
 */
class IsOfferForTierUsecase {

    /**
     * Checks if an offer is compatible with the user's current king level.
     *
     * @param offer The offer to validate. Uses customData.tier to check for king offers.
     * @param userTier The user's current king level (e.g., LEVEL_ONE, LEVEL_TWO, or other).
     * @return true if the offer is compatible with the user's level, false otherwise.
     */
    operator fun invoke(offer: Offer, userTier: Int): Boolean = when {
        // A King offer for a user at any other level is not caught here or by the empty-tier
        // branch below, so it ends as false.
        offer.customData?.tier == OfferTierType.KING.tierName &&
                (userTier == TierLevel.LEVEL_ONE.rankId || userTier == TierLevel.LEVEL_TWO.rankId) -> true
        // Super King needs exactly LEVEL_TWO; a LEVEL_ONE user gets false.
        offer.customData?.tier == OfferTierType.SUPER_KING.tierName && userTier == TierLevel.LEVEL_TWO.rankId -> true
        // A null customData, null tier or empty tier all count as no tier, so the offer suits
        // every level.
        offer.customData?.tier.isNullOrEmpty() -> true
        else -> false
    }

}
