/*
 * Picks offers for the profile tab: those owned or affordable, owned ones first, capped at five.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.model.domain.loyalty.Offer

private const val OFFERS_NUMBER = 5

class GetOffersForProfileTabUseCase {
    operator fun invoke(offers: List<Offer>): List<Offer> {
        // The Boolean descending sort is stable, so owned offers lead and each group keeps its
        // input order.
        val filteredOffers = offers
          .filter { it.isOwned || it.isAffordable && !it.isOwned }
          .sortedByDescending { it.isOwned }

        return if (filteredOffers.size >= OFFERS_NUMBER) {
            filteredOffers.take(OFFERS_NUMBER)
        } else {
            filteredOffers
        }
    }
}
