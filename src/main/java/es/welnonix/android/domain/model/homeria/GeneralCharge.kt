/*
 * Charge rule exposed as an AddOn; its name and price are computed from its flags on every read.
 */
package es.welnonix.android.domain.model.homeria

import es.welnonix.android.BKApplication
import es.welnonix.android.R

import java.math.BigDecimal

class GeneralCharge(
    val id: Int,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val addCharge: BigDecimal,
    val exCharge: BigDecimal,
    val isFree: Boolean,
    val isOtherCharge: Boolean,
    val isChargeRemoved: Boolean = false
) : AddOn {

    override val addOnId: Int get() = id

    override val addOnName: String
        get() = when {
            // Other charges get the management label and every other charge gets the delivery
            // label, both looked up through BKApplication.
            isOtherCharge -> BKApplication.getStringResource(R.string.shopping_sum_up_management_charge)
            else -> BKApplication.getStringResource(R.string.shopping_sum_up_delivery_charge)
        }

    override val addOnPrice: BigDecimal
        get() = when {
            // A free charge reports zero even when addCharge is set: addCharge 2.50 with isFree
            // gives 0, while exAddOnPrice still returns exCharge.
            isFree -> BigDecimal.ZERO
            else -> addCharge
        }

    override val exAddOnPrice: BigDecimal get() = exCharge


}
