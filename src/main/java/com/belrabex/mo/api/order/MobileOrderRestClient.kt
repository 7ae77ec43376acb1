/*
 * Implements MobileOrderRestContract as a thin pass-through to OrderRestInterface. No method adds
 * mapping, retry or error handling, so each returned Single is exactly the Retrofit call and fails
 * with whatever error that call raises.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.body.MobileOrderBody
import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.api.response.MobileOrderCardsResult
import com.belrabex.mo.api.response.MobileOrderProcessStatus
import com.belrabex.mo.api.response.MobileOrderingRestaurantConfiguration

import io.reactivex.Single

class MobileOrderRestClient : AbstractMobileOrderRestClient<OrderRestInterface>(OrderRestInterface::class.java), MobileOrderRestContract {

    /**
     * Fetches the store resource at api/v1/stores/{store_id}.
     */
    override fun getRestaurantConfigurationDetails(restaurantId: String): Single<MobileOrderingRestaurantConfiguration> {
        return getRestInterface().getRestaurantConfiguration(restaurantId)
    }

    override fun sendOrderDetails(body: MobileOrderBody): Single<OrderSentResponse> {
        // The MobileOrderBody is sent as it is, so assembling a complete order is left to the
        // caller.
        return getRestInterface().sendOrderDetails(body)
    }

    override fun getUserCards(userId: Int): Single<MobileOrderCardsResult> {
        return getRestInterface().getUserCards(userId)
    }

    override fun awaitOrderProcess(orderId: Int, userId: String): Single<MobileOrderProcessStatus> {
        // The user id is a String here, unlike the Int user ids of the other user endpoints.
        return getRestInterface().awaitOrderProcessStatus(orderId, userId)
    }
}
