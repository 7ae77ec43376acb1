/*
 * Order as the API returns it, mapped by Gson. Helpers hand the status check and the type mapping
 * to the two factory objects. They also turn date strings into epoch milliseconds.
 */
package com.belrabex.mo.api.order.response

import com.belrabex.mo.api.body.MobileOrderCustomFields
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import com.belrabex.mo.utils.MOConstants
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Gson does not enforce Kotlin non-null types, so a missing key such as status, type or taxes can
 * still leave that field null at runtime.
 */
data class OrderResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("display_id")
    val displayId: Long?,

    @SerializedName("channel")
    val channel: String?,

    @SerializedName("store_name")
    val storeName: String?,

    @SerializedName("external_store_id")
    val externalStoreId: String?,

    @SerializedName("type")
    val type: String,

    @SerializedName("pickup_time")
    val pickupTime: String?,

    @SerializedName("finished_at")
    val finishedTime: String,

    @SerializedName("placed_at")
    val placedAt: String?,

    @SerializedName("status")
    val status: String,

    @SerializedName("total")
    val totalWithoutPromoApplied: Double?,

    @SerializedName("lines")
    val lines: List<OrderLineResponse>?,

    @SerializedName("max_modify_time")
    val maxModifyDate: String?,

    @SerializedName("total_promo_applied")
    val totalWithPromoApplied: Double?,

    @SerializedName("taxes")
    val taxes: List<HistoryOrderTaxResponse>,

    @SerializedName("custom_fields")
    val customFields: MobileOrderCustomFields?
) {

    /**
     * Recomputed on each access; true only when status exactly equals the canceled constant in
     * OrderResponseStatusFactory.
     */
    val isCancelled: Boolean
        get() = OrderResponseStatusFactory.isCanceled(this)

    /**
     * Throws IllegalStateException when type matches none of the four known values.
     */
    fun getHistoryOrderType(): HistoryOrderType = OrderResponseTypeFactory.getType(this)

    /**
     * A null date yields 0 rather than throwing, so callers get 0 for an order without that time.
     */
    fun getTimeStamp(date: String?): Long =
        date?.getTimestamp() ?: 0

    private fun String.getTimestamp(): Long {
        // A fresh formatter on each call, using the device default locale, so no SimpleDateFormat
        // instance is shared between threads.
        val simpleDateFormat = SimpleDateFormat(MOConstants.mobileOrderPickupDatePattern, Locale.getDefault())
        // If parsePickupDate returns null, the !! throws NullPointerException instead of falling
        // back to 0; .time gives epoch milliseconds.
        return MOConstants.parsePickupDate(simpleDateFormat, this)!!.time
    }
}
