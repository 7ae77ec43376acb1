/*
 * Credentials body that Gson serializes with the snake_case keys grant_type, client_id,
 * client_secret and scopes. Scopes is sent as a single string.
 */
package com.belrabex.mo.api.summer_campaign.payloads

import com.google.gson.annotations.SerializedName

data class SummerCampaignAuthBody(
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("scopes")
    val scopes: String,
)
