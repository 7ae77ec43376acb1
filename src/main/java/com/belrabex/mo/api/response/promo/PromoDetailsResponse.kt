/*
 * Gson model of a promotion's offer terms, where limits and product keys are nullable because the
 * JSON may omit them; productDiscount has no serialized name, so Gson maps it by its field name,
 * and it is the only mutable field.
 */
package com.belrabex.mo.api.response.promo

import com.google.gson.annotations.SerializedName

data class PromoDetailsResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("max_discount")
    val maxDiscount: Double?,
    @SerializedName("min_order_amount")
    val minOrderAmount: Double?,
    @SerializedName("check_min_order_amount_after_discount")
    val shouldCheckMinimumOrderAfterDiscount: Boolean?,
    @SerializedName("discounted_item_key")
    val promoProductKey: String?,
    @SerializedName("discounted_items_keys")
    val promoProductKeys: List<String>?,
    var productDiscount: Double? = null
)
