/*
 * Matches a group order response item onto a Product tree and mutates the tree as it goes. It
 * selects the matching variation, marks matched sub-products as favourite, selects ingredient
 * modifiers, raises ingredient quantities and recomputes priceSum. matchProductRecursively walks
 * sub-product categories recursively and hands burgers to matchIngredients, which parses the
 * brace-delimited id strings and applies them pair by pair through matchIngredientsAndModifiers. A
 * false result does not undo changes already made to the products. For combos,
 * applyPostMatchingEffects gives the first product as favourite to any category without one and
 * recomputes priceSum.
 */
package es.welnonix.android.business.order.group

import es.welnonix.android.api.homeria.client_products.group.GroupOrderProductResponse
import es.welnonix.android.bkcore.onProductByPriceOid
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Variation
import es.welnonix.android.util.mappers.menu.ModifierType

/**
 * Matches a product to a specific price of a groupOrder recursively
 * returns a boolean meaning the success, it will always compare matching position
 * **/
object GroupOrderMatcher {

    /**
     * Returns true only if the child, its variation and each checked sub-product of the response
     * were found and available. parentProduct is passed unchanged through every level, so all
     * price sums are written to the top-level product.
     */
    fun matchProductRecursively(
        parentProduct: Product,
        currentChildProduct: Product,
        currentMatchingProduct: GroupOrderProductResponse
    ): Boolean {
        // Fails before any mutation of the child.
        if (!currentChildProduct.available) {
            return false
        }

        // Taken from the child's type and used below to send the first product of the first
        // category to the burger ingredient check.
        val isMenuWithBurgers = ProductRules.isMenuWithBurger(currentChildProduct.type)


        if (ProductRules.isCombo(parentProduct.type)) {
            parentProduct.isSubExtraPrice = true
        }

        // Set before the price check, so the quantity stays changed even when this call later
        // returns false.
        currentChildProduct.quantity = currentMatchingProduct.quantity

        // A different price oid means the response points at another variation of the same
        // product. The product is switched to that variation, or the match fails.
        if (currentChildProduct.priceOid != currentMatchingProduct.productPriceOid) {
            if (!matchRepeatOrderProductVariation(currentChildProduct, currentMatchingProduct)) {
                return false
            }
        }

        /** BurgerMatcher **/
        if (currentChildProduct.isType("burgers")) {
            // Burgers stop here: their sub-product categories are not walked, only their
            // ingredients are matched.
            return matchIngredients(parentProduct, currentMatchingProduct, currentChildProduct)
        }

        /** Compare subProduct lists recursively **/
        var matchingSubItemsSuccess = true


        // Recorremos todos los subproductos del producto del pedido

        currentMatchingProduct.subProducts?.forEachIndexed repeatOrderLoop@{ index, repeatOrderSubProduct ->

            val subProductsByCategory = currentChildProduct.subProducts
            // Starts false for each response sub-product and becomes true once any category holds
            // its price oid.
            var foundInCategory = false

            // Si exiten subProductos en la categoria
            subProductsByCategory?.forEachIndexed { i, productSubProduct ->

                // Caso especial de burger con los misma combinacion de ingrediente (sin extras)
                if (index == 0 && i == 0 && isMenuWithBurgers) {

                    // A category with exactly one product takes that product as the burger without
                    // comparing price oids.
                    if (productSubProduct.products.size == 1) {

                        if (productSubProduct.products[0].available) {
                            productSubProduct.products[0].favourite = true
                            foundInCategory = true
                            // Ingredient ids come from the whole currentMatchingProduct, not from
                            // repeatOrderSubProduct.
                            if (!matchIngredients(parentProduct, currentMatchingProduct, productSubProduct.products[0])) {
                                return false
                            }

                        } else {
                            return false
                        }
                    } else {
                        if (productSubProduct.products.size > 1) {
                            // The lambda marks the product with the response sub-product's price
                            // oid as favourite.
                            val productFound = productSubProduct.products.onProductByPriceOid(repeatOrderSubProduct.productPriceOid) { items ->
                                items.favourite = true
                            }

                            if (productFound != null) {
                                if (productFound.available) {
                                    if (!matchIngredients(parentProduct, currentMatchingProduct, productFound)) {
                                        return false
                                    }

                                } else {
                                    return false
                                }

                            } else {
                                return false
                            }
                        }

                        // Pasa al siguiente subproducto del pedido
                        return@repeatOrderLoop
                    }

                }
                // En el caso de cupones o snacks se compara la misma posicion
                else if (currentChildProduct.isType("coupons") || currentChildProduct.isType("snacks")) {
                    // Coupons and snacks compare by position: the response sub-product at index N
                    // is checked only against category N.
                    if (i == index) {

                        val productFound = productSubProduct.products.onProductByPriceOid(repeatOrderSubProduct.productPriceOid) { items ->
                            items.favourite = true
                        }

                        if (productFound != null) {
                            if (productFound.available) {
                                // The result is and-ed in, so one failed sub-product makes the
                                // whole match false while later sub-products are still processed.
                                matchingSubItemsSuccess = matchingSubItemsSuccess and matchProductRecursively(parentProduct, productFound, repeatOrderSubProduct)

                                // Pasa al siguiente subproducto del pedido
                                return@repeatOrderLoop

                            } else {
                                return false
                            }

                        } else {
                            return false
                        }

                    }

                } else {


                    // Other types search every category for the price oid. A category without it
                    // is not a failure while a later category is left or an earlier one held it.
                    val productFound = productSubProduct.products.onProductByPriceOid(repeatOrderSubProduct.productPriceOid) { items ->
                        items.favourite = true
                    }

                    if (productFound != null) {
                        if (!productFound.available) {
                            return false
                        }
                    }

                    // Extras
                    productFound?.let { productPrice ->
                        foundInCategory = true
                        matchingSubItemsSuccess = matchingSubItemsSuccess and matchProductRecursively(parentProduct, productPrice, repeatOrderSubProduct)

                    } ?: run {
                        // With 3 categories, a miss in category 0 or 1 is tolerated. A miss in
                        // category 2 fails unless an earlier category already held the price oid.
                        if (foundInCategory || i < (currentChildProduct.subProducts?.size ?: 0) - 1) {

                        } else {
                            return false
                        }
                    }
                }

            }
        }

        // Reached only when no early return fired. It is true if no recursive call returned false.
        return matchingSubItemsSuccess
    }

