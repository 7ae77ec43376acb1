/*
 * Keeps one shopping cart for mobile ordering. It holds the product list, an optional loyalty
 * offer with its product and discount, a promo, a paper bag, optional sauces and eligible taxes,
 * and republishes totals through LiveData holders whenever any of these change. Most mutations
 * edit the held product list in place and then go through updateProductsData or
 * applyProductAction, which call updateTotal so totals are recomputed before the list is emitted.
 * updateTotal derives the products sum, the cart-screen total, the final total and the
 * minimum-order check, and it also refreshes promoActiveDiscount and appliedTaxes, which getAddons
 * later reads. Because MutableLiveData.setValue is used throughout, the mutators must run on the
 * main thread.
 */
package com.belrabex.mo.data.ordering

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.business.promo.CheckMinimumOrderUseCase
import com.belrabex.mo.business.promo.PromoType
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.model.domain.MobileOrderAddOn
import com.belrabex.mo.model.domain.MobileOrderOfferDiscount
import com.belrabex.mo.model.domain.MobileOrderTax
import com.belrabex.mo.model.domain.MobileOrderTaxType
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.promo.MobileOrderPromoDiscount
import com.belrabex.mo.model.domain.promo.RemotePromoMOProduct
import com.belrabex.mo.usecase.loyalty.CheckOfferRequiresLockUseCase
import com.belrabex.mo.usecase.loyalty.GetMOLoyaltyStoreIdUseCase
import com.belrabex.mo.utils.OptionalSauceProductCalculator
import com.belrabex.mo.utils.isNullOrZero
import com.belrabex.mo.utils.roundHalfEven
import com.belrabex.mo.utils.roundUp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Gets only CheckMinimumOrderUseCase through its constructor; callbacks, analytics and loyalty
 * helpers are reached through MobileOrderingModule and static use cases.
 */
