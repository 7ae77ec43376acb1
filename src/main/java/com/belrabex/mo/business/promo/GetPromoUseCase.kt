/*
 * Fetches the promo for a code from the default promo repository as a Single, without further
 * mapping.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.data.promo.PromoRepository

import io.reactivex.Single

class GetPromoUseCase {
    fun execute(promoCode: String): Single<Promo> {
        return PromoRepository.getDefault().getPromo(promoCode)
    }
}
