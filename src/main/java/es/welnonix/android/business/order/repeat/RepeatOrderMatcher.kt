/*
 * Lays a past order over the current menu products and reports whether each recorded item can
 * still be rebuilt. matchProductRecursively walks a repeat-order product and its nested
 * subproducts alongside the menu product tree. As it goes, it changes the menu objects in place:
 * quantity, chosen variation, favourite flags on slider products, and selected ingredient
 * modifiers with their quantities. matchIngredients recomputes the top-level product's priceSum
 * each time a burger is matched. applyPostMatchingEffects is meant to run after matching; for
 * combos it fills in default favourites and sets the final priceSum.
 */
package es.welnonix.android.business.order.repeat

import es.welnonix.android.api.homeria.client_products.OrderProductResponse
import es.welnonix.android.bkcore.onProductByKeyName
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.domain.model.belrabex.Variation
import es.welnonix.android.util.mappers.menu.ModifierType

/**
 * Holds no state of its own, so every effect lands on the Product objects passed in, and those
 * objects are changed even when a match returns false.
 */
object RepeatOrderMatcher {

    /**
     * Recursively matches a current product (from the menu) with the corresponding product
     * from the user's purchase history (repeat order product).
     *
     * @param parentProduct The top-level product whose price is updated while matching.
     * @param currentChildProduct The current product from the menu.
     * @param currentMatchingProduct The product from the repeat order to be matched.
     * @param mismatchProductsTitleList A list of titles of mismatched products, passed on to the recursive calls.
     *
     * @return true if the product and all of its sub products matched, false otherwise.
     */

    fun matchProductRecursively(
        parentProduct : Product,
        currentChildProduct: Product,
        currentMatchingProduct: OrderProductResponse,
        mismatchProductsTitleList: ArrayList<String>
    ): Boolean {

        // Returns before any mutation, so an unavailable product keeps its current state.
        if (!currentChildProduct.available) return false

        val isMenuWithBurger = ProductRules.isMenuWithBurger(currentChildProduct.type)

        if(ProductRules.isCombo(parentProduct.type)){
            parentProduct.isSubExtraPrice = true
        }

        // The quantity is copied before any check that can fail, so even a rejected match leaves
        // the repeat quantity on the menu product.
        currentChildProduct.quantity = currentMatchingProduct.quantity

        var foundAllProducts = true

        // A differing key means the repeat order may name one of the product's variations.
        // matchRepeatOrderProductVariation then rewrites keyName to that variation's key.
        if (currentChildProduct.keyName != currentMatchingProduct.keyname) {
            if (!matchRepeatOrderProductVariation(
                    currentChildProduct,
                    currentMatchingProduct
                )
            ) {
                return false
            }
        }

        // Burgers have no slider walk, so their result depends only on the ingredient and modifier
        // lists.
        if (currentChildProduct.isType("burgers")) {
           return matchIngredients(
                parentProduct,
                currentMatchingProduct,
                currentChildProduct
            )
        } else {
            // sliderIndex counts repeat-order subproducts, and subProductIndex counts menu
            // sliders. Every repeat subproduct is checked against every menu slider unless a break
            // or return ends the inner loop.
            if (currentMatchingProduct.subProducts != null) {
                var sliderIndex = 0
                for (it in currentMatchingProduct.subProducts!!) {
                    if (currentChildProduct.subProducts != null) {
                        var subProductIndex = 0
                        // Resets for each repeat subproduct and records whether any earlier slider
                        // already held it.
                        var foundInSlider = false
                        for (slider in currentChildProduct.subProducts!!) {
                            // The burger slider is taken to be the first menu slider, reached
                            // while handling the first repeat subproduct. Its ingredient lists
                            // come from currentMatchingProduct, not from the subproduct it.
                            if (sliderIndex == 0 && subProductIndex == 0 && isMenuWithBurger) {
                                // A single-option slider is accepted without comparing key names;
                                // only its availability matters.
                                if (slider.products.size == 1) {
                                    if (slider.products[0].available) {
                                        slider.products[0].favourite = true
                                        foundInSlider = true
                                        if (!matchIngredients(
                                                parentProduct,
                                                currentMatchingProduct,
                                                slider.products[0]
                                            )
                                        ) {
                                            return false
                                        }
                                    } else {
                                        return false
                                    }
                                } else {
                                    if (slider.products.size > 1) {
                                        val product = slider.products.onProductByKeyName(it.keyname) { matchedBurger ->
                                            matchedBurger.favourite = true
                                        }

                                        if (product != null) {
                                            if (!product.available) {
                                                return false
                                            }
                                        } else {
                                            return false
                                        }

                                        if (!matchIngredients(
                                                parentProduct,
                                                currentMatchingProduct,
                                                product
                                            )
                                        ) {
                                            return false
                                        }
                                    }
                                    // Move on to the next repeat order sub product
                                    break
                                }
                            } else {
                                // Coupons and snacks match by position: with repeat subproducts
                                // [X, Y], X is looked up only in slider 0 and Y only in slider 1.
                                if (currentChildProduct.isType("coupons") || currentChildProduct.isType(
                                        "snacks"
                                    )
                                ) {
                                    if (sliderIndex == subProductIndex) {
                                        val product = slider.products.onProductByKeyName(it.keyname) {
                                            it.favourite = true
                                        } ?: return false

                                        if (!product.available) {
                                            return false
                                        }

                                        // The infix and evaluates both sides, so the recursive
                                        // call still runs, and still mutates, after an earlier
                                        // sibling has failed. A failed child lowers the result
                                        // without stopping the loop.
                                        foundAllProducts = foundAllProducts and matchProductRecursively(
                                            parentProduct,
                                            product,
                                            it,
                                            mismatchProductsTitleList
                                        )
                                        // Move on to the next repeat order sub product
                                        break
                                    }
                                } else {
                                    // Other products are looked up by key name in every slider,
                                    // and the favourite flag goes on whichever slider holds the
                                    // product.
                                    val product = slider.products.onProductByKeyName(it.keyname) {
                                        it.favourite = true
                                    }

                                    // A product that is found but unavailable ends the whole match
                                    // at once.
                                    if (product != null && !product.available) {
                                        return false
                                    }

                                    // A product missing from this slider does not fail the match
                                    // while a later slider is left or an earlier one held it.
                                    if (product == null && (foundInSlider || subProductIndex < (currentChildProduct.subProducts?.size
                                            ?: 0) - 1)
                                    ) {
                                        // Not found in this slider, keep looking in the next one
                                    } else {
                                        // With three sliders and the product only in slider 1,
                                        // slider 0 misses and the loop keeps looking because 0 <
                                        // 2. Slider 1 matches and the product recurses. Slider 2
                                        // misses, but foundInSlider is already true. If no slider
                                        // held it, slider 2 returns false. There is no break here,
                                        // so a product held in two sliders is matched in both.
                                        if (product != null) {
                                            foundInSlider = true
                                            foundAllProducts = foundAllProducts and matchProductRecursively(
                                                parentProduct,
                                                product,
                                                it,
                                                mismatchProductsTitleList
                                            )
                                        } else {
                                            return false
                                        }

                                    }
                                }
                            }
                            subProductIndex++
                        }
                    }

                    sliderIndex++
                }
            }
        }

        // Recursive failures surface here, not through an early return.
        return foundAllProducts
    }

