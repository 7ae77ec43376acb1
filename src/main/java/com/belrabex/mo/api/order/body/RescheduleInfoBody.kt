/*
 * Request body that sends a new pickup time under the Gson key pickup_time.
 */
package com.belrabex.mo.api.order.body

import com.google.gson.annotations.SerializedName

data class RescheduleInfoBody(
    @SerializedName("pickup_time")
    val pickupTime: String
)
