/*
 * Intent and argument keys shared by the order-details activity and fragment.
 */
package com.belrabex.mo.ux.orderdetails

object Keys {
    const val EXTRA_ORDER_ID = "extra_order_id"
    const val EXTRA_NAVIGATE_TO_QR_READER = "navigate_to_qr_reader"
}
