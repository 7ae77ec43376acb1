/*
 * Implements PromoRestClient by delegating to the restInterface inherited from
 * AbstractMobileOrderRestClient, which is given the PromoRestInterface class.
 */
package com.belrabex.mo.api.promo.client

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.promo.CheckVoucherBody
import com.belrabex.mo.api.response.promo.Promo

import io.reactivex.Single

internal class DefaultPromoRestClient : AbstractMobileOrderRestClient<PromoRestInterface>(PromoRestInterface::class.java), PromoRestClient {
    override fun checkVoucher(storeId: String, userId: String, promoCode: String): Single<Promo> {
        // Packs the arguments into one body in the order store, user, code; the Single sends the
        // request only when subscribed.
        return restInterface.checkVoucher(CheckVoucherBody(storeId, userId, promoCode))
    }

}
