/*
 * Decorates a Total with a single offer discount that is subtracted from the wrapped total while
 * it is active. addOfferDiscount stores the absolute value and turns the discount on.
 * removeOfferDiscount turns it off and sets it back to zero. The offer type argument is accepted
 * for the shared interface but is not stored.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.homeria.AddOn
import java.math.BigDecimal

class OfferDiscountCalculator(total : Total) : AddOnDecorator(total), OfferDiscountOperations {

    /**
     * Never negative after addOfferDiscount, since negative input is negated.
     */
    var discount: BigDecimal = BigDecimal.ZERO
    var hasDiscount: Boolean = false

    override val total: BigDecimal
        get() = if (hasDiscount) {
            super.total.subtract(discount)
        } else {
            super.total
        }

    /**
     * Built even without an active offer; after removeOfferDiscount it carries zero.
     */
    override fun getOfferDiscountAddOn() = OfferDiscountCalculator.OfferDiscountAddOn(discount)

    override fun addOfferDiscount(discount : Double, offerType: String?) {
        this.discount = if(discount<0) {
            BigDecimal(discount.toString()).negate()
        } else  {
            BigDecimal(discount.toString())
        }
        hasDiscount = true
    }

    override fun removeOfferDiscount() {
        hasDiscount = false
        discount = BigDecimal.ZERO
    }

    override fun getOfferDiscount(): Double? =
       if (hasDiscount) {
           discount.toDouble()
       } else {
           null
       }

    /**
     * addOnPrice is the negated value, so an offer of 2.00 shows as -2.00.
     */
    class OfferDiscountAddOn(private val value: BigDecimal) : AddOn {
        override val addOnName get() = BKApplication.getStringResource(R.string.shopping_sumup_offer_discount_text)
        override val addOnPrice get() = value.negate()
        override val exAddOnPrice: BigDecimal get() = BigDecimal.ZERO
        override val addOnId: Int get() = 0
    }
}
