/*
 * Implements MobileOrderExtrasContract by forwarding each call to the Retrofit interface returned
 * by getRestInterface(), so every method yields that interface's Single unchanged and any error
 * reaches the subscriber as the call raised it.
 */
package com.belrabex.mo.api.extras

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.body.MobileOrderUpdateTokenBody
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.order.api.body.rating.RatingBody

import io.reactivex.Single

class MobileOrderExtrasClient : AbstractMobileOrderRestClient<MobileOrderExtrasInterface>(MobileOrderExtrasInterface::class.java), MobileOrderExtrasContract {

    override fun updateUserToken(userId: Int, language: String, token: String): Single<BaseResponse> {
        // The two loose strings are packed into one MobileOrderUpdateTokenBody, language first and
        // then token, because the endpoint takes them as a single request body.
        return getRestInterface().updateUserToken(userId, MobileOrderUpdateTokenBody(language, token))
    }

    override fun deleteCard(userId: Int, cardId: Int): Single<BaseResponse> {
        return getRestInterface().deleteCard(userId, cardId)
    }

    override fun sendRating(userId: Int, orderId: String, body: RatingBody): Single<BaseResponse> {
        return getRestInterface().sendOrderRating(userId, orderId, body)
    }
}