    /**
     * Switches the product in place to the variation whose priceOid equals the response's. Returns
     * false and leaves the product fields untouched if there is none.
     */
    private fun matchRepeatOrderProductVariation(product: Product, currentMatchingProduct: GroupOrderProductResponse): Boolean {

        // Marca como seleccionadas las variaciones hasta encontrar la que coincide
        val variationSelected: Variation? = product.variations.firstOrNull {
            // firstOrNull stops at the first match. Variations before it are deselected, the match
            // is selected, and later variations keep their previous isSelected.
            val selected = it.priceOid == currentMatchingProduct.productPriceOid
            it.isSelected = selected
            selected
        }

        return variationSelected?.let { variation ->
            product.size = variation.size
            product.price = variation.price
            // priceSum restarts from the bare variation price, dropping any sum computed before.
            product.priceSum = variation.price
            product.priceOid = variation.priceOid
            product.sessionMId = variation.sessionMId
            product.maxQuantity = variation.maxQuantity
            product.discountPercentage = variation.discountPercentage
            product.keyName = variation.keyName

            true

        } ?: run { false }

    }

    /**
     * Applies the included pairs first, then the extra pairs, to burgerProduct. The parent's
     * priceSum is recomputed whether or not they match.
     */
    private fun matchIngredients(parentProduct: Product, groupOrderProduct: GroupOrderProductResponse, burgerProduct: Product): Boolean {

        val includedIngredientsIds = convertStringArrayToIntArray(groupOrderProduct.includeOid)
        val includedModifiersIds = convertStringArrayToIntArray(groupOrderProduct.includeSelect)
        val addedIngredientsIds = convertStringArrayToIntArray(groupOrderProduct.extraOid)
        val addedModifiersIds = convertStringArrayToIntArray(groupOrderProduct.extraSelect)

        // Ids and modifiers are paired by position, so differing counts fail: includeOid "{3, 5}"
        // with includeSelect "{9}" returns false.
        if (includedIngredientsIds.size != includedModifiersIds.size || addedIngredientsIds.size != addedModifiersIds.size) {
            return false
        }

        // && short-circuits, so extras are not applied when the included pairs fail.
        val match = matchIngredientsAndModifiers(burgerProduct, includedIngredientsIds, includedModifiersIds) &&
                matchIngredientsAndModifiers(burgerProduct, addedIngredientsIds, addedModifiersIds)
        val totalSubproductsPrice = IngredientRules.sumIngredients(burgerProduct.ingredients)

        val productPriceSubProductExtra = ProductRules.getAdditionalCostFromSubproducts(parentProduct)

        // Parent price plus this burger's ingredient sum plus sub-product extras. It is written
        // even when match is false.
        parentProduct.priceSum = parentProduct.price.add(totalSubproductsPrice).add(productPriceSubProductExtra)

        return match

    }


