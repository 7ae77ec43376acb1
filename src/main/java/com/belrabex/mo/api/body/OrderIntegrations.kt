/*
 * Groups two optional loyalty integration payloads for an order; by default Gson leaves null ones
 * out of the JSON.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class OrderIntegrations(
    @SerializedName("sessionm")
    val sessionM: SessionMOrderIntegration?,
    @SerializedName("rbi_loyalty")
    val rbiLoyalty: RbiTransactionPayload?
)
