/*
 * Reports whether the cart currently holds an offer, by testing the cart's offer value for
 * non-null.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions

class GetPromoRequiresLock(private val cart: MobileOrderCartActions = MobileOrderCart.getInstance()) {
    operator fun invoke() = cart.getOffer().value != null
}
