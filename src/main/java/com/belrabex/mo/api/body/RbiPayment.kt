/*
 * Describes one payment by amount and type, with an optional card token that defaults to null.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RbiPayment(
    @Expose
    @SerializedName("amount")
    val amount: Long,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("ccToken")
    val ccToken: String? = null
)
