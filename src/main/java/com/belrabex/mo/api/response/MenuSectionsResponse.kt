/*
 * Top-level menu payload holding the category tree and a tax list, which may be null.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class MenuSectionsResponse(
    @SerializedName("categories") val categories: List<MenuCategory>,
    @SerializedName("taxes") val taxes: List<TaxResponse>?
) : BaseResponse()
