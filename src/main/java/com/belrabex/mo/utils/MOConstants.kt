package com.belrabex.mo.utils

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
     * SimpleDateFormat reads the six S digits as milliseconds (zero-padded), and X an ISO 8601 offset or Z.
     */
    val mobileOrderPickupDatePattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSX"
}
