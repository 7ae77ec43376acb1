/*
 * One order in the history, with its placed and pickup times kept as raw strings.
 */
package com.belrabex.mo.api.orderhistory.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only status is nullable, so an order may arrive without one.
 */
data class OrderResponse(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("placed_at") val placedTimestamp: String,
    @Expose @SerializedName("pickup_time") val pickupTimestamp: String,
    @Expose @SerializedName("status") val status: String?
)
