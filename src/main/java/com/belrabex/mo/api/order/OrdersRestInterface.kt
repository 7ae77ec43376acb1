/*
 * Retrofit definitions for reading and acting on a user's existing orders, all scoped under the
 * user's external id except the transactions lookup. Paths that start with a slash resolve from
 * the host root of the base URL, while the one without a slash resolves against the base URL's own
 * path.
 */
package com.belrabex.mo.api.order

import com.belrabex.mo.api.order.body.RescheduleInfoBody
import com.belrabex.mo.api.order.response.MobileOrderProcessingTransactionsResponse
import com.belrabex.mo.api.order.response.OrderOverviewResponse
import com.belrabex.mo.api.order.response.OrderResponse
import com.belrabex.mo.api.order.response.OrderSummaryOverviewResponse
import com.belrabex.mo.api.response.base.BaseResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrdersRestInterface {

    @GET("/api/v1/users/{external_user_id}/orders/{order_id}")
    fun getOrderById(@Path("external_user_id") externalUserId: Int, @Path("order_id") orderId: Int): Single<OrderResponse>

    @GET("/api/v1/users/{external_user_id}/orders/latest_ongoing")
    fun getLatestOngoingOrder(@Path("external_user_id") externalUserId: Int): Single<OrderOverviewResponse>

    /**
     * Returns the server's BaseResponse, and a non-2xx status arrives as an error rather than as a
     * value.
     */
    @POST("/api/v1/users/{external_user_id}/orders/{order_id}/cancel")
    fun cancelOngoingOrder(@Path("external_user_id") externalUserId: Int, @Path("order_id") orderId: Long?): Single<BaseResponse>

    /**
     * With a Completable return type, Retrofit discards any response body: a 2xx status completes
     * it and any other status errors it.
     */
    @POST("/api/v1/users/{external_user_id}/orders/{order_id}/confirm")
    fun confirmOrder(@Path("external_user_id") externalUserId: Int, @Path("order_id") orderId: Long?): Completable

    @GET("/api/v1/users/{external_user_id}/orders/latest_ongoing_summary")
    fun getLatestOngoingOrderSummary(@Path("external_user_id") externalUserId: Int): Single<OrderSummaryOverviewResponse>

    @GET("/api/v1/users/{external_user_id}/orders/latest_summary")
    fun getLastOrderSummary(@Path("external_user_id") externalUserId: Int): Single<OrderOverviewResponse>

    @POST("/api/v1/users/{external_user_id}/orders/{order_id}/reschedule")
    fun rescheduleOrder(
        @Body rescheduleInfoBody: RescheduleInfoBody,
        @Path("external_user_id") externalUserId: Int,
        @Path("order_id") orderId: Long?
    ): Single<BaseResponse>

    @GET("api/v1/integrations/ongoing-sessionm-transactions")
    fun getProcessingTransactions(): Single<MobileOrderProcessingTransactionsResponse>
}
