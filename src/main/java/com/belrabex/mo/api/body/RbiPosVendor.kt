/*
 * Describes the point-of-sale side of a transaction for Gson: store, terminal, operator, POS type
 * and transaction id.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RbiPosVendor(
    @Expose
    @SerializedName("operator")
    val operator: String? = null,
    @Expose
    @SerializedName("posType")
    val posType: String,
    @Expose
    @SerializedName("storeId")
    val storeBKCode: String,
    @Expose
    @SerializedName("terminal")
    val terminal: String?,
    @Expose
    @SerializedName("transactionId")
    val transactionId: String
)