    /**
     * Non-combo products come back untouched. The same instance is returned either way.
     */
    fun applyPostMatchingEffects(
        product: Product
    ): Product {
        if (ProductRules.isCombo(product.type)) {
            setMissedDefaultSelections(product)
            ProductRules.addExtraCostFromSubProducts(product)
            val additionalCostOfIngredientes =
                ProductRules.getAdditionalCostFromIngredients(product)
            // Overwrites any priceSum that matchIngredients set during matching, using the price
            // plus ingredient costs only.
            product.priceSum = product.price.add(additionalCostOfIngredientes)
        }
        return product
    }

    /**
     * Updates modifier selections and ingredient quantities on burgerProduct. It then reprices
     * parentProduct from that burger's ingredients, using IngredientRules.sumIngredients, plus the
     * parent's subproduct extras.
     */
    private fun matchIngredients(
        parentProduct : Product,
        repeatOrderProduct: OrderProductResponse,
        burgerProduct: Product
    ): Boolean {
        val includeIds = convertStringArrayToIntArray(repeatOrderProduct.includeOid)
        val includeSelected = convertStringArrayToIntArray(repeatOrderProduct.includeSelect)
        val extraIds = convertStringArrayToIntArray(repeatOrderProduct.extraOid)
        val extraSelected = convertStringArrayToIntArray(repeatOrderProduct.extraSelect)


        // Ids and selections are parallel lists: entry i of includeOid pairs with entry i of
        // includeSelect. Unequal lengths are rejected before any mutation.
        if (includeIds.size != includeSelected.size || extraIds.size != extraSelected.size) {
            return false
        }

        val includeMatch = matchIngredientsAndModifiers(burgerProduct, includeIds, includeSelected)
        // Extras are only applied when every include matched, because && short-circuits.
        val extraMatch = includeMatch && matchIngredientsAndModifiers(burgerProduct, extraIds, extraSelected)

        val additionalCostFromIngredients = IngredientRules.sumIngredients(burgerProduct.ingredients)
        val additionalCostFromSubproducts = ProductRules.getAdditionalCostFromSubproducts(parentProduct)

        // The price is recomputed even when matching failed, from whatever ingredient state the
        // partial match left behind.
        parentProduct.priceSum = parentProduct.price.add(additionalCostFromIngredients).add(additionalCostFromSubproducts)

        return includeMatch && extraMatch
    }

