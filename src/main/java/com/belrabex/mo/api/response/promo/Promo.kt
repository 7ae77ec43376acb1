/*
 * Gson model of a promotion; inheriting BaseResponse lets the same payload also carry an error
 * object.
 */
package com.belrabex.mo.api.response.promo

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class Promo(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val promoCode: String,
    @SerializedName("offer")
    val details: PromoDetailsResponse
) : BaseResponse()
