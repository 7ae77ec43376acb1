package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.model.domain.loyalty.Offer

/**
 * Interface used for communication between offer product and parent view.
 */
interface OfferProductInteractionCallback {
    /**
     * Both callbacks pass the affected offer back to the parent view.
     */
    fun onOfferRemoved(offer: Offer)
    fun onOfferModified(offer: Offer)
}
