/*
 * Gathers a whole mobile order into one Gson-mapped body: user, store, payment, totals, line
 * items, taxes and integrations. Several JSON keys differ from property names, e.g.
 * totalWithoutDiscounts is sent as total and promoCode as voucher_code.
 */
package com.belrabex.mo.api.body

import com.google.gson.annotations.SerializedName

/**
 * Only cardId, pickupTime, promoCode, the two return URLs and customFields are nullable; every
 * other field must be given, with no defaults.
 */
data class MobileOrderBody(
    @SerializedName("external_user_id")
    val userId: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("reference_id")
    val referenceId: String,
    @SerializedName("external_store_id")
    val storeId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("payment_method")
    val paymentMethod: String,
    @SerializedName("save_user_card")
    val userSavedCard: Boolean,
    @SerializedName("user_card_id")
    val cardId: Int?,
    @SerializedName("pickup_time")
    val pickupTime: String?,
    @SerializedName("total")
    val totalWithoutDiscounts: Double,
    @SerializedName("total_promo_applied")
    val totalWithDiscounts: Double,
    @SerializedName("items")
    val items: List<BodyItem>,
    @SerializedName("taxes")
    val taxes: List<TaxBodyItem>,
    @SerializedName("integrations")
    val orderIntegrations: OrderIntegrations,
    @SerializedName("user_email")
    val userEmail: String,
    @SerializedName("voucher_code")
    val promoCode: String?,
    @SerializedName("return_url_ok")
    val paypalReturnOkUrl: String?,
    @SerializedName("return_url_ko")
    val paypalReturnKoUrl: String?,
    @SerializedName("custom_fields")
    val customFields: MobileOrderCustomFields?
)
