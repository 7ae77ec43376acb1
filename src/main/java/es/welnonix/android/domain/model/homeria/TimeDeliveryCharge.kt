/*
 * Exposes a delivery time window's extra charge as an AddOn, with its name read from a string
 * resource.
 */
package es.welnonix.android.domain.model.homeria

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import java.math.BigDecimal

class TimeDeliveryCharge(
    val id: Int,
    var minTime: String,
    var maxTime: String,
    val addCharge: BigDecimal,
    val exCharge: BigDecimal,
    val isFree: Boolean,
    val isOtherCharge: Boolean,
) : AddOn {

    override val addOnName: String
        get() = BKApplication.getStringResource(R.string.shopping_sum_up_time_charge)

    /**
     * A free window reports zero whatever addCharge holds, while exAddOnPrice ignores isFree and
     * always returns exCharge.
     */
    override val addOnPrice: BigDecimal
        get() = if (isFree) BigDecimal.ZERO else addCharge

    override val exAddOnPrice: BigDecimal
        get() = exCharge

    override val addOnId: Int
        get() = id
}
