/*
 * Models one past order and derives display values from its raw fields. The timestamp string is
 * parsed again on every read of formattedDate or formattedTime and reformatted in the device's
 * default locale, while historyOrderType hands off to OrderTypeFactory.
 */
package com.belrabex.mo.model.order.orderhistory

import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import com.belrabex.mo.utils.MOConstants
import java.text.SimpleDateFormat
import java.util.Locale

data class MOHistoryOrder(
    val id: Int,
    val type: String,
    val timestamp: String,
    val status: String
) {

    val formattedDate: String
        get() = parseTimestamp("dd.MM.yyyy")

    val formattedTime: String
        get() = parseTimestamp("HH:mm")

    private fun parseTimestamp(outputPattern: String): String {
        val simpleDateFormatInput = SimpleDateFormat(MOConstants.mobileOrderPickupDatePattern, Locale.getDefault())
        // If parsing returns null, the !! throws, so both formatted getters fail for that order.
        val formattedDate = MOConstants.parsePickupDate(simpleDateFormatInput, timestamp)!!
        val simpleDateFormatDesired = SimpleDateFormat(outputPattern, Locale.getDefault())
        return simpleDateFormatDesired.format(formattedDate)
    }

    val historyOrderType: HistoryOrderType
        get() = OrderTypeFactory.getType(this)

}
