/*
 * Gson-mapped response whose JSON "results" array becomes a nullable list of products.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class MobileOrderProductsDetails(
        @SerializedName("results") val products: List<MobileOrderProduct>?
) : BaseResponse()
