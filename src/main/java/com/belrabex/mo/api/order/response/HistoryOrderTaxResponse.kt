/*
 * One tax entry of an order, read by Gson into OrderResponse.taxes, with its id, name, quantity
 * and total price.
 */
package com.belrabex.mo.api.order.response

import com.google.gson.annotations.SerializedName

class HistoryOrderTaxResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("total_price")
    val totalPrice: Double
)
