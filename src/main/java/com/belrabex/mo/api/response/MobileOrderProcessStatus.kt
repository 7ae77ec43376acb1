/*
 * Gson-mapped payment result: "is_payment_processed" becomes isProcessed, with an optional
 * "error_message" beside it.
 */
package com.belrabex.mo.api.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class MobileOrderProcessStatus(
        @SerializedName("is_payment_processed") val isProcessed: Boolean,
        @SerializedName("error_message") val errorMessage: String?
) : BaseResponse()
