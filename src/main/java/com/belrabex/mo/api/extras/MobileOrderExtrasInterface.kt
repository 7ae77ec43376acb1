/*
 * Retrofit service definition for the extras calls: each method maps to one HTTP request, its path
 * placeholders are filled from the @Path arguments by name, and the reply is delivered as a
 * Single.
 */
package com.belrabex.mo.api.extras

import com.belrabex.mo.api.body.MobileOrderUpdateTokenBody
import com.belrabex.mo.api.response.base.BaseResponse
import com.belrabex.order.api.body.rating.RatingBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface MobileOrderExtrasInterface {

    @POST("api/v1/users/{external_user_id}")
    fun updateUserToken(@Path("external_user_id") userId: Int, @Body body: MobileOrderUpdateTokenBody): Single<BaseResponse>

    /**
     * The card is addressed by both the user id and its own id, and the request carries no body.
     */
    @DELETE("api/v1/users/{external_user_id}/cards/{id}")
    fun deleteCard(@Path("external_user_id") userId: Int, @Path("id") cardId: Int): Single<BaseResponse>

    @POST("api/v1/users/{external_user_id}/orders/{order_id}/review")
    fun sendOrderRating(@Path("external_user_id") userId: Int, @Path("order_id") orderId: String, @Body body: RatingBody): Single<BaseResponse>
}
