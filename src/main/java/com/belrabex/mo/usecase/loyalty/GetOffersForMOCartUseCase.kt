/*
 * Filters offers for the cart. It keeps those that are owned or affordable, usable on the order's
 * channel, and without a customData subtype, and it keeps the input order.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnAutoking
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase.isAvailableOnMO

object GetOffersForMOCartUseCase {

    operator fun invoke(offers: List<Offer>, orderType: OrderType): List<Offer> {
        return offers.filter { offer ->
            val shouldBeVisibleInMOCart = offer.isOwned || offer.isAffordable && !offer.isOwned

            // AUTOKING orders need the ak code; every other order type needs the mo code.
            if(orderType == OrderType.AUTOKING){
                shouldBeVisibleInMOCart &&
                        offer.isAvailableOnAutoking() &&
                        offer.customData?.subtype == null
            }else{
                shouldBeVisibleInMOCart &&
                        offer.isAvailableOnMO() &&
                        offer.customData?.subtype == null
            }
        }
    }
}
