/*
 * True only for a non-null offer with at least one cart product.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.model.domain.loyalty.Offer

object CheckOfferRequiresLockUseCase {

    fun Offer?.requiresLock(productsInCart: Int) =
        this != null && productsInCart > 0
}
