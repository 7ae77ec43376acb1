/*
 * Holds a saved payment card from the API plus two UI fields that no JSON key maps.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.R
import com.google.gson.annotations.SerializedName

/**
 * isSelected and iconBrand are mutable; they start unselected with the ic_card_empty drawable
 * resource id until other code sets them.
 */
data class MobileOrderCard(
    @SerializedName("id") val id: Int?,
    @SerializedName("number") val number: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("expiry") val expiry: String?,
    var isSelected: Boolean = false,
    var iconBrand: Int = R.drawable.ic_card_empty
) {
}
