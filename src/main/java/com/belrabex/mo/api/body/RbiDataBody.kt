/*
 * Mutable holder whose three fields all start null, so callers can fill them in one at a time.
 */
package com.belrabex.mo.api.body

data class RbiDataBody(
    var rbiTransactionId: String? = null,
    var rbiRedeemedOfferCode: String? = null,
    var rbiTicket: RbiTicket? = null
)
