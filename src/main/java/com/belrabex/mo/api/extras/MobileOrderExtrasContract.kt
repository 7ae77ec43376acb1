/*
 * Declares the extra user operations as Rx Singles of BaseResponse, so callers depend on this
 * contract rather than on Retrofit; MobileOrderExtrasClient is the implementation.
 */
package com.belrabex.mo.api.extras

import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.order.api.body.rating.RatingBody

import io.reactivex.Single

interface MobileOrderExtrasContract {

    fun updateUserToken(userId: Int, language: String, token: String): Single<BaseResponse>
    fun deleteCard(userId: Int, cardId: Int): Single<BaseResponse>
    fun sendRating(userId: Int, orderId: String, body: RatingBody): Single<BaseResponse>

}
