/*
 * Gson model of one order line, identified by referenceId, with a nullable parentReferenceId that
 * default Gson leaves out of the JSON when it is null.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RbiTransactionOrder(
    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("price")
    var price: Double,

    @Expose
    @SerializedName("productId")
    val productId: String,

    @Expose
    @SerializedName("productType")
    val productType: String,

    @Expose
    @SerializedName("quantity")
    var quantity: Int,

    @Expose
    @SerializedName("referenceId")
    val referenceId: String,

    @Expose
    @SerializedName("parentReferenceId")
    val parentReferenceId: String?,

    @Expose
    @SerializedName("tax")
    val tax: Double
) {

}
