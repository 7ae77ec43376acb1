/*
 * Request body that Gson serializes under the SerializedName keys. It carries the purchase date,
 * ticket number, amount and restaurant, all as strings.
 */
package com.belrabex.mo.api.summer_campaign.payloads

import com.google.gson.annotations.SerializedName

/**
 * originChannel defaults to "MO", so callers pass only the purchase fields.
 */
data class SummerCampaignAssignCodeBody(
    @SerializedName("originChannel")
    val originChannel: String = "MO",
    @SerializedName("date")
    val date: String,
    @SerializedName("ticketNumber")
    val ticketNumber: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("restaurant")
    val restaurant: String,
)
