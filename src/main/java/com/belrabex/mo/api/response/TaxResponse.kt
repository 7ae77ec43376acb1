/*
 * Gson reads the JSON key item_ids into affectedIds, and because every field is nullable, missing
 * keys stay null.
 */
package com.belrabex.mo.api.response

import com.google.gson.annotations.SerializedName

data class TaxResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("item_ids") val affectedIds: List<Int>?,
)
