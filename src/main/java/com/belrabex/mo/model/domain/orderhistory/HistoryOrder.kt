/*
 * Holds one past order's totals, store, status, products and timestamps, plus helpers that turn
 * them into display text. Both displayable time properties pass this order to
 * DisplayPlacedTimeFactory with different string-resource patterns, and both format
 * pickupAtTimeStamp. Status pairs each order state with a View visibility constant and a localized
 * label.
 */
package com.belrabex.mo.model.domain.orderhistory

import android.view.View
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

data class HistoryOrder(val id: Long?,
                        val totalWithoutDiscountApplied: Double?,
                        val totalWithDiscountApplied: Double?,
                        var isCanceled: Boolean,
                        val storeName: String?,
                        val storeId: String?,
                        val type: HistoryOrderType?,
                        var isConfirmed: Boolean,
                        var placedAtTimestamp: Long?,
                        var pickupAtTimeStamp: Long?,
                        var finishedAtTimeStamp: Long?,
                        var maxModifyTimestamp: Long?,
                        var status: Status?,
                        val historyOrderProducts: List<HistoryOrderProduct>,
                        val addOns: ArrayList<HistoryOrderAddOn>?,
                        val ticketId: Long?,
                        val discount: Double?,
                        val tableNumber: String?,
                        val drinkRefillQrCode: String?) {

    /**
     * A ticket id of 0 is treated the same as having no ticket id.
     */
    fun hasTicketId(): Boolean = ticketId != null && ticketId != 0L

    /**
     * Recomputed on every read, so changes to the mutable timestamp fields show up in the text.
     */
    val displayablePlacedDateTime: String
        get() = DisplayPlacedTimeFactory
            .getDisplayTime(
                MobileOrderingModule.getStringById(R.string.mobile_order_history_time_text),
                this
            )

    /**
     * Plain alias of totalWithDiscountApplied, null included.
     */
    val totalWithDiscount: Double?
        get() = totalWithDiscountApplied

    /**
     * Same formatting as displayablePlacedDateTime, but using the time-only pattern resource.
     */
    val displayablePlacedTime: String
        get() = DisplayPlacedTimeFactory
                .getDisplayTime(
                        MobileOrderingModule.getStringById(R.string.mobile_order_history_time_only_text),
                        this
                )

    /**
     * Labels are resolved through MobileOrderingModule when the enum class is first initialized.
     * The module must be able to serve strings by then, and the labels keep the language that was
     * active at that moment.
     */
    enum class Status(val cancelVisibility: Int, val orderStatusText: String) {
        // Only CREATED and PAID use VISIBLE. EMPTY reuses the paid label.
        CREATED(View.VISIBLE, MobileOrderingModule.getStringById(R.string.order_created)),
        PAID(View.VISIBLE, MobileOrderingModule.getStringById(R.string.order_paid)),
        KITCHEN(View.GONE, MobileOrderingModule.getStringById(R.string.order_kitchen)),
        FINISHED(View.GONE, MobileOrderingModule.getStringById(R.string.order_completed)),
        CANCELED(View.GONE, MobileOrderingModule.getStringById(R.string.order_cancelled)),
        EMPTY(View.GONE, MobileOrderingModule.getStringById(R.string.order_paid))
    }


}
