/*
 * Wraps parsed integrations; sessionM is null when the JSON has no "sessionm" key.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class RestaurantIntegrations(
    @SerializedName("sessionm") val sessionM: SessionMRestaurantIntegration?
)
