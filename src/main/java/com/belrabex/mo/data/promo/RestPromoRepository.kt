/*
 * Resolves a promo code through the REST client's voucher check, scoped to the restaurant and user
 * the host app reports through the callback contract.
 */
package com.belrabex.mo.data.promo

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.promo.client.PromoRestClient
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.utils.flatMapBelrabexError

import io.reactivex.Single

internal class RestPromoRepository(
    private val client: PromoRestClient = PromoRestClient.default,
    private val callbackContract: MobileOrderingModule.CallbackContract = MobileOrderingModule.callbackContract
) : PromoRepository {

    override fun getPromo(promoCode: String): Single<Promo> {
        // Restaurant and user id are read on each call, not at construction.
        return client.checkVoucher(callbackContract.getRestaurantId(), callbackContract.getUserExternalId().toString(), promoCode)
            .flatMapBelrabexError()
    }
}
