/*
 * Retrofit description of the voucher check endpoint, posting a CheckVoucherBody and parsing the
 * reply into a Promo.
 */
package com.belrabex.mo.api.promo.client

import com.belrabex.mo.api.promo.CheckVoucherBody
import com.belrabex.mo.api.response.promo.Promo

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PromoRestInterface {

    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host, dropping any
     * path in the base URL.
     */
    @POST("/api/v1/vouchers/check")
    fun checkVoucher(@Body body: CheckVoucherBody): Single<Promo>
}
