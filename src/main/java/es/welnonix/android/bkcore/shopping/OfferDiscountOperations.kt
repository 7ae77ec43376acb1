/*
 * Contract for adding, removing and reading a single offer discount and its display add-on.
 */
package es.welnonix.android.bkcore.shopping

interface OfferDiscountOperations {
    fun getOfferDiscountAddOn(): OfferDiscountCalculator.OfferDiscountAddOn?
    fun addOfferDiscount(discount : Double, offerType: String?)
    fun removeOfferDiscount()
    fun getOfferDiscount(): Double?
}
