/*
 * Retrofit definitions for placing an order and the calls around it; each path placeholder is
 * bound from the @Path argument with the same name.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.body.MobileOrderBody
import com.belrabex.mo.api.order.response.OrderSentResponse
import com.belrabex.mo.api.response.MobileOrderCardsResult
import com.belrabex.mo.api.response.MobileOrderProcessStatus
import com.belrabex.mo.api.response.MobileOrderingRestaurantConfiguration

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderRestInterface {

    @GET("api/v1/stores/{store_id}")
    fun getRestaurantConfiguration(@Path("store_id") restaurantId: String): Single<MobileOrderingRestaurantConfiguration>

    @POST("api/v1/orders")
    fun sendOrderDetails(@Body body: MobileOrderBody): Single<OrderSentResponse>

    @GET("api/v1/users/{user_id}/cards")
    fun getUserCards(@Path("user_id") userId: Int): Single<MobileOrderCardsResult>

    @GET("/api/v1/users/{external_user_id}/orders/{order_id}/processed")
    fun awaitOrderProcessStatus(@Path("order_id") orderId: Int, @Path("external_user_id") userId: String): Single<MobileOrderProcessStatus>
}
