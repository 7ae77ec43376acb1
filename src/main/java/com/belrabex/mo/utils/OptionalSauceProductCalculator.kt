/*
 * Counts free sauce quantities across a cart and per product. It walks each product's sauces and,
 * for products without their own, the sauces of selected modifier products, recursing into nested
 * modifiers. The cart count is written into an OptionalSauce's freeQuantity.
 * computeTotalForSelected and getProductsForOrderRequest read that field as the free limit.
 */
package com.belrabex.mo.utils

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.constants.ProductStringType

import java.math.BigDecimal
import java.util.ArrayList

class OptionalSauceProductCalculator() {

    // verifica in tot cosul de cumparaturi optionals tip B
    // calculeaza numarul total de optionals free-uri din cos
    public fun getNumberOfFreeOptionals(
        products: MutableList<MobileOrderProduct>?,
        optionalSauce: OptionalSauce?
    ): OptionalSauce? {
        // hasOptionals marks a sauce met at this level. currentSauceB starts as the caller's
        // object, which is updated in place and returned.
        var hasOptionals = false
        var currentSauceB = optionalSauce
        var totalOptionalsFree = 0

        products?.forEach { product ->
            if (!product.optionals.isNullOrEmpty()) {
                product.optionals?.forEach { sauces ->
                    hasOptionals = true
                    // Offer products count each sauce's free quantity once, and others multiply it
                    // by quantity: quantity 3 with freeQuantity 2 adds 6, while an offer adds 2.
                    totalOptionalsFree +=
                        if (product.isOfferProduct) sauces.freeQuantity else product.quantity * sauces.freeQuantity

                    // With no caller object, the first sauce met supplies sauceFree and sauceExtra
                    // for the result.
                    if (currentSauceB == null) {
                        currentSauceB = OptionalSauce(
                            sauceFree = sauces.sauceFree,
                            sauceExtra = sauces.sauceExtra,
                            freeQuantity = sauces.freeQuantity
                        )
                    }
                }
            }

            // Only products without their own sauces and of these types are walked through their
            // selected modifier products. Those sauces count with the outer product's quantity and
            // offer flag.
            if ( (product.optionals.isNullOrEmpty()) && (product.isHiywType() || product.getProductTypeString() == ProductStringType.SNACK || product.getProductTypeString() == ProductStringType.DIVERKING || product.getProductTypeString() == ProductStringType.COMBO)) {
                product.modifiers?.forEach { mod ->
                    mod.getProducts().filter { it.isSelected }?.forEach { prod ->
                        if (!prod.optionals.isNullOrEmpty()) {
                            prod.optionals?.forEach { sauces ->
                                if (currentSauceB == null) {
                                    currentSauceB = OptionalSauce(
                                        sauceFree = sauces.sauceFree,
                                        sauceExtra = sauces.sauceExtra,
                                        freeQuantity = sauces.freeQuantity
                                    )
                                }

                                hasOptionals = true
                                totalOptionalsFree +=
                                    if (product.isOfferProduct) sauces.freeQuantity else product.quantity * sauces.freeQuantity
                            }
                        }

                        prod.modifiers?.forEach {
                            val sublist = it.getProducts().filter { it.isSelected }?.toMutableList()
                            // Nested selected products recurse with their own quantities. The call
                            // also writes its subtotal into the caller's optionalSauce, when there
                            // is one, and the final assignment overwrites it.
                            val subSauce = getNumberOfFreeOptionals(sublist,optionalSauce)
                            totalOptionalsFree += subSauce?.freeQuantity ?: 0
                        }

                    }
                }
            }
        }

        // Null for a null or empty list or when no sauce was met at this level; sauces reached
        // only through the recursive calls leave hasOptionals false.
        if (products.isNullOrEmpty() || !hasOptionals) {
            return null

        }

        currentSauceB?.freeQuantity = totalOptionalsFree

        return currentSauceB
    }

    /**
     * Adds one product's free sauce quantity to totalOptionalsFree and returns the sum, so start
     * with 0. Unlike the cart-wide count, no product-type check gates the modifier walk.
     */
    public fun getNumberOfFreeOptionalsPerProduct(
        product: MobileOrderProduct,
        totalOptionalsFree:Int
    ): Int {
        var total = totalOptionalsFree
        product?.optionals?.forEach { sauces ->
            total += if (product.isOfferProduct) sauces.freeQuantity else product.quantity * sauces.freeQuantity
        }

        if ( (product.optionals.isNullOrEmpty())  ) {

            product.modifiers?.forEach { mod ->
                mod.getProducts().filter { it.isSelected }?.forEach { prod ->

                    prod?.optionals?.forEach { sauces ->
                        total += if (product.isOfferProduct) sauces.freeQuantity else product.quantity * sauces.freeQuantity
                    }

                    // Selected sub-products recurse with the running total, counting with their
                    // own quantity and offer flag.
                    prod?.modifiers?.forEach { mod2 ->
                        mod2.getProducts().filter { it.isSelected }?.forEach { sub ->
                            total = getNumberOfFreeOptionalsPerProduct(sub, total)
                        }
                    }
                }
            }
        }
        return total
    }


    // pentru un optioanl tip B, calculeaza $ doar pentru aia aditionale (adica in plus)
    public fun computeTotalForSelected(optional: OptionalSauce?, quantityPlus: Int): BigDecimal {
        // Only units above freeQuantity are charged: quantityPlus 5, freeQuantity 2 and price p
        // give 3 × p. A null optional or no units above the free ones give zero.
        if ((optional != null) && (quantityPlus > optional.freeQuantity)) {
            val total = (quantityPlus - optional.freeQuantity) * optional.getPrice()
            return BigDecimal(total.toString())
        }

        return BigDecimal.ZERO
    }

    // converteste un optional tip B intr-o lista de produse pentru comanda
    public fun getProductsForOrderRequest(optional: OptionalSauce): ArrayList<MobileOrderProduct> {
        val products: ArrayList<MobileOrderProduct> = ArrayList()

        // add the quantity of the b extra on cart and use the a free  on order
        var quantityA = optional.quantity
        // Quantity 5 with freeQuantity 2 gives an extra line of 3 sauceExtra, then a free line of
        // 2. Quantity 2 gives only a free line of 2.
        if (optional.quantity > optional.freeQuantity) {
            quantityA = optional.freeQuantity
            val optionalExtra = MobileOrderProduct(
                id = optional.sauceExtra?.id?.toLong(),
                key = optional.sauceExtra?.key,
                name = optional.sauceExtra?.name,
                price = optional.sauceExtra?.price?.toFloat(),
                quantity = optional.quantity - optional.freeQuantity,
                type = ProductStringType.OTHER.key
            )

            products.add(optionalExtra)
        }

        // The free line is always added, last, even when its quantity is 0.
        val optionalFree =
            MobileOrderProduct(
                id = optional.sauceFree?.id?.toLong(),
                key = optional.sauceFree?.key,
                name = optional.sauceFree?.name,
                price = optional.sauceFree?.price?.toFloat(),
                quantity = quantityA,
                type = ProductStringType.OTHER.key
            )

        products.add(optionalFree)
        return products
    }
}
