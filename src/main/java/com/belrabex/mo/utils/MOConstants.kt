package com.belrabex.mo.utils

import java.text.SimpleDateFormat
import java.util.Date

object MOConstants {
    const val INT_ARG_NOT_FOUND = -1
    const val CAMERA_PERMISSION_REQUEST_CODE = 100
    const val QR_SCAN_URL = "https://links.example/autoking"
    const val TAKE_AWAY = "TAKE_AWAY"
    const val EAT_IN = "EAT_IN"
    const val AUTO_KING = "AUTO_KING"

    const val DEFAULT_RESTAURANT_ID = "0000"
    const val ORDER_CONFIRMED = "order_confirmed_tag"

    /**
     * The API's dates have six fraction digits, microseconds, and X, an ISO 8601 offset or Z. SimpleDateFormat
     * reads all fraction digits as milliseconds, so read dates with [parsePickupDate] and write them with
     * [mobileOrderPickupDateWritePattern], which gives the milliseconds followed by 000.
     */
    val mobileOrderPickupDatePattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSX"
    val mobileOrderPickupDateWritePattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'000'X"

    /** [date] read by [format] (of [mobileOrderPickupDatePattern]) from its first three fraction digits, the milliseconds. */
    fun parsePickupDate(format: SimpleDateFormat, date: String?): Date? = format.parse(date?.replaceFirst(Regex("(\\.\\d{3})\\d+"), "$1"))
}
