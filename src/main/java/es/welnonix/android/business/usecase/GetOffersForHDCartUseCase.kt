/*
 * Keeps offers that are owned or affordable, available for home delivery, and have no custom-data
 * subtype; an offer with no custom data counts as having none.
 */
package es.welnonix.android.business.usecase

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnHD

object GetOffersForHDCartUseCase {

    operator fun invoke(offers: List<Offer>): List<Offer> {
        return offers.filter { offer -> (offer.isOwned || (offer.isAffordable && !offer.isOwned))
                && offer.isAvailableOnHD()
                && offer.customData?.subtype == null }
    }
}
