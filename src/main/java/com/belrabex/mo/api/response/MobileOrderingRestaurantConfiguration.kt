package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * specification for Mobile Ordering API service's MO restaurant config API response.
 */
data class MobileOrderingRestaurantConfiguration(
    @SerializedName("name") val name: String,
    @SerializedName("external_id") val externalId: String,
    @SerializedName("is_active") val is_active: Boolean,
    @SerializedName("payment_methods") val payment_methods: List<String>,
    @SerializedName("order_types") val orderTypes: List<String>,
    @SerializedName("pickup_times") val pickupTimes: List<String>,
    @SerializedName("integrations") val integrations: RestaurantIntegrations
) : BaseResponse()