    /**
     * Selects the modifiers of the product ingredients and updates their quantities
     * **/
    private fun matchIngredientsAndModifiers(product: Product, ingredientIds: List<Int>, modifierIds: List<Int>): Boolean {
        // Pairs ingredient i with modifier i: ids [12, 7] with modifiers [40, 41] select modifier
        // 40 on ingredient 12 and 41 on ingredient 7. Returns false at the first id missing from
        // product.ingredients.
        ingredientIds.forEachIndexed { i, idsIngredientFirst ->
            if (i >= 0 && i < modifierIds.size) {
                val idModifier = modifierIds[i]

                // Si no encuentra el ingrediente con ese id lo descarta
                val ingredient = product.ingredients.firstOrNull { it.id == idsIngredientFirst } ?: return false

                ingredient.modifiers.forEach {
                    // Coincide
                    if (it.id ==idModifier) {
                        it.selected = true
                        // Only modifiers other than WITHOUT and EQUAL raise the quantity. 0
                        // becomes 1 and 2 becomes 3, so an ingredient appearing in both the
                        // included and extra lists is counted twice.
                        if (it.keyName != ModifierType.WITHOUT && it.keyName != ModifierType.EQUAL) {
                            if (ingredient.quantity==0) {
                                ingredient.quantity = 1
                            } else {
                                ingredient.quantity++
                            }
                        }

                    // No coincide
                    } else {
                        // Every non-matching modifier is deselected, so a later pair for the same
                        // ingredient replaces the earlier selection.
                        it.selected = false

                    }

                }
                // Si no encuenta ningun modifier seleccionado lo descarta
                ingredient.modifiers.firstOrNull { it.selected } ?: return false

            } else {
                // Reached only when modifierIds is shorter than ingredientIds, since the index is
                // never negative.
                return false
            }

        }

        return true

    }


    /**
     * Fill all missed items
     * **/
    fun applyPostMatchingEffects(product: Product): Product {
        // Only combos are changed; other products are returned as they came in.
        if (ProductRules.isCombo(product.type)) {
            setMissedDefaultSelections(product)
            ProductRules.addExtraCostFromSubProducts(product)
            val productPriceSubProductExtra = ProductRules.getAdditionalCostFromIngredients(product)
            // Replaces the priceSum set during matching with the base price plus the ingredient
            // cost.
            product.priceSum = product.price.add(productPriceSubProductExtra)
        }

        return product
    }

    /**
     * Case use, when coincidence discards some items and we need to fill them with default values
     * **/
    private fun setMissedDefaultSelections(fixedProductsResponse: Product) {
        // Recurses into every category and into each product that has its own sub-products.
        fixedProductsResponse.subProducts?.forEach { subProduct ->
            if (subProduct.products.isNotEmpty()) {
                val producs =  subProduct.products

                repeat(producs.size) {
                    val product = producs[it]
                    // Products [A, B, C] with no favourite: at index 0 A becomes favourite, after
                    // which the check is false and B and C stay untouched. Categories that already
                    // had a favourite keep it.
                    if (subProduct.products.none { it.favourite }) {
                        product.favourite = it==0
                    }
                    if (product.subProducts?.isNotEmpty()==true) {
                        setMissedDefaultSelections(product)
                    }
                }
            }

       }

    }


    /**
     * A non-numeric element makes toInt throw NumberFormatException.
     */
    private fun convertStringArrayToIntArray(intArrayString: String): List<Int> {
        // "{12, 7}" gives [12, 7]. An empty string or "{}" gives an empty list, as empty
        // elements are skipped.
        return intArrayString.removeSurrounding("{", "}").replace(" ", "").split(",").filter { it.isNotEmpty() }.map { it.toInt() }
    }

}
