/*
 * Request body for the voucher check POST; Gson writes each field under its SerializedName key.
 */
package com.belrabex.mo.api.promo

import com.google.gson.annotations.SerializedName

data class CheckVoucherBody(
    @SerializedName("external_store_id") val storeId: String,
    @SerializedName("external_user_id") val userId: String,
    @SerializedName("code") val promoCode: String
)
