/*
 * Gson-mapped pair linking a tax id to a plu number.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class MobileOrderTaxPlu(
        @SerializedName("tax_id") val taxId: Long,
        @SerializedName("plu") val plu: Long)
