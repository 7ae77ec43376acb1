/*
 * Holds the SessionM integration's identifier, which Gson reads from the "external_id" key.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class SessionMRestaurantIntegration(
    @SerializedName("external_id") val sessionMId: String
)
