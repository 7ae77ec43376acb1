/*
 * Gson response base whose error field holds any server-reported error.
 */
package com.belrabex.mo.api.response.base

import com.google.gson.annotations.SerializedName

open class BaseResponse (@SerializedName("error")
                         val error : BaseError? = null
)
