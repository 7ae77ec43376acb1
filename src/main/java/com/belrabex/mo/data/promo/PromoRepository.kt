/*
 * Defines promo-code lookup as a Single of Promo, with getDefault creating a fresh REST-backed
 * implementation.
 */
package com.belrabex.mo.data.promo

import com.belrabex.mo.api.response.promo.Promo

import io.reactivex.Single

interface PromoRepository {

    fun getPromo(promoCode: String): Single<Promo>

    companion object {
        fun getDefault(): PromoRepository {
            return RestPromoRepository()
        }
    }

}
