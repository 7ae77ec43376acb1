/*
 * Describes a transaction ticket for Gson: channel, created value, service mode, status, nested
 * details and transaction id.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RbiTicket(
    @Expose
    @SerializedName("channel")
    val channel: String,
    @Expose
    @SerializedName("created")
    val created: String,
    @Expose
    @SerializedName("serviceMode")
    val serviceMode: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("transactionDetails")
    val transactionDetails: RbiTransactionDetails,
    @Expose
    @SerializedName("transactionId")
    val transactionId: String
)
