/*
 * Per-unit tax added to an order as an add-on, tied to a list of product ids and multiplied by a
 * quantity that starts at 0.
 */
package com.belrabex.mo.model.domain

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.utils.roundHalfEven
import java.math.BigDecimal

class MobileOrderTax(
    val id: Int,
    val name: String,
    val price: Double,
    val type: MobileOrderTaxType,
    val affectedProductIds: List<Int>,
    val serverType: String,
    var quantity: Int = 0
) : MobileOrderAddOn {

    /**
     * The copy gets its own quantity but shares the same affectedProductIds list reference.
     */
    constructor(tax: MobileOrderTax) : this(
        tax.id, tax.name, tax.price, tax.type,
        tax.affectedProductIds, tax.serverType, tax.quantity
    )

    override fun getAddOnName(): String {
        return MobileOrderingModule.getStringResource(R.string.paper_bag_display_format, name, quantity)
    }

    override fun getAddOnPrice(): BigDecimal {
        // BigDecimal(Double) keeps the double's exact binary value, so 0.1 × 3 has a long fraction
        // before roundHalfEven; quantity 0 gives zero.
        return BigDecimal(price).multiply(BigDecimal(quantity)).roundHalfEven()
    }

}
