/*
 * Holds one parsed page of order history: a count, links to the adjacent pages, and the orders.
 */
package com.belrabex.mo.api.orderhistory.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Also inherits any fields that BaseResponse declares.
 */
data class OrderHistoryPageResponse(
    @Expose @SerializedName("count") val count: Int,
    @Expose @SerializedName("next") val nextUrl: String,
    @Expose @SerializedName("previous") val previousUrl: String,
    @Expose @SerializedName("results") val orders: List<OrderResponse>
) : BaseResponse()
