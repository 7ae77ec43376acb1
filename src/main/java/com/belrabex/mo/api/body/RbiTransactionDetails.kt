/*
 * Gson body for one transaction: currency, order lines, point-of-sale vendor and payments. Every
 * field carries @Expose, so a Gson that excludes unexposed fields still keeps them.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RbiTransactionDetails(
    @Expose
    @SerializedName("currency")
    val currency: String,

    @Expose
    @SerializedName("order")
    val order: List<RbiTransactionOrder>,

    @Expose
    @SerializedName("posVendor")
    val posVendor: RbiPosVendor,

    @Expose
    @SerializedName("payments")
    val payments: List<RbiPayment>
) {

}
