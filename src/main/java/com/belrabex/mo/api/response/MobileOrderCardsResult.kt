/*
 * Wraps the card list response; results defaults to an empty list but may still be null.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class MobileOrderCardsResult(
    @SerializedName("results") val results: List<MobileOrderCard>? = emptyList()
) : BaseResponse()
