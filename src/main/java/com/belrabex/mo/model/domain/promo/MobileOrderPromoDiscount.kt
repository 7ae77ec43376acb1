/*
 * Wraps a promo-code discount amount as an order add-on whose display name comes from a string
 * resource.
 */
package com.belrabex.mo.model.domain.promo

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.model.domain.MobileOrderAddOn
import com.belrabex.mo.utils.roundHalfEven
import java.math.BigDecimal

class MobileOrderPromoDiscount(var price: BigDecimal) : MobileOrderAddOn {

    override fun getAddOnName(): String = MobileOrderingModule.getStringResource(R.string.order_set_promo_code_title)

    /**
     * The price is rounded and then negated, so a positive discount is reported as a negative
     * amount.
     */
    override fun getAddOnPrice(): BigDecimal = price.roundHalfEven().negate()

}
