/*
 * Public contract for checking a voucher code, giving the resulting Promo as an RxJava Single.
 */
package com.belrabex.mo.api.promo.client

import com.belrabex.mo.api.response.promo.Promo

import io.reactivex.Single

interface PromoRestClient {


    fun checkVoucher(storeId: String, userId: String, promoCode: String): Single<Promo>

    companion object {

        // The getter builds a new DefaultPromoRestClient on each access.
        val default: PromoRestClient
            get() = DefaultPromoRestClient()
    }
}
