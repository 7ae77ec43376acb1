/*
 * Counts, merges and prices optional extras for cart products, including those reached through
 * favourite subproducts. getNestedOptionals flattens products that lack their own optionals into
 * their favourite subproducts, and the counting and merging methods work over that flattened list.
 * Prices are split into a charged part for quantities above the free allowance and a free part,
 * both returned as add-ons. Several methods change the objects passed in, namely subproduct
 * quantities and optional free quantities.
 */
package es.welnonix.android.bkcore.shopping

import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.domain.model.homeria.AddOn
import java.math.BigDecimal
import kotlin.math.min

class OptionalProductCalculator {

    var menuManager = HomeDeliveryMenuManager.getInstance()

    /**
     * True if any free optional exists anywhere in the nested structure, or if any top-level
     * product lists optionals, even ones with no free quantity.
     */
    fun hasOptionals(products: List<Product>): Boolean {
        if (getQuantityOfFreeOptionals(products) > 0) {
            return true
        }
        products.forEach {
            if (!it.optionals.isNullOrEmpty()) {
                return true
            }
        }

        return false
    }

    /**
     * Sums per-unit free quantities without multiplying by product quantity. Products without
     * optionals recurse into non-favourite "combo" subproducts; favourite ones are already in
     * the nested list.
     */
    fun getQuantityOfFreeOptionals(products: List<Product>): Int {
        var optionals = 0
        getNestedOptionals(products).forEach {
            if (!it.optionals.isNullOrEmpty()) {
                it.optionals?.forEach { optional ->
                    if (optional.optionalOId != null && optional.freeQuantity > 0) {
                        optionals += optional.freeQuantity
                    }
                }
            } else {
                it.subProducts?.forEach { subproduct ->
                    subproduct.products?.filter { product -> (!product.favourite && product.type == "combo") }?.let { filteredProducts ->
                        optionals += getQuantityOfFreeOptionals(filteredProducts)
                    }
                }
            }
        }

        return optionals
    }

    /**
     * Returns a copy of the first optional found, with later optionals of the same name merged in;
     * optionals with other names are skipped, and null is returned when there are none.
     */
    fun getMainOptionalForProducts(products: List<Product>): Optional? {
        var mainOptional: Optional? = null

        getNestedOptionals(products).forEach { product ->
            product.optionals?.let {
                it.forEach { optional ->
                    if (mainOptional == null) {
                        mainOptional = Optional(optional.nameFree, optional.nameExtra, optional.freeQuantity,
                            optional.price, optional.optionalPriceOid, optional.optionalOId, optional.extraPriceOid,
                            optional.extraOid, optional.selectedQuantity, optional.pluIdExtra, optional.pluIdOptional)
                        mainOptional?.freeQuantity = optional.freeQuantity * product.quantity
                    }
                    else if (mainOptional?.name.equals(optional.name)) {
                        mainOptional?.merge(optional)
                        // Free quantities are scaled by product quantity: two products of quantity
                        // 2, each granting 1 free unit, end with freeQuantity 4.
                        mainOptional?.freeQuantity = (mainOptional?.freeQuantity ?: 0) + (optional.freeQuantity * product.quantity)
                    }
                }
            }
        }

        return mainOptional
    }

    /**
     * Get the remaining optionals quantity in cart when
     * a product is removed in the shopping cart screen.
     */
    fun getUpdatedOptionalCart(optionalInCart: Int, optionalFree: Int, removedProductQuantity: Int) : Int {
        // Only the paid surplus shrinks, and never below the free allowance: 5 in cart, 2 free and
        // 2 removed gives 3, while 4 removed gives 2. At or below the allowance the count is
        // unchanged.
        return if (optionalInCart > optionalFree) {
            maxOf(optionalFree, optionalInCart - removedProductQuantity)
        } else {
            optionalInCart
        }
    }

    fun computeTotalForSelected(optional: Optional?, quantity: Int): BigDecimal {
        optional?.let {
            // Changes the caller's optional: when hasStoreOptionalFree is false, its freeQuantity
            // is set to 0 on the object itself.
            if (!it.hasStoreOptionalFree()) it.freeQuantity = 0
            if (quantity > it.freeQuantity) {
                // Example: 5 selected, 2 free and price 0.5 give 3 * 0.5 = 1.5; building from the
                // string keeps the BigDecimal at 1.5.
                return BigDecimal(((quantity - it.freeQuantity) * it.price).toString())
            }
        }

        return BigDecimal.ZERO
    }

    /**
     * Returns the products that carry optionals directly, plus the favourite subproducts of those
     * that do not, recursing into the favourites' own subproduct lists.
     */
    fun getNestedOptionals(products: List<Product>): List<Product> {
        val result = ArrayList<Product>()

        products.forEach {
            if (it.optionals.isNullOrEmpty() && !it.subProducts.isNullOrEmpty()) {
                it.subProducts?.forEach { subproduct ->
                    subproduct.products.filter { product -> product.favourite }.forEach { favourite ->
                        favourite.quantity = it.quantity
                        result.add(favourite)
                        favourite.subProducts?.let { subproducts ->
                            val combo = ArrayList<Product>()
                            subproducts.forEach { nested -> combo.addAll(nested.products) }
                            // Only favourite nested products are followed, and each is handled
                            // again by the same rules.
                            result.addAll(getNestedOptionals(combo.filter { product -> product.favourite }))
                        }
                    }
                }
            } else {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Builds the paid and the free add-ons for the selected optional quantity.
     */
    fun getOptionalAddOns(optional: Optional, quantity: Int): ArrayList<AddOn> {
        val addOns = ArrayList<AddOn>()

        // Negative when the free allowance exceeds the selection; the check below then skips the
        // paid line.
        val paidQuantity = quantity - optional.freeQuantity
        val effectiveFree = min(optional.freeQuantity, quantity)

        if (paidQuantity > 0){
            // Example: 5 selected, 2 free and price 0.5 give a 1.5 add-on named from 3 and
            // nameExtra, plus a zero-priced one named from 2 and nameFree.
            addOns.add(OptionalAddOn(BigDecimal((optional.price * paidQuantity).toString()),
                "$paidQuantity${optional.nameExtra}"))
        }

        if (effectiveFree > 0) {
            addOns.add(OptionalAddOn(BigDecimal.ZERO,
                "$effectiveFree${optional.nameFree}"))
        }

        return addOns
    }

    class OptionalAddOn(private val value: BigDecimal, private val name: String) : AddOn {
        override val addOnName get() = name
        /**
         * Positive, unlike the discount add-ons, so it adds to the order.
         */
        override val addOnPrice get() = value
        override val exAddOnPrice: BigDecimal get() = BigDecimal.ZERO
        override val addOnId: Int get() = 0
    }
}