class MobileOrderCart(private val checkMinimumOrderUseCase: CheckMinimumOrderUseCase) :
    MobileOrderCartActions {

    /**
     * Sum of products, optional sauces and the paper bag when its quantity is above zero, before
     * any discount.
     */
    private var productsTotalData: MutableLiveData<BigDecimal> = MutableLiveData(BigDecimal.ZERO)
    /**
     * Products plus optional sauces, without the paper bag.
     */
    private var productsTotalDataSumUp: MutableLiveData<BigDecimal> = MutableLiveData(BigDecimal.ZERO)
    /**
     * productsTotalData minus the offer discount, clamped at zero; neither the promo discount nor
     * taxes are applied to it.
     */
    private var cartScreenTotalData: MutableLiveData<BigDecimal> = MutableLiveData(BigDecimal.ZERO)
    /**
     * Amount after rounding, the offer discount, the promo discount and taxes; written both inside
     * updateTotal and by updateProductsData.
     */
    private var finalTotalData: MutableLiveData<BigDecimal> = MutableLiveData(BigDecimal.ZERO)
    private var productsData: MutableLiveData<ArrayList<MobileOrderProduct>> = MutableLiveData(
        arrayListOf()
    )
    private var offerData: MutableLiveData<Offer?> = MutableLiveData(null)
    private var promoData: MutableLiveData<Promo?> = MutableLiveData(null)
    /**
     * Holds null until the first updateTotal call, so isOrderValid treats the minimum as 0.0 until
     * then.
     */
    private var minimumOrderData: MutableLiveData<MinimumOrderData> = MutableLiveData(null)
    /**
     * Collects the unlock subscriptions started by unlockCurrentOffer.
     */
    private val disposable = CompositeDisposable()
    /**
     * Compared by identity in removeProduct, so it must point at the very object held in the
     * product list.
     */
    private var offerProduct: MobileOrderProduct? = null
    private var paperBag: PaperBag? = null
    private var offerAppliedTime: String? = null
    /**
     * Set by setOfferDiscount, subtracted in updateTotal and exposed as an add-on by getAddons.
     */
    private var offerActiveDiscount: BigDecimal? = null
    /**
     * Set by getTotalWithPromoDiscount during updateTotal and cleared by removePromo for
     * discount-type promos.
     */
    private var promoActiveDiscount: BigDecimal? = null
    private var remotePromoMOProduct: RemotePromoMOProduct? = null
    /**
     * Candidate taxes; getTaxesAmount turns the ones that match products into appliedTaxes on each
     * recompute.
     */
    private var eligibleTaxes = listOf<MobileOrderTax>()
    /**
     * Rebuilt by every getTaxesAmount call, with one entry for each tax that matched at least one
     * product.
     */
    private val appliedTaxes = arrayListOf<MobileOrderTax>()
    private var optionalSauceProduct: OptionalSauce? = null
    /**
     * Only stored and returned for callers; no calculation here reads it.
     */
    private var isPaperBagFirstSelection: Boolean = false
    /**
     * Starts true, so the sauce dialog is shown until a caller turns it off.
     */
    private var shouldShowOptionalSauceDialog = true

    private val optionalSauceProductsCalculator  = OptionalSauceProductCalculator()

    override fun getProductsTotal(): MutableLiveData<BigDecimal> {
        return productsTotalData
    }

    override fun getProductsTotalSumUp(): MutableLiveData<BigDecimal> {
        return productsTotalDataSumUp
    }

    override fun setIsPaperBagFirstSelection(value: Boolean) {
        isPaperBagFirstSelection = value
    }

    override fun getIsPaperBagFirstSelection(): Boolean {
        return isPaperBagFirstSelection
    }

    override fun getCartScreenTotal(): MutableLiveData<BigDecimal> {
        return cartScreenTotalData
    }

    override fun getFinalTotal(): MutableLiveData<BigDecimal> {
        return finalTotalData
    }

    override fun getShoppingProducts(): MutableLiveData<ArrayList<MobileOrderProduct>> {
        return productsData
    }

    override fun getPaperBag(): PaperBag? {
        return paperBag
    }

    override fun getOffer(): MutableLiveData<Offer?> {
        return offerData
    }

    override fun getOfferProduct(): MobileOrderProduct? {
        return offerProduct
    }

    override fun getOfferAppliedTime(): String? {
        return offerAppliedTime
    }

    override fun getOfferAppliedDiscount(): BigDecimal? {
        return offerActiveDiscount
    }

    /**
     * Publishes a fresh copy of the list, so the held list object changes identity and totals are
     * recomputed; a null list becomes an empty one.
     */
    override fun reEmitProducts() {
        updateProductsData(ArrayList(productsData.value ?: emptyList()))
    }

    override fun getMinimumOrderData(): MutableLiveData<MinimumOrderData> {
        return minimumOrderData
    }

    override fun getPromoAppliedDiscount(): BigDecimal? {
        return promoActiveDiscount
    }

    override fun getPromoData(): MutableLiveData<Promo?> {
        return promoData
    }

    override fun getRemotePromoMOProduct(): RemotePromoMOProduct? {
        return remotePromoMOProduct
    }

    override fun addProduct(product: MobileOrderProduct): Int {
        val products = productsData.value ?: throw IllegalStateException(INVALID_ACTION_MESSAGE)
        val productIndex = products.indexOf(product)
        // A new line with quantity 1 is created when no equal entry exists, or when the equal
        // entry is the offer product or of the Hiyw type; only other equal entries get their
        // quantity raised.
        if (productIndex < 0 || products[productIndex] == offerProduct || products[productIndex].isHiywType()) {
            product.quantity = 1
            products.add(product)
            MobileOrderingModule.analyticsContract.sendAddProductEvent(product)
        } else {
            // increaseQuantity already recomputes totals and sends the analytics event, so this
            // branch sends no event of its own.
            increaseQuantity(products[productIndex])
        }
        updateProductsData(products)
        updateTotal()
        // indexOf finds the first equal entry, so when an equal offer or Hiyw entry sits earlier
        // in the list, its index is returned instead of the new line's.
        return products.indexOf(product)
    }

    override fun removeProduct(product: MobileOrderProduct) {
        applyProductAction(product) { existingProduct, products ->
            products.remove(existingProduct)
            if (existingProduct.isPromo) {
                removePromo()
            }
            // Clearing the bag inside the action means the recompute that follows already leaves
            // it out for an empty cart.
            if (products.size < 1) {
                paperBag = null
            }
        }
        // The offer is dropped without removing its product again, since that product was just
        // removed. This also ends the call chain when removeCurrentOffer(true) calls back here,
        // because offerData is already null by then.
        offerProduct?.let {
            if (product === it) {
                removeCurrentOffer(false)
            }
        }
    }

    override fun removeProductOptionals(product: MobileOrderProduct) {
        applyProductAction(product) { existingProduct, _ ->
            existingProduct.optionalProducts = emptyList<MobileOrderProduct>()
        }
    }

    /**
     * removeAt throws IndexOutOfBoundsException for an index outside the list. The new product
     * takes the same position, and the offer role moves to it when the old entry equaled the offer
     * product.
     */
    override fun replaceEditProduct(oldProductIndex: Int, newProduct: MobileOrderProduct) {
        productsData.value?.let {
            val oldProduct = it.removeAt(oldProductIndex)
            if (oldProduct == offerProduct) {
                offerProduct = newProduct
            }
            it.add(oldProductIndex, newProduct)
            updateProductsData(it)
            updateTotal()
        }
    }

    override fun getProductIndex(product: MobileOrderProduct): Int {
        // let is used without a safe call, so a null list yields null inside and falls through to
        // the exception, as a missing product does.
        val productIndex = productsData.value.let {
            it?.indexOf(product)?.takeIf { index -> index >= 0 }
        }
        return productIndex ?: throw IllegalStateException(INVALID_ACTION_MESSAGE)
    }

    /**
     * Only a null list raises IllegalStateException; an out-of-range index throws
     * IndexOutOfBoundsException from the list itself.
     */
    override fun getProductByIndex(index: Int): MobileOrderProduct {
        return productsData.value?.let {
            it[index]
        } ?: throw IllegalStateException(INVALID_ACTION_MESSAGE)
    }

    /**
     * The event is sent after applyProductAction, so it is never reached when the product is not
     * in the cart and the action throws.
     */
    override fun increaseQuantity(product: MobileOrderProduct) {
        applyProductAction(product) { existingProduct, _ ->
            existingProduct.quantity++
        }
        MobileOrderingModule.analyticsContract.sendAddProductEvent(product)
    }

    /**
     * The quantity has no lower bound here, and the entry stays in the list whatever the result.
     */
    override fun decreaseQuantity(product: MobileOrderProduct) {
        applyProductAction(product) { existingProduct, _ ->
            existingProduct.quantity--
        }
    }

    /**
     * Sums getOrderQuantity over the entries rather than counting lines; an empty or null list
     * gives 0.
     */
    override fun getNumberOfProducts(): Int {
        var numberOfProducts = 0
        productsData.value?.forEach {
            numberOfProducts += it.getOrderQuantity()
        }
        return numberOfProducts
    }

    override fun getTotalProductsAndOptionals(): Int {
        val products = getNumberOfProducts()
        // Sauces are kept apart from the product list, so their quantity is added separately; no
        // sauce counts as 0.
        val optionals = optionalSauceProduct?.quantity ?: 0
        return products + optionals
    }

    override fun setEligibleTaxes(taxes: List<MobileOrderTax>) {
        eligibleTaxes = taxes
    }

    override fun getAddons(): List<MobileOrderAddOn> {
        // Builds a new list on each call from the state left by the last updateTotal: applied
        // taxes, then the bag only when its quantity is above zero, then the offer and promo
        // discounts when they are set.
        return ArrayList<MobileOrderAddOn>().apply {
            addAll(appliedTaxes)
            paperBag?.let { bag ->
                if (bag.bag.quantity > 0) add(bag)
            }
            offerActiveDiscount?.let {
                add(MobileOrderOfferDiscount(it))
            }
            promoActiveDiscount?.let {
                add(MobileOrderPromoDiscount(it))
            }
        }
    }

    override fun setSelectedPaperBag(paperBag: PaperBag) {
        // Replaces any earlier bag and recomputes, so totals include it at once.
        this.paperBag = paperBag
        updateTotal()
    }

    override fun deletePaperBags() {
        paperBag = null
        updateTotal()
    }

    override fun isOrderValid(): Boolean {
        // Example: a final total of 4.50 against a threshold of 5.0 gives false even with
        // products. With no final total, the -1.0 default fails the positive check.
        val totalAmount = finalTotalData.value?.toDouble() ?: -1.0
        val minimumAmount = minimumOrderData.value?.minimumThreshold ?: 0.0
        return getNumberOfProducts() >= 1 && totalAmount >= minimumAmount && totalAmount > 0.0
    }

    override fun isOrderWithOfferProductOnly(): Boolean {
        val totalAmount: Double? = finalTotalData.value?.toDouble()
        val amountMissing: Double? = minimumOrderData.value?.amountMissing
        // True when an offer product is present and both the final total and the missing amount
        // pass isNullOrZero, for example when the offer discount covers the whole cart.
        return offerProduct != null && isNullOrZero(totalAmount) && isNullOrZero(amountMissing)
    }

    override fun setOfferDiscount(value: Double, lockTime: String) {
        // The lock time and discount are stored before republishing, because updateProductsData
        // reads offerActiveDiscount through updateTotal.
        offerAppliedTime = lockTime
        offerActiveDiscount = BigDecimal.valueOf(value)
        //emit the offer with the discount before the products are updated
        offerData.value = offerData.value?.copy(
            discountAmount = value
        )
        // Republishing recomputes every total with the new offer discount.
        productsData.value?.let {
            updateProductsData(it)
        }
        //emit it again after the products are updated
        offerData.value = offerData.value?.copy(
            discountAmount = value
        )
        //update price for offer product
        offerProduct?.run {
            // Example: an offer product priced 3.00 with a 1.00 discount gets 2.00; the result is
            // not clamped at zero here.
            discountedOfferPrice = getTotalPrice().subtract(BigDecimal.valueOf(value))
            //the cart entry with the same key gets the discounted price as well
            productsData.value?.firstOrNull { it.key == offerProduct?.key }
                ?.discountedOfferPrice = discountedOfferPrice
        }
    }

    override fun setOffer(offer: Offer, product: MobileOrderProduct?) {
        // Does nothing while the product list is null.
        productsData.value?.let { products ->
            removeCurrentOffer(true)
            product?.run {
                offerProduct = product
                offerProduct?.isOfferProduct = true
                products.add(product)
            }
            // A null product still installs the offer, just without adding a cart line.
            offerData.value = offer
            updateProductsData(products)
        }
    }

    override fun updateOfferProduct(product: MobileOrderProduct) {
        productsData.value?.let { products ->
            offerProduct?.let {
                // The previous offer product goes through applyProductAction, which throws
                // IllegalStateException if it is no longer in the list; offerData and the discount
                // stay unchanged.
                applyProductAction(it) { existingProduct, products ->
                    products.remove(existingProduct)
                }
                offerProduct = null
            }
            product.isOfferProduct = true
            products.add(product)
            offerProduct = product
            updateProductsData(products)
        }
    }

    override fun removeCurrentOffer(shouldRemoveOfferProduct: Boolean) {
        // The unlock comes first because unlockCurrentOffer reads offerData. offerData is then
        // nulled before removeProduct, so the identity check there finds no offer and does not
        // recurse.
        if (offerData.value != null) {
            unlockCurrentOffer()
            offerData.value = null
            offerAppliedTime = null
            offerActiveDiscount = null
            offerProduct?.let {
                if (shouldRemoveOfferProduct) {
                    removeProduct(it)
                }
                offerProduct = null
            }
            // Republishing recomputes the totals without the offer discount.
            productsData.value?.let {
                updateProductsData(it)
            }
            MobileOrderingModule.callbackContract.refreshOffers()
        }
    }

    override fun clearCart(shouldTryUnlock: Boolean) {
        // The unlock happens first because it reads the offer from offerData before that holder is
        // replaced.
        if (shouldTryUnlock) {
            unlockCurrentOffer()
        }
        // New LiveData objects are created instead of resetting values. Observers still attached
        // to the previous objects receive nothing more, so callers must fetch the holders again
        // through the getters.
        offerData = MutableLiveData(null)
        promoData = MutableLiveData(null)
        offerProduct = null
        offerAppliedTime = null
        offerActiveDiscount = null
        promoActiveDiscount = null
        productsTotalData = MutableLiveData(BigDecimal.ZERO)
        productsTotalDataSumUp = MutableLiveData(BigDecimal.ZERO)
        cartScreenTotalData = MutableLiveData(BigDecimal.ZERO)
        finalTotalData = MutableLiveData(BigDecimal.ZERO)
        productsData = MutableLiveData(arrayListOf())
        paperBag = null
        // Only the applied list is cleared; eligibleTaxes, minimumOrderData and
        // shouldShowOptionalSauceDialog keep their values.
        appliedTaxes.clear()
        MobileOrderingModule.callbackContract.clearTransactionId()
        remotePromoMOProduct = null
        optionalSauceProduct = null
        isPaperBagFirstSelection = false

    }

    override fun getTaxesAmount(): BigDecimal {
        // Clearing first lets getSugarTaxesAmount rebuild appliedTaxes from scratch on every
        // recompute.
        appliedTaxes.clear()
        return eligibleTaxes.fold(BigDecimal.ZERO) { taxesAmount, tax ->
            when (tax.type) {
                // The when is the fold's value and must be exhaustive, so a new MobileOrderTaxType
                // needs a branch here.
                MobileOrderTaxType.SUGAR_TAX -> taxesAmount.add(getSugarTaxesAmount(tax))
            }
        }
    }

    override fun setPromo(promo: Promo, promoProduct: MobileOrderProduct?) {
        val promoType = promo.details.type
        // Discount-type promos add no product; their discount is computed by
        // getTotalWithPromoDiscount during the recompute.
        if (promoType == PromoType.FIXED.name || promoType == PromoType.PERCENTAGE.name || promoType == PromoType.PERCENTAGE_OFF_PRODUCT_LIST.name) {
            promoData.value = promo
            updateTotal()
        } else if (promoType == PromoType.FIXED_PRICE.name || promoType == PromoType.FIXED_PRICE_CHOICE.name) {
            // Product-type promos need both a list and a promo product, and when either is null
            // the promo is not stored at all. Any other promo type is ignored.
            productsData.value?.let { products ->
                promoProduct?.let { product ->
                    promoData.value = promo
                    products.add(product)
                    updateProductsData(products)
                    updateTotal()
                }
            }
        }
    }

    override fun removePromo() {
        val activePromo = promoData.value
        // Nulled before the recompute, so getTotalWithPromoDiscount no longer applies it.
        promoData.value = null
        activePromo?.let {
            when (it.details.type) {
                PromoType.FIXED.name, PromoType.PERCENTAGE.name -> {
                    promoActiveDiscount = null
                }
                PromoType.PERCENTAGE_OFF_PRODUCT_LIST.name -> {
                    promoActiveDiscount = null
                    // Cart entries marked by calculatePercentageOffProductListDiscount lose their
                    // mark.
                    productsData.value?.forEach { it.isDiscountedPromoProduct = false }
                }
                PromoType.FIXED_PRICE.name, PromoType.FIXED_PRICE_CHOICE.name -> {
                    productsData.value?.let { products ->
                        products.firstOrNull { it.isPromo }?.let {
                            products.remove(it)
                            updateProductsData(products)
                        }
                    }
                }
            }
            // Runs again after updateProductsData has already recomputed in the product-type
            // branch. Nothing in this block runs when no promo was active.
            updateTotal()
        }
    }

    override fun updatePromoProduct(editedProduct: MobileOrderProduct) {
        productsData.value?.let { products ->
            products.firstOrNull { it.isPromo }?.let {
                products.remove(it)
                products.add(editedProduct)
                updateProductsData(products)
                updateTotal()
            }
        }
    }

    override fun setRemotePromoProduct(product: RemotePromoMOProduct) {
        remotePromoMOProduct = product
    }

    override fun removeRemotePromoProduct() {
        // Relies on the remote promo product being the first entry. An empty list makes
        // getProductByIndex throw IndexOutOfBoundsException before remotePromoMOProduct is
        // cleared.
        removeProduct(getProductByIndex(0))
        remotePromoMOProduct = null
    }

    override fun getOptionalProduct(): OptionalSauce? {
        return optionalSauceProduct
    }

    override fun updateShouldShowOptionalDialog(value: Boolean) {
        shouldShowOptionalSauceDialog = value
    }

    override fun shouldShowFreeOptionalDialog(): Boolean {
        return shouldShowOptionalSauceDialog
    }

    override fun updateOptionalProduct(optional: OptionalSauce?) {
        // A null value takes the sauces out of the totals on the recompute.
        optionalSauceProduct = optional
        updateTotal()
    }

    /**
     * Helper function that checks if certain product is in the cart and performs action on it
     * if it is.
     */
    private fun applyProductAction(
        targetProduct: MobileOrderProduct,
        action: (MobileOrderProduct, ArrayList<MobileOrderProduct>) -> Unit
    ) {
        // A null list skips everything silently, while a list without an equal entry throws.
        productsData.value?.let { products ->
            val productIndex = products.indexOf(targetProduct)
            if (productIndex < 0) {
                throw IllegalStateException(INVALID_ACTION_MESSAGE)
            }
            // The action gets the caller's object, not the list element found by equality.
            // In-place edits such as quantity changes therefore reach the cart only when the
            // caller passes the cart's own instance, while list removals still work by equality.
            action(targetProduct, products)
            updateProductsData(products)
            updateTotal()
        }
    }

    private fun updateTotal(): BigDecimal {
        //products total with optional sauces
        val totalOfProductsNew = getTotalOfProducts()
        val totalsOfOptionals = optionalSauceProductsCalculator.computeTotalForSelected(
            optionalSauceProduct,
            optionalSauceProduct?.quantity ?: 0
        )

        val totalProductsWithOptionals = totalOfProductsNew.add(
            totalsOfOptionals
        )
        productsTotalDataSumUp.value = totalProductsWithOptionals

        //products total with optional sauces and paper bag
        val productsTotal = paperBag?.bag?.takeIf { it.quantity > 0 }?.let {
            totalProductsWithOptionals.add(
                it.getTotalPrice().multiply(BigDecimal.valueOf(it.quantity.toLong()))
            )
        } ?: totalProductsWithOptionals
        productsTotalData.value = productsTotal

        //cart screen total with the offer discount, never below zero
        val posDataDiscountedTotal = productsTotalData.value?.subtract(
            offerActiveDiscount ?: BigDecimal.ZERO
        )
        val isDiscountSubtractedPOSDataTooBig: Boolean =
            posDataDiscountedTotal?.signum() == -1
        cartScreenTotalData.value = if (isDiscountSubtractedPOSDataTooBig) {
            BigDecimal.ZERO
        } else {
            productsTotalData.value?.subtract(offerActiveDiscount ?: BigDecimal.ZERO)
        }

        // Computed from the bag without the quantity check used above; this value feeds only the
        // base given to the minimum-order check.
        val paperBagTotal = paperBag?.bag?.let {
            it.getTotalPrice()?.multiply(it.quantity.toBigDecimal())
        } ?: BigDecimal.ZERO

        // Also rebuilds appliedTaxes as a side effect, which getAddons then reads.
        val taxesAmount = getTaxesAmount()

        //total with paperbag, with taxesAmount
        val totalWithPaperBagAndTaxes =
            totalProductsWithOptionals.add(paperBagTotal).add(taxesAmount)

        //rounding -> offer discount -> promo discount -> taxes
        val posTotal = roundHalfEven(productsTotal)
        // Example: a rounded products total of 10.00 with a 2.00 offer discount gives 8.00, a 10
        // percent promo takes 0.80 to leave 7.20, and taxes of 0.30 bring the final total to 7.50.
        // Taxes are added after the promo, so a percentage promo never discounts them, and the
        // result is not clamped at zero.
        val discountedTotal = posTotal.subtract(offerActiveDiscount ?: BigDecimal.ZERO)
        val discountedWithPromo = getTotalWithPromoDiscount(discountedTotal).add(taxesAmount)
        finalTotalData.value = discountedWithPromo

        //minimum order
        val activePromo = promoData.value
        // The use case gets the active promo or null, the undiscounted total with bag and taxes,
        // and the final discounted total.
        minimumOrderData.value =
            checkMinimumOrderUseCase.execute(activePromo, totalWithPaperBagAndTaxes, discountedWithPromo)
        return discountedWithPromo
    }

    /**
     * Example: an entry with total price 5.00 and order quantity 2, carrying one optional of base
     * price 0.50 and order quantity 1, adds 10.00 plus 0.50 × 2, so 11.00. With a null list the
     * fallback is the sauce total plus the bag cost.
     */
    private fun getTotalOfProducts(): BigDecimal {
        return productsData.value?.run {
            fold(BigDecimal.ZERO) { total, product ->
                var optionalSubtotal = BigDecimal.ZERO
                product.optionalProducts.forEach {
                    optionalSubtotal = optionalSubtotal.add(it.getBasePrice().multiply(BigDecimal(it.getOrderQuantity())))
                }
                total.add(product.getTotalPrice().multiply(BigDecimal(product.getOrderQuantity())))
                    .add(optionalSubtotal.multiply(BigDecimal(product.getOrderQuantity())))
            }
        } ?: (BigDecimal.ZERO.add(optionalSauceProductsCalculator.computeTotalForSelected(optionalSauceProduct, optionalSauceProduct?.quantity ?: 0).add(getPaperBagCost())))
    }

    private fun getPaperBagCost(): BigDecimal {
        return paperBag?.bag?.price?.let {
            // The price goes through a string so the BigDecimal keeps its decimal form rather than
            // the binary expansion of a double. paperBag is non-null here because the price was
            // just read from it.
            BigDecimal("$it").multiply(BigDecimal.valueOf(paperBag!!.bag.quantity.toLong()))
        } ?: BigDecimal.ZERO
    }

    /**
     * Besides returning the reduced amount, it stores the computed discount in
     * promoActiveDiscount. Types without a computed discount return the input untouched and leave
     * that field as it was.
     */
    private fun getTotalWithPromoDiscount(total: BigDecimal): BigDecimal {
        var discountedTotal = total
        promoData.value?.let { activePromo ->
            val type = activePromo.details.type
            val activePromoActiveDiscount = when (type) {
                PromoType.PERCENTAGE.name -> {
                    // Dividing by 100 always terminates, so divide without a scale cannot throw
                    // here. Example: 8.00 with a value of 10 gives a discount of 0.8.
                    discountedTotal
                        .multiply(BigDecimal.valueOf(activePromo.details.value))
                        .divide(
                            BigDecimal.valueOf(100L)
                        )
                }
                PromoType.FIXED.name -> {
                    // The fixed value is capped at the rounded total, so this type never pushes
                    // the amount below zero. Example: a 5.0 promo on a rounded total of 3.40 takes
                    // only 3.4.
                    BigDecimal.valueOf(
                        activePromo.details.value.coerceAtMost(roundHalfEven(discountedTotal).toDouble())
                    )
                }
                PromoType.PERCENTAGE_OFF_PRODUCT_LIST.name -> {
                    calculatePercentageOffProductListDiscount(activePromo)
                }
                else -> {
                    return discountedTotal
                }
            }
            promoActiveDiscount = activePromoActiveDiscount
            discountedTotal = discountedTotal.subtract(activePromoActiveDiscount)
        }
        return discountedTotal
    }

    /**
     * Walks copies of the cart entries whose key is listed in promoProductKeys and marks the first
     * real entry with each matching key as discounted. The sum uses the raw price and quantity
     * fields, and a null key list matches nothing and yields zero. Past maxDiscount the cap is
     * returned; otherwise the float sum goes through a string, then roundUp and roundHalfEven.
     */
    private fun calculatePercentageOffProductListDiscount(activePromo: Promo): BigDecimal {
        var discount = 0.0f

        val clonedProductsData: List<MobileOrderProduct>? = productsData.value?.map {
            it.copy()
        }
        val maxDiscount = activePromo.details.maxDiscount
        val valueDiscount = activePromo.details.value
        val productKeys = activePromo.details.promoProductKeys
        clonedProductsData?.run {
            filter { productKeys?.contains(it.key) == true }.forEach {
                productsData.value?.firstOrNull { prod -> prod.key == it.key }?.isDiscountedPromoProduct = true
                // Example: price 4.00, quantity 2 and value 25 add 1.0 × 2, so 2.0; with a
                // maxDiscount of 1.5 the method returns 1.5.
                discount += ((it.price?.toDouble() ?: 0.0) * valueDiscount.toDouble() / 100).toFloat() * it.quantity
            }
        }

        //now if discount is bigger than max discount set it to maximum discount
        return if (maxDiscount != null && discount > maxDiscount) BigDecimal.valueOf(maxDiscount) else roundHalfEven(
            roundUp(BigDecimal(discount.toString()))
        )
    }

    /**
     * Flattens each cart entry into copies of itself, its optionals and its nested subproducts
     * with adjusted quantities. It then counts the order quantity of copies whose id, converted to
     * Int, is listed in affectedProductIds. The count times tax.price is returned, and when the
     * count is above zero a copy of the tax carrying it is appended to appliedTaxes. A null list
     * gives zero and appends nothing.
     */
    private fun getSugarTaxesAmount(tax: MobileOrderTax): BigDecimal {
        productsData.value?.run {
            val products = arrayListOf<MobileOrderProduct>()

            forEach {
                //add a copy of itself in the set
                products.add(MobileOrderProduct(it))

                //adding optional products into tax calculation
                val optionalProductsList = it.optionalProducts

                val orderedOptionalList: ArrayList<MobileOrderProduct> = arrayListOf()
                optionalProductsList.forEach {optionalProduct ->
                    MobileOrderProduct(optionalProduct).apply {
                        //multiplying to the orderQuantity of optional product by the product itself orderQuantity
                        //so every optional product is represented with the quantity and it's multiplied
                        //with the orderQuantity of the product it belongs to
                        quantity = (getOrderQuantity() * it.getOrderQuantity())
                    }.also { multipliedOptionalProducts ->
                        orderedOptionalList.add(multipliedOptionalProducts)
                    }
                }

                //the nested products take the orderQuantity of their parent product
                val selectedSubproducts = it.getSelectedSubproducts().toList()
                val allNestedProducts = it.getAllNestedProducts(selectedSubproducts)
                val subproductsPerProductAndQuantity = arrayListOf<MobileOrderProduct>()
                allNestedProducts.forEach {prod ->
                    //for every product or subproduct a copy is made
                    val copy = MobileOrderProduct(prod)
                    //quantity of every nested product is the orderQuantity of its parent product
                    copy.quantity = it.getOrderQuantity()
                    subproductsPerProductAndQuantity.add(copy)
                }
                // The entry itself keeps its own quantity, while its optionals and nested products
                // carry the quantities set above.
                products.addAll(orderedOptionalList + subproductsPerProductAndQuantity)
            }

            var affectedQuantity = 0
            products.filter {
                tax.affectedProductIds.contains(it.id?.toInt())
            }.forEach {
                affectedQuantity += it.getOrderQuantity()
            }
            if (affectedQuantity > 0) {
                appliedTaxes.add(
                    MobileOrderTax(tax).apply {
                        quantity = affectedQuantity
                    }
                )
            }
            return BigDecimal(affectedQuantity * tax.price)
        }
        return BigDecimal.ZERO
    }

    private fun updateProductsData(products: ArrayList<MobileOrderProduct>) {
        // Totals are recomputed before the list is published, so observers of the products see
        // totals that already reflect it. The list is usually the held one edited in place, which
        // updateTotal reads directly.
        finalTotalData.value = updateTotal()
        productsData.value = products
    }

    private fun unlockCurrentOffer() {
        val currentOffer = offerData.value
        currentOffer?.let {
            // Acts only when the offer exists and CheckOfferRequiresLockUseCase says it needs a
            // lock for the current product count. isOwned turns false right away, before the
            // request completes; the request runs on the io scheduler and its outcome is only
            // logged on the main thread.
            if (with(CheckOfferRequiresLockUseCase) { it.requiresLock(getNumberOfProducts()) }) {
                currentOffer.isOwned = false
                disposable.add(
                    MobileOrderingModule.callbackContract
                        .getUnlockCompletable(currentOffer, GetMOLoyaltyStoreIdUseCase.get())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Log.d("UNLOCK_OFFER", "OK")
                        }, {
                            Log.d("UNLOCK_OFFER", "NOT_OK")
                        })
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every not-found and null-list error raised in this class.
         */
        const val INVALID_ACTION_MESSAGE = "Product not found in cart product list"

        @Volatile
        private var instance: MobileOrderCart? = null

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first read see a
         * finished instance, and the second check inside synchronized stops two threads from both
         * creating one.
         */
        fun getInstance(): MobileOrderCart =
            instance ?: synchronized(this) {
                instance ?: MobileOrderCart(CheckMinimumOrderUseCase())
                    .also {
                        instance = it
                    }
            }
    }


}