    /**
     * For each index i, finds the burger ingredient whose id is ingredientsIdsToMatch[i] and
     * selects its modifier whose id is modifiersIdsToMatch[i]. It fails on the first ingredient or
     * modifier that is missing.
     */
    private fun matchIngredientsAndModifiers(
        burgerProduct: Product,
        ingredientsIdsToMatch: List<Int>,
        modifiersIdsToMatch: List<Int>
    ): Boolean {
        var includeIndexCount = 0
        ingredientsIdsToMatch.forEach { it ->
            if (includeIndexCount < 0 || includeIndexCount >= modifiersIdsToMatch.size) {
                return false
            }
            val modifierId = modifiersIdsToMatch[includeIndexCount]

            val matchedIngredient: Ingredient =
                burgerProduct.ingredients.firstOrNull { burgerIngredient ->
                    burgerIngredient.id == it
                } ?: return false

            // Only the modifier with the requested id stays selected, so when an ingredient id
            // repeats, its last pairing decides the selection.
            matchedIngredient.modifiers.forEach {
                if (it.id == modifierId) {
                    it.selected = true
                    // WITHOUT and EQUAL leave the quantity alone, while any other selected
                    // modifier adds one. For example, ids [12, 12] with modifiers [5, 5], where 5
                    // is neither type, take the quantity from 0 to 2.
                    if (it.keyName != ModifierType.WITHOUT && it.keyName != ModifierType.EQUAL) {
                        if (matchedIngredient.quantity == 0) {
                            matchedIngredient.quantity = 1
                        } else {
                            matchedIngredient.quantity += 1
                        }

                    }
                } else {
                    it.selected = false
                }
            }
            // Fails when the ingredient has no modifier with that id. Ingredients handled earlier
            // in the list stay mutated.
            if (matchedIngredient.let { ingredient -> ingredient.modifiers.firstOrNull { it.selected } == null }) {
                return false
            }
            includeIndexCount++
        }

        return true
    }

    /**
     * Picks the variation whose key equals the repeat product's keyname and copies its pricing and
     * identity fields onto the product. Variations after the match keep their previous isSelected
     * value.
     */
    private fun matchRepeatOrderProductVariation(
        currentChildProduct: Product,
        currentMatchingProduct: OrderProductResponse
    ): Boolean {
        // Selection is updated on each visited variation until the first match
        val matchedVariation =
            currentChildProduct.variations.firstOrNull { it: Variation ->
                val isMatch = it.keyName == currentMatchingProduct.keyname
                it.isSelected = isMatch
                isMatch
            }


        if (matchedVariation == null) {
            return false
        }

        currentChildProduct.size = matchedVariation.size
        currentChildProduct.price = matchedVariation.price
        currentChildProduct.priceSum = matchedVariation.price
        currentChildProduct.priceOid = matchedVariation.priceOid
        currentChildProduct.sessionMId = matchedVariation.sessionMId
        currentChildProduct.maxQuantity = matchedVariation.maxQuantity
        currentChildProduct.discountPercentage = matchedVariation.discountPercentage
        // Once keyName is rewritten, a later call with the same repeat product passes the key
        // check and skips the variation lookup.
        currentChildProduct.keyName = matchedVariation.keyName

        return true
    }

    /**
     * In every non-empty slider with no favourite, the first product becomes the favourite. For
     * [A, B, C] with none marked, i = 0 marks A, and from i = 1 onward the any check is true, so B
     * and C are left alone.
     */
    private fun setMissedDefaultSelections(product: Product) {
        product.subProducts?.forEach { subproduct: Subproduct ->
            if (subproduct.products.isNotEmpty()) {
                for (i in subproduct.products.indices) {
                    val productFromSubproductList: Product = subproduct.products[i]
                    if (!subproduct.products.any { it.favourite }) {
                        productFromSubproductList.favourite = i == 0
                    }
                    // Recurses into every product that has its own sliders, not just the
                    // favourite.
                    if (!productFromSubproductList.subProducts.isNullOrEmpty()) {
                        setMissedDefaultSelections(productFromSubproductList)
                    }
                }
            }
        }
    }

    private fun convertStringArrayToIntArray(intArrayString: String?): List<Int> {
        if (intArrayString == null) {
            return listOf()
        }

        // Brackets are removed only when both are present, so "12,7" parses the same as "[12,7]".
        val cleanedString = intArrayString.removeSurrounding("[", "]")

        // Eliminar los espacios en blanco
        val withoutSpaces = cleanedString.replace(" ", "")

        // Input must be a bracketed, comma-separated list of integers, e.g. "[12, 7]" gives [12,
        // 7]. Null or "[]" yields an empty list; any other entry must parse as an Int.
        return withoutSpaces.split(",").filter { it.isNotEmpty() }.map {
            // An entry that is not an integer throws NumberFormatException. It passes out through
            // matchIngredients and matchProductRecursively instead of making them return false.
            it.toInt()
        }
    }
}
