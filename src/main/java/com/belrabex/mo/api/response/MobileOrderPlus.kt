/*
 * Gson-mapped response holding nullable "items" and "taxes" lists; a key absent from the JSON
 * leaves its list null.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class MobileOrderPlus(
        @SerializedName("items") val itemPlus: List<MobileOrderItemPlu>?,
        @SerializedName("taxes") val taxePlus: List<MobileOrderTaxPlu>?) : BaseResponse()
