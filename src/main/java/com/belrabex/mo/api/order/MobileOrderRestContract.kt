/*
 * Declares the order placement operations as Singles, so each call yields exactly one result or
 * one error; MobileOrderRestClient is the implementation.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.body.MobileOrderBody
import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.api.response.MobileOrderCardsResult
import com.belrabex.mo.api.response.MobileOrderProcessStatus
import com.belrabex.mo.api.response.MobileOrderingRestaurantConfiguration

import io.reactivex.Single

interface MobileOrderRestContract {

    fun getRestaurantConfigurationDetails(restaurantId: String): Single<MobileOrderingRestaurantConfiguration>

    fun sendOrderDetails(body: MobileOrderBody): Single<OrderSentResponse>

    fun getUserCards(userId: Int): Single<MobileOrderCardsResult>

    /**
     * Each subscription makes one request and yields one status response.
     */
    fun awaitOrderProcess(orderId: Int, userId: String): Single<MobileOrderProcessStatus>
}
