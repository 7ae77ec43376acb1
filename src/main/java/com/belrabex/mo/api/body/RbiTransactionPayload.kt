/*
 * Wraps a nullable RbiTicket under the JSON key transaction_payload.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class RbiTransactionPayload(
    @SerializedName("transaction_payload")
    val transactionPayload: RbiTicket?
)
