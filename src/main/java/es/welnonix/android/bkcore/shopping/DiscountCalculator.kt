/*
 * Wraps a TaxCalculator as an add-on decorator and subtracts a promo-code discount and an offer
 * discount from the wrapped total. addPromoDiscount and addOfferDiscount only store their
 * arguments. The promo amount is worked out in computePromoDiscount each time total or
 * computeDiscount is called, and that call also sets hasPromoDiscount and activePromoDiscount. So
 * hasPromoDiscountApplied and getPromoDiscountAddOn reflect the last computation, not the last add
 * call. A percentage promo can be reduced by a product or selection offer, and the maxDiscount cap
 * is applied before rounding.
 */
package es.welnonix.android.bkcore.shopping

import com.belrabex.mo.model.domain.loyalty.OfferType
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.utils.roundUp
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.AddOn
import es.welnonix.android.domain.model.homeria.PromoType
import java.math.BigDecimal

class DiscountCalculator(private val taxCalculator: TaxCalculator) : AddOnDecorator(taxCalculator), OfferDiscountOperations,
        PromoDiscountOperations {

    /**
     * Holds one of the PromoType constants; null, as set by removePromoDiscount, makes
     * computePromoDiscount return zero.
     */
    private var promoType: Int? = null
    /**
     * Never negative; read as a percentage (10.0 means 10%) or as a fixed amount depending on
     * promoType.
     */
    private var promoDiscount: Double = 0.0
    /**
     * Upper bound on the promo amount; null means no cap.
     */
    private var maxDiscount: BigDecimal? = null
    private var offerType: String? = null
    private var productsToBeDiscounted: List<Product>? = null
    
    /* Discount attributes */
    private var offerDiscount: BigDecimal = BigDecimal.ZERO
    /**
     * Set only by addOfferDiscount and cleared by removeOfferDiscount; while false the offer adds
     * nothing to any total.
     */
    var hasOfferDiscount = false

    /* Promo code */
    var hasPromoDiscount = false
    /**
     * Last promo amount computed, already capped but not rounded; getPromoDiscountAddOn reports
     * it, so it stays zero until a total is read after addPromoDiscount.
     */
    private var activePromoDiscount: BigDecimal = BigDecimal.ZERO

    override fun getOfferDiscountAddOn(): OfferDiscountCalculator.OfferDiscountAddOn {
        return OfferDiscountCalculator.OfferDiscountAddOn(offerDiscount)
    }

    /**
     * Each read recalculates both discounts against the decorated total and refreshes the promo
     * state as a side effect.
     */
    override val total get() = super<AddOnDecorator>.total.subtract(computeDiscount(TotalFlag.FINAL_TOTAL))
    override fun hasPromoDiscountApplied() = hasPromoDiscount

    override fun addPromoDiscount(type: Int, discount: Double, maxDiscount: Double?, discountedProducts: List<Product>?) {
        this.promoType = type
        // negative discounts are stored as positive amounts
        this.promoDiscount = if (discount < 0)  {
            discount * -1
        } else  {
            discount
        }
        // Converted through toBigDecimal so a cap of 5.0 compares exactly against the BigDecimal
        // result.
        this.maxDiscount = maxDiscount?.toBigDecimal()
        // May be null; percentage promos then sum over no products and yield zero.
        this.productsToBeDiscounted = discountedProducts
    }

    override fun removePromoDiscount() {
        activePromoDiscount = BigDecimal.ZERO
        hasPromoDiscount = false
        promoType = null
        // maxDiscount and productsToBeDiscounted are kept, but with promoType null they no longer
        // affect any result.
        promoDiscount = 0.0
    }

    override fun getPromoDiscountAddOn(): PromoDiscountAddOn {
        return PromoDiscountAddOn(activePromoDiscount)
    }

    /**
     * Changes the discounted set without resetting type, rate or cap; the new list is used on the
     * next total read.
     */
    fun updateDiscountedProducts(discountedProducts: List<Product>) {
        this.productsToBeDiscounted = discountedProducts
    }

    /**
     * Sums the promo and offer discounts for the given TotalFlag; any flag other than
     * HOMERIA_TOTAL_PRICE gives the same sum as FINAL_TOTAL.
     */
    fun computeDiscount(total: Int) : BigDecimal {
        return when(total) {
            // final total
            TotalFlag.FINAL_TOTAL -> {
                BigDecimal.ZERO.add(computePromoDiscount())
                    .add(computeOfferDiscount())
            }
            // only fixed-amount offers are added to the promo discount
            TotalFlag.HOMERIA_TOTAL_PRICE -> {
                var promoAndOffersDiscount = BigDecimal.ZERO.add(computePromoDiscount())
                // Any other offer type, or no offer, leaves only the promo amount here; a FIXED
                // offer of 2.00 with a promo of 1.00 gives 3.00.
                if (offerType == OfferType.FIXED.typeName) {
                    promoAndOffersDiscount = promoAndOffersDiscount.add(computeOfferDiscount())
                }
                promoAndOffersDiscount
            }
            else -> {
                BigDecimal.ZERO.add(computePromoDiscount())
                    .add(computeOfferDiscount())
            }
        }
    }

    private fun computeOfferDiscount(): BigDecimal {
        if (hasOfferDiscount) {
            return offerDiscount
        }
        return BigDecimal.ZERO
    }

    /**
     * Recomputes the promo from the current products and taxes on every call, so the result
     * follows cart and tax changes.
     */
    private fun computePromoDiscount(): BigDecimal {
        val addOnPromoDiscount = when (promoType) {
            // percentage over the taxed price of the discounted products
            PromoType.PROMO_DISCOUNT_PERCENT -> {
                hasPromoDiscount = true
                var totalProductPrice = BigDecimal.ZERO
                productsToBeDiscounted?.forEach { product ->
                    val productId = ProductRules.getTrueProductId(product)
                    val productPriceWithTax =
                        product.price.toDouble() + taxCalculator.getTaxPriceFromProductId(productId).toDouble()
                    totalProductPrice =
                        totalProductPrice.add(BigDecimal.valueOf(productPriceWithTax * product.quantity))
                }

                var totalDiscount = totalProductPrice
                // The percentage then applies to the price left after a product offer, or after a
                // selection offer; computeOfferDiscount subtracts zero when no offer is active.
                if ((hasOfferDiscount && offerType == OfferType.PRODUCT.typeName) || (offerType == OfferType.SELECTION.typeName)) {
                    totalDiscount = totalProductPrice.subtract(computeOfferDiscount())
                }

                // Example: rate 10 and two units at 5.00 plus 0.50 tax give 11.00; with a 1.00
                // product offer the base is 10.00 and the promo is 1.00.
                BigDecimal.valueOf(((promoDiscount * totalDiscount.toDouble()) / 100))
            }
            // fixed amount
            PromoType.PROMO_DISCOUNT_AMOUNT -> {
                hasPromoDiscount = true
                // BigDecimal(Double) keeps the exact binary value of the amount; it is rounded on
                // return.
                BigDecimal(promoDiscount)
            }

            // percentage over the untaxed price of the discounted products
            PromoType.PROMO_PRODUCTS_PERCENTAGE -> {
                hasPromoDiscount = true
                var totalDiscount = 0.0
                productsToBeDiscounted?.forEach { product ->
                    val productId = ProductRules.getTrueProductId(product)
                    val productPrice =
                        ((promoDiscount * product.price.toDouble()) / 100)*product.quantity
                    totalDiscount += productPrice
                }
                BigDecimal.valueOf(totalDiscount)
            }

            else -> {
                BigDecimal.ZERO
            }
        }
        activePromoDiscount = addOnPromoDiscount
        // The cap applies before rounding, so a computed 7.30 with maxDiscount 5.0 becomes 5.0.
        maxDiscount?.let {
            if (activePromoDiscount > it) {
                activePromoDiscount = it
            }
        }
        return roundHalfEven(roundUp(activePromoDiscount))
    }

    /**
     * Stores the absolute value through the decimal string, so -2.5 becomes exactly 2.5 rather
     * than a binary approximation.
     */
    override fun addOfferDiscount(discount : Double, offerType: String?) {
        offerDiscount = if (discount < 0) {
            BigDecimal(discount.toString()).negate()
        } else {
            BigDecimal(discount.toString())
        }
        hasOfferDiscount = true
        // offerType decides, in computeDiscount and computePromoDiscount, whether and how this
        // offer combines with the promo.
        this.offerType = offerType
    }

    override fun removeOfferDiscount() {
        offerDiscount = BigDecimal.ZERO
        hasOfferDiscount = false
        this.offerType = null
    }

    /**
     * Returns null rather than zero when no offer is set, so callers can tell the two cases apart.
     */
    override fun getOfferDiscount(): Double? =
       if (hasOfferDiscount) {
           offerDiscount.toDouble()
       } else {
           null
       }

    /**
     * Holds the value passed in at creation, not a live link to the calculator's later state.
     */
    inner class PromoDiscountAddOn(private val value: BigDecimal) : AddOn {
        override val addOnName get() = BKApplication.getStringResource(R.string.order_set_promo_code_title)
        /**
         * Negated so a positive discount shows as a negative line, e.g. 1.50 becomes -1.50.
         */
        override val addOnPrice get() = value.negate()
        override val exAddOnPrice: BigDecimal get() = BigDecimal.ZERO
        override val addOnId: Int get() = 0
    }
}
