/*
 * Describes one order line for Gson to map to JSON, including ingredients and modifiers whose
 * chosen options are themselves nested BodyItem values.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

/**
 * Quantity and basePrice must be supplied; size defaults to an empty string and isOfferProduct to
 * false.
 */
data class BodyItem(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("size")
    val size: String? = "",
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("base_unit_price")
    val basePrice: Double,
    @SerializedName("ingredients")
    val ingredients: List<BodyModifier>? = null,
    @SerializedName("modifiers")
    val modifiers: List<BodyModifier>? = null,
    @SerializedName("is_discounted")
    val isOfferProduct: Boolean = false,
)
