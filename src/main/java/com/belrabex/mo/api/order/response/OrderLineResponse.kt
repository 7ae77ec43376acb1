/*
 * One order line as Gson reads it, with its size, quantity and total price.
 */
package com.belrabex.mo.api.order.response

import com.google.gson.annotations.SerializedName

/**
 * Ingredients and modifiers use this same type, so a line can hold nested lines to any depth.
 */
data class OrderLineResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("size")
    val size: String,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("total_price")
    val totalPrice: Double,

    @SerializedName("ingredients")
    val ingredients: List<OrderLineResponse>,

    @SerializedName("modifiers")
    val modifiers: List<OrderLineResponse>
)
