/*
 * Formats a price for display: the value goes through roundHalfEven, then fills the
 * order_set_price string resource.
 */
package com.belrabex.mo.utils

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R

import java.math.BigDecimal

object OrderDisplayRules {
    fun getPriceToBeDisplayed(value: BigDecimal): String {
        val roundedPrice = roundHalfEven(value)
        return MobileOrderingModule.getStringResource(R.string.order_set_price, roundedPrice)
    }
}
