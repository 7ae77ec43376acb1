/*
 * Turns a chosen paper bag product into an order add-on whose price and label reflect the ordered
 * quantity.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.ux.ordering.shopping_list.PaperBagType
import java.math.BigDecimal

data class PaperBag(
    var type: PaperBagType,
    var bag: MobileOrderProduct,
) : MobileOrderAddOn {

    /**
     * Multiplies getTotalPrice by the order quantity, then rounds half-even; e.g. 0.25 and 3 give
     * 0.75.
     */
    override fun getAddOnPrice(): BigDecimal = bag.getTotalPrice()
        .multiply(BigDecimal.valueOf(bag.getOrderQuantity().toLong())).roundHalfEven()
    override fun getAddOnName(): String = MobileOrderingModule.getStringResource(
        R.string.paper_bag_display_format,
        bag.name ?: "",
        bag.getOrderQuantity()
    )
}
