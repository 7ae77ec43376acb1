/*
 * Gson-mapped API error; the error interceptor writes the HTTP status into serverCode.
 */
package com.belrabex.mo.api.response.base

import com.google.gson.annotations.SerializedName

class BaseError(@SerializedName("message")
                val message : String,
                @SerializedName("code")
                val internalCode : String?,
                var serverCode : Int
)
