/*
 * Maps each numeric order status code to its texts, image, cooking-icon visibility, analytics name
 * and step fragment. getValue finds the entry for a code taken from the status data.
 */
package es.welnonix.android.presentation.orders.status

import android.view.View

import androidx.fragment.app.Fragment

import es.welnonix.android.R
import es.welnonix.android.presentation.orders.status.cooking.OrderStatusCookingFragment
import es.welnonix.android.presentation.orders.status.motorcycle.OrderStatusMotorcycleFragment

// Top level, because an enum entry may not read its own companion while the entries are built.
const val CODE_RECEIVED = 0
const val CODE_COOKING = 1
const val CODE_DELIVERING = 2
const val CODE_DELIVERED = 3
const val CODE_CANCELLED = 4

/**
 * Each entry has its own code from 0 to 4, so the first match getValue finds is the only one.
 */
enum class OrderStatusInfo(
    val code: Int,
    val statusImageDrawable: Int,
    val statusTitleStringId: Int,
    val statusBodyStringOrderNowId: Int,
    val statusBodyStringOrderLaterId: Int,
    val visibilityIconCooking: Int,
    val statusAnalyticsName: String
) {
    /**
     * Each entry has a title, an order-now body and an order-later body; the caller picks the body
     * from whether a schedule range exists.
     */
    RECEIVED(
        CODE_RECEIVED,
        R.drawable.img_pedido_enproceso,
        R.string.order_status_step1_title,
        R.string.order_status_step1_body_now,
        R.string.order_status_step1_body_later,
        View.GONE,
        "in progress"
    ),
    COOKING(
        CODE_COOKING,
        R.drawable.img_pedido_encocina,
        R.string.order_status_step2_title,
        R.string.order_status_step2_body_now,
        R.string.order_status_step2_body_later,
        View.VISIBLE,
        "cooking"
    ),
    DELIVERING(
        CODE_DELIVERING,
        R.drawable.img_pedido_enreparto,
        R.string.order_status_step3_title,
        R.string.order_status_step3_body_now,
        R.string.order_status_step3_body_later,
        View.GONE,
        "out for delivery"
    ),
    DELIVERED(
        CODE_DELIVERED,
        R.drawable.img_pedido_entregado,
        R.string.order_status_step4_title,
        R.string.order_status_step4_body_now,
        R.string.order_status_step4_body_later,
        View.GONE,
        "delivered"
    ),
    /**
     * Cancelled reuses the delivered image and step 4 texts, and reports "none" to analytics.
     */
    CANCELLED(
        CODE_CANCELLED,
        R.drawable.img_pedido_entregado,
        R.string.order_status_step4_title,
        R.string.order_status_step4_body_now,
        R.string.order_status_step4_body_later,
        View.GONE,
        "none"
    );

    /**
     * Only DELIVERING is trackable.
     */
    fun isTrackable(): Boolean = when (code) {
        CODE_DELIVERING -> true
        else -> false
    }

    /**
     * A new fragment is built on every read: the motorcycle tracker while delivering, otherwise a
     * cooking fragment showing this entry's image, for example the delivered image for DELIVERED.
     */
    val fragment: Fragment
        get() = if (isTrackable()) {
            OrderStatusMotorcycleFragment()
        } else {
            OrderStatusCookingFragment.newInstance(
                imageId = statusImageDrawable
            )
        }

    companion object {

        /**
         * A null or unknown code, such as 7, gives null, so callers must handle a missing entry.
         */
        fun getValue(code: Int?): OrderStatusInfo? {
            return values().firstOrNull() {
                it.code == code
            }
        }
    }
}
