/*
 * Looks up an offer category in a list, either by internal-name prefix or by the exclusive flag.
 */
@file:JvmName("OfferCategoryKt")

package com.belrabex.mo.model.domain.loyalty

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response.RewardStoreOfferResponse

fun List<OfferCategory>.getOfferCategory(offer: RewardStoreOfferResponse): OfferCategory? {
    if (offer.offerDetails.internalName == null || offer.offerDetails.internalName!!.length <= 3) {
        return null
    }

    // For example, "AMZ12" gives the key "AMZ"; a three-character name has already returned null
    // above.
    val keyName = offer.offerDetails.internalName?.substring(0,3)

    return this.find { it.keyName == keyName }

}


fun List<OfferCategory>.getExclusiveOfferCategory(): OfferCategory? {
    return this.find { it.isExclusive == true }
}
