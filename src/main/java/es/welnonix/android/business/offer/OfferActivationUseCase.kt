package es.welnonix.android.business.offer

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.OfferListItemType

/**
 * Business logic for offer activation/purchase decisions
 * This object encapsulates the business rules for determining if an offer should trigger a purchase flow
 */
object OfferActivationUseCase {
    
    /**
     * Determines if an offer should trigger a purchase flow
     * Business rules:
     * - Only AFFORDABLE_OFFER type offers can be purchased
     * - Offer must match the given ID
     * - Must be a regular rewards offer (not merchant, passcode, or sorteo)
     * @param offerId The ID of the offer to check
     * @param offers The list of available offers
     * @return true if the offer should trigger a purchase flow, false otherwise
     */
    fun shouldPurchaseOffer(offerId: String, offers: List<OfferListItem>): Boolean {
        // The casts to Offer run only after the AFFORDABLE_OFFER check passes, because &&
        // short-circuits, so items of other types are never cast. One matching item is enough, and
        // an empty list gives false.
        return offers.any { item ->
            item.getItemType() == OfferListItemType.AFFORDABLE_OFFER && 
            (item.getItem() as Offer).rewardStoreOfferId == offerId &&
            !(item.getItem() as Offer).isMerchantOffer &&
            !(item.getItem() as Offer).isPasscodeOffer &&
            !(item.getItem() as Offer).isSorteoOffer
        }
    }
}
