package com.welnonix.loyalty_api.body.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The closed SessionM ticket sent with an order: who bought (user, QR code), where (store), from
 * which client, and the ticket itself in smRequestPayload. Written in Kotlin, unlike the other
 * bodies here, because callers build it with named arguments.
 */
data class FinalSmTicket(
    @SerializedName("store_id")
    @Expose
    val storeId: String?,
    @SerializedName("client_id")
    @Expose
    val clientId: String?,
    @SerializedName("user_id")
    @Expose
    val userId: String?,
    @SerializedName("qr_code_id")
    @Expose
    val qrCodeId: String?,
    @SerializedName("request_id")
    @Expose
    val requestId: String,
    @SerializedName("request_payload")
    @Expose
    val smRequestPayload: SmRequestPayload,
)
