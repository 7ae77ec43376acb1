/*
 * Wraps a non-null FinalSmTicket under the transaction_payload key, the same key
 * RbiTransactionPayload uses.
 */
package com.belrabex.mo.api.body

import com.welnonix.loyalty_api.body.body.FinalSmTicket
import com.google.gson.annotations.SerializedName

data class SessionMOrderIntegration(
    @SerializedName("transaction_payload")
    val smFinalTicket: FinalSmTicket
) {

}
