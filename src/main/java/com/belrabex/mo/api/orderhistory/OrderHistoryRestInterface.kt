/*
 * Retrofit endpoint that fetches one page of a user's order history.
 */
package com.belrabex.mo.api.orderhistory

import com.belrabex.mo.api.orderhistory.response.OrderHistoryPageResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderHistoryRestInterface {
    /**
     * For example, user 7 and page 2 request /api/v1/users/7/orders?page=2.
     */
    @GET("/api/v1/users/{external_user_id}/orders")
    fun getOrderHistoryPage(
        @Path("external_user_id") externalUserId: Int,
        @Query("page") page: Int
    ): Single<OrderHistoryPageResponse>
}
