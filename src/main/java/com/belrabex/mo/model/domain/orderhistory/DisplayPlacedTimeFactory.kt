/*
 * Formats an order's pickup timestamp for display and parses an order response's placedAt text
 * into epoch milliseconds. getDisplayTime turns a string-resource pattern into a SimpleDateFormat
 * pattern by filling its [date] and [time] placeholders.
 */
package com.belrabex.mo.model.domain.orderhistory

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.order.response.OrderResponse
import com.belrabex.mo.utils.MOConstants
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal object DisplayPlacedTimeFactory {

    private val PARSE_PATTERN = MOConstants.mobileOrderPickupDatePattern

    fun getDisplayTime(
        outputPattern: String = MobileOrderingModule.getStringById(R.string.mobile_order_history_time_text),
        order: HistoryOrder
    ): String {
        try {
            val calendar = Calendar.getInstance()
            // A missing pickup time falls back to 0, so the epoch instant is shown rather than an
            // empty string.
            calendar.timeInMillis = order.pickupAtTimeStamp ?: 0L
            val pickupTime = calendar.time

            // Example: with "[time]" the pattern becomes "HH:mm", so a pickup at 14:07 local time
            // shows as "14:07".
            val format = outputPattern
                .replace("[date]", "dd.MM.yyyy")
                .replace("[time]", "HH:mm")
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())

            return dateFormat.format(pickupTime)
        } catch (e: ParseException) {
        }

        return ""
    }

    @Throws(ParseException::class)
    fun getTimestamp(orderResponse: OrderResponse): Long {
        val formatter = SimpleDateFormat(PARSE_PATTERN, Locale.getDefault())
        // The !! turns a null parse result into a NullPointerException, so callers face that as
        // well as the declared ParseException.
        return MOConstants.parsePickupDate(formatter, orderResponse.placedAt)!!.time
    }
}
