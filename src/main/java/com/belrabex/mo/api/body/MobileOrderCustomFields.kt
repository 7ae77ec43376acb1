/*
 * Carries extra order fields for Gson, each under a snake_case JSON key; the shift property's key
 * does not match its name.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class MobileOrderCustomFields(
    @SerializedName("user_salesforce_id")
    var shift: String?,
    @SerializedName("table_number")
    val tableNumber: String = "",
    @SerializedName("refill_code")
    val qrRefillCode: String?
)
