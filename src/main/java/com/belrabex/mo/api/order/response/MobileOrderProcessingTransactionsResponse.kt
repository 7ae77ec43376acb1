/*
 * Response whose results array Gson maps to a list of FinalSmTicket, alongside the fields
 * inherited from BaseResponse.
 */
package com.belrabex.mo.api.order.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.welnonix.loyalty_api.body.body.FinalSmTicket
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobileOrderProcessingTransactionsResponse : BaseResponse() {

    @Expose
    @SerializedName("results")
    var transactions: List<FinalSmTicket>? = null
}
