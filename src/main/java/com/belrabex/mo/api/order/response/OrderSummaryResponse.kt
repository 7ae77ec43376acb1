/*
 * Holds one order's id, type and status as read from JSON by Gson.
 */
package com.belrabex.mo.api.order.response

import com.google.gson.annotations.SerializedName

data class OrderSummaryResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String
)
