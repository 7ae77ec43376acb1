/*
 * Named, priced extra line on an order. Implementers supply a name and a price, and the rounded
 * price comes from roundHalfEven by default.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.utils.roundHalfEven
import java.math.BigDecimal

interface MobileOrderAddOn {

    fun getAddOnName(): String
    fun getAddOnPrice(): BigDecimal
    fun getAddOnPriceRounded(): BigDecimal {
        return getAddOnPrice().roundHalfEven()
    }

}
