/*
 * Checks whether an order falls short of the active promo's minimum amount; when it does, it
 * reports the gap, the threshold and the compared total, each passed through roundHalfEven.
 * Otherwise it returns null.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.utils.roundHalfEven

import java.math.BigDecimal

class CheckMinimumOrderUseCase {

    fun execute(
        activePromo: Promo?,
        totalBeforeDiscount: BigDecimal,
        totalAfterDiscount: BigDecimal,
    ): MinimumOrderData? {
        val minimumOrder: Double? = activePromo?.details?.minOrderAmount
        // BigDecimal.valueOf goes through the double's decimal string, so a minimum of 15.1 stays
        // 15.1 rather than its binary expansion.
        val fixedMinimumOrder: BigDecimal? = minimumOrder?.let { BigDecimal.valueOf(it.toDouble()) }
        return if (activePromo != null && fixedMinimumOrder != null) {
            // A null flag counts as false, so the pre-discount total is compared unless the promo
            // explicitly asks for the post-discount one.
            val fixedTotalToCompare = if (activePromo.details.shouldCheckMinimumOrderAfterDiscount == true) {
                totalAfterDiscount
            } else {
                totalBeforeDiscount
            }
            // Example: minimum 15 with total 12.5 gives 2.5 missing; a total equal to the minimum
            // is not short and yields null.
            if (fixedTotalToCompare < fixedMinimumOrder) {
                val missingAmount = fixedMinimumOrder.subtract(fixedTotalToCompare)
                MinimumOrderData(
                    amountMissing = missingAmount.roundHalfEven().toDouble(),
                    minimumThreshold = fixedMinimumOrder.roundHalfEven().toDouble(),
                    orderTotal = fixedTotalToCompare.roundHalfEven().toDouble()
                )
            } else {
                null
            }
        } else {
            null
        }
    }
}
