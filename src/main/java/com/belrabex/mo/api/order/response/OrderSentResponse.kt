/*
 * Reply to a placed order: Gson fills the new order's id and an optional payment URL, on top of
 * the BaseResponse fields.
 */
package com.belrabex.mo.api.order.response

import com.belrabex.mo.api.response.base.BaseResponse
import com.google.gson.annotations.SerializedName

class OrderSentResponse(

    @SerializedName("id")
    val orderId: Long,

    @SerializedName("payment_url")
    val paymentUrl: String?
) : BaseResponse()
