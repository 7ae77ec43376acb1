/*
 * Offer discount shown as an order add-on. Its name comes from a string resource, while the price
 * is stored unsigned and turned negative when read.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.utils.roundHalfEven
import java.math.BigDecimal

class MobileOrderOfferDiscount(
    var price: BigDecimal
) : MobileOrderAddOn {

    override fun getAddOnName(): String {
        return MobileOrderingModule.getStringResource(R.string.shopping_sumup_offer_discount_text)
    }

    override fun getAddOnPrice(): BigDecimal {
        // Rounds with roundHalfEven before negating, so the returned value always has the opposite
        // sign of the stored price.
        return price.roundHalfEven().negate()
    }
}
