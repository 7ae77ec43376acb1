/*
 * Contract for a promo-code discount: set or clear it, ask whether it applied, and read the
 * resulting total and add-on.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.domain.model.belrabex.Product
import java.math.BigDecimal

interface PromoDiscountOperations {
    fun getPromoDiscountAddOn(): DiscountCalculator.PromoDiscountAddOn?
    val total: BigDecimal
    fun addPromoDiscount(type: Int, discount: Double, maxDiscount: Double?, discountedProducts : List<Product>?)
    fun hasPromoDiscountApplied() : Boolean
    fun removePromoDiscount()
}
