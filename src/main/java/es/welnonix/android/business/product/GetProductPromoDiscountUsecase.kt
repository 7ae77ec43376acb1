/*
 * Extension helpers that read promotion data from a product's selected variation. They return null
 * when no variation is selected.
 */
package es.welnonix.android.business.product

import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Variation

import java.math.BigDecimal

object GetProductPromoDiscountUsecase {

    fun Product.getOriginalTotalPrice(): BigDecimal? {
        return variations.find { it.isSelected }?.originalPrice?.let {
            // The extras cost is priceSum minus price, added to the variation's original price.
            // For example, original 10, price 8 and priceSum 11 give 13.
            val extrasPrice = priceSum.subtract(this.price)
            return it.add(extrasPrice)
        }
    }

    fun Product.getPromoDiscount(): Int? {
        return variations.find { it.isSelected }?.discountPercentage
    }
}
