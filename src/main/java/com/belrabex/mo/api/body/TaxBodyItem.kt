/*
 * Gson item with nullable id, name and type, plus a non-null quantity and a basePrice that is
 * written as base_unit_price.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

data class TaxBodyItem(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("base_unit_price")
    val basePrice: Double,
    @SerializedName("type")
    val type: String?
)
