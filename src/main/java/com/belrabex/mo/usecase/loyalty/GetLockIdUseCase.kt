/*
 * Reads lockId from the first userOffers entry; a null or empty list throws.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.model.domain.loyalty.Offer

object GetLockIdUseCase {

    fun Offer.getLockId() = userOffers!![0].lockId
}
