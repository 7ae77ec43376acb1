/*
 * Classifies products by their type strings and works out what the ordering screens show and
 * charge for them. Type checks compare a lowercased, trimmed type against fixed names, and the
 * other helpers build on them. The info-sheet builders decide what to offer from which of a
 * product's lists hold data. The tax, id and cost helpers walk a combo's subproduct groups, follow
 * only items marked favourite, and recurse when the chosen item is itself a combo.
 * addExtraCostFromSubProducts writes priceSum, subproductPrice and isSubExtraPrice in place, and
 * the cost helpers later read these fields from parents and nested items.
 */
package es.welnonix.android.business.order

import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.menu.product_info.InfoAllergensBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoIngredientsBottomSheet
import es.welnonix.android.presentation.main.menu.product_info.InfoNutritionalValuesBottomSheet
import es.welnonix.android.util.roundHalfEven

import java.math.BigDecimal

object ProductRules {
    /**
     * Matching ignores case and surrounding whitespace, so " Combo " counts. Coupons count as
     * combos here but not in isMenuWithBurger.
     */
    fun isCombo(type: String): Boolean {
        val lowerCased = type.lowercase()
        return lowerCased.trim() == "combo"
                || lowerCased.trim() == "diverking"
                || lowerCased.trim() == "coupons"
    }

    fun isMenuWithBurger(type: String): Boolean {
        val lowerCased = type.lowercase()
        return lowerCased.trim() == "combo"
                || lowerCased.trim() == "diverking"
    }

    fun isSuggestedProduct(type: String): Boolean {
        val lowerCased = type.lowercase()
        return lowerCased.trim() == "desserts"
                || lowerCased.trim() == "snacks"
                || lowerCased.trim() == "dip"
    }

    /**
     * True only when every product has exactly the first one's type and that type passes isCombo.
     * The type comparison here is case-sensitive, while isCombo is not. A null or empty list falls
     * back to type "", which fails isCombo.
     */
    fun isProductGroupCombo(products: List<Product>?): Boolean {
        val type = products?.firstOrNull()?.type ?: ""
        val coincidences = products?.count { it.type == type }
        if (coincidences == products?.size) {
            return isCombo(type)
        }
        return false
    }

    /**
     * A dip only counts when it is not itself a subproduct.
     */
    fun isDip(product: Product): Boolean {
        return product.type.lowercase().trim() == "dip" && !product.isSubproduct
    }

    fun isCustomizable(product: Product): Boolean {
        return !product.subProducts.isNullOrEmpty() || product.ingredients.isNullOrEmpty().not()
    }

    fun shouldShowIngredients(subproduct: Subproduct): Boolean {
        // Requires exactly one product in the group, with type exactly "burgers" (case-sensitive)
        // and a non-empty ingredient list.
        return subproduct.products.size == 1 && subproduct.products[0].type == "burgers" && !subproduct.products[0].ingredients.isNullOrEmpty()
    }

    fun shouldShowSalsaBanner(subproduct: Subproduct): Boolean {
        return subproduct.category == "Complementos" || subproduct.category == "Snack"
    }

    /**
     * The label of any section with nothing to show is left blank. When all three sections are
     * empty, no sheet is built and null is returned.
     */
    fun getInfoBottomSheet(product: Product?): MoreOptionsBottomSheet? {
        val showIngredients = product?.ingredients.isNullOrEmpty().not()
        val showNutritionalValues: Boolean = hasNutritionalValues(product)
        val showAllergens: Boolean = product?.allergens.isNullOrEmpty().not()

        if (!showAllergens && !showNutritionalValues && !showIngredients) {
            return null
        }

        val title: String = BKApplication.getStringResource(R.string.more_options_for_product_title)
        val ingredients: String = when {
            !showIngredients -> ""
            else -> BKApplication.getStringResource(R.string.more_options_for_product_ingredients)
        }

        val nutritionalValues: String = when {
            !showNutritionalValues -> ""
            else -> BKApplication.getStringResource(R.string.more_options_for_product_nutritional_values)
        }

        val allergens: String = when {
            !showAllergens -> ""
            else -> BKApplication.getStringResource(R.string.more_options_for_product_allergens)
        }

        return MoreOptionsBottomSheet.newInstance(title, ingredients, nutritionalValues, allergens)
    }

    /**
     * At least one entry must have a value above zero, so a list whose values are all zero counts
     * as having no nutritional values.
     */
    private fun hasNutritionalValues(product: Product?): Boolean {
        return product?.nutritionalValues.isNullOrEmpty().not() &&
                product?.nutritionalValues?.any { it.value > 0.0 } == true
    }

    fun getIngredientsBottomSheet(product: Product?): InfoIngredientsBottomSheet? {
        return when (val ing = product?.ingredients) {
            // Both null and an empty list give no sheet. An empty emptyList<Product>() equals any
            // empty list, whatever its element type.
            null, emptyList<Product>() -> null
            else -> InfoIngredientsBottomSheet.newInstance(ing)
        }
    }

    fun getNutritionalBottomSheet(product: Product?): InfoNutritionalValuesBottomSheet? {
        return when {
            product == null -> null
            // hasNutritionalValues has already shown the list is non-null here, which the !!
            // relies on.
            hasNutritionalValues(product) -> return InfoNutritionalValuesBottomSheet.newInstance(product.nutritionalValues!!)
            else -> null
        }
    }

    fun getAllergensBottomSheet(product: Product?): InfoAllergensBottomSheet? {
        return when (val allergens = product?.allergens) {
            null, emptyList<Product>() -> null
            else -> {
                // Copies the confirmed allergens and then appends maybeAllergens, so the sheet
                // shows both in one list and the product's own list is left unchanged.
                val allAllergens = ArrayList(allergens)
                allAllergens.addAll(product!!.maybeAllergens.orEmpty())
                InfoAllergensBottomSheet.newInstance(allAllergens)
            }
        }
    }

    fun getAlcholicBottomSheet() : BKTwoOptionsAlertDialog {
        return BKTwoOptionsAlertDialog.newInstance(
            0,
            R.string.order_alcoholic_product_title,
            R.string.order_alcoholic_product_subtitle,
            R.string.order_alcoholic_product_button_accept,
            R.string.order_alcoholic_product_button_cancel
        )
    }

    fun getPriceToBeDisplayed(value: BigDecimal): String {
        return BKApplication.getStringResource(R.string.order_set_price, value.roundHalfEven())
    }

    /**
     * Rounds half-even like getPriceToBeDisplayed, but returns bare digits. toPlainString never
     * uses exponent notation.
     */
    fun getNonFormattedPrice(value: BigDecimal): String {
        return value.roundHalfEven().toPlainString()
    }

    fun isProductAlcoholic(product: Product): Boolean {
        return product.keyName == "7.CERVEZA.2"
    }

    /**
     * For a combo, calls applyTaxOperation once for each favourite leaf item in every group,
     * recursing into favourite items that are combos. A non-combo gets a single call with its own
     * id. A combo with no favourites produces no call.
     */
    fun applyTaxOnNested(product: Product, applyTaxOperation: (Int) -> Unit) {
        if (this.isCombo(product.type)) {
            for (subProduct in product.subProducts.orEmpty()) {
                for (p in subProduct.products) {
                    if (p.favourite) {
                        if (isCombo(p.type)) {
                            applyTaxOnNested(p, applyTaxOperation)
                        } else {
                            applyTaxOperation(p.id)
                        }
                    }
                }
            }
        } else {
            applyTaxOperation(product.id)
        }
    }

    /**
     * Unlike applyTaxOnNested, this returns at the first favourite found, scanning the groups in
     * order and descending through nested combos. For example, a combo with groups [fries(fav)]
     * and [drink(fav)] returns the fries id. If no favourite exists, the combo's own id is
     * returned.
     */
    fun getTrueProductId(product: Product): Int {
        if (isCombo(product.type)) {
            for (subProduct in product.subProducts.orEmpty()) {
                for (p in subProduct.products) {
                    if (p.favourite) {
                        if (isCombo(p.type)) {
                            return getTrueProductId(p)
                        } else {
                            return p.id
                        }
                    }
                }
            }
        }

        return product.id
    }


    /**
     * Swaps the previous surcharge for the new one instead of adding to it. For example, priceSum
     * 8.50 with subproductPrice 0.50 and a new extra of 1.00 gives 8.50 − 0.50 + 1.00 = 9.00.
     * Repeated calls therefore never double count.
     */
    fun addExtraCostFromSubProducts(parentProduct: Product) {
        if(isCombo(parentProduct.type)){
            val extraPrice = getAdditionalCostFromSubproducts(parentProduct)
            parentProduct.priceSum = parentProduct.priceSum.subtract(parentProduct.subproductPrice)
            parentProduct.subproductPrice = extraPrice
            parentProduct.priceSum = parentProduct.priceSum.add(parentProduct.subproductPrice)
            parentProduct.isSubExtraPrice = true
        }
    }


    fun getAdditionalCostFromSubproducts(product: Product): BigDecimal {
        var totalAddedExtraCost = BigDecimal.ZERO

        // The label lets the nested scan further down skip straight to the next group.
        subproductLoop@ for (subproduct in product.subProducts.orEmpty()) {
            if (subproduct.products.isNullOrEmpty()) continue

            // Exact, case-sensitive match. For coupons, every item in every group is checked. A
            // favourite combo adds its own recursive total; any other favourite adds its
            // subproductPrice only when isSubExtraPrice is set.
            if (product.type == "coupons") {
                for (prod in subproduct.products) {
                    val additionalCost: BigDecimal = if (isCombo(prod.type) && prod.favourite) {
                        getAdditionalCostFromSubproducts(prod)
                    } else {
                        if (prod.favourite && prod.isSubExtraPrice) prod.subproductPrice else BigDecimal.ZERO
                    }
                    totalAddedExtraCost = totalAddedExtraCost.add(additionalCost)
                }
            } else {
                // For other parents, each group adds at most one surcharge. The first favourite
                // with isSubExtraPrice set adds its price and ends the group.
                for (favProduct in subproduct.products.filter { prod -> prod.favourite }) {
                    if (favProduct.isSubExtraPrice) {
                        totalAddedExtraCost =
                            totalAddedExtraCost.add(favProduct.subproductPrice)
                        break
                    }
                    // Otherwise, the favourite's own groups are searched. If none of them has a
                    // favourite, the next favourite in this group is tried.
                    val favSubproducts = favProduct.subProducts
                    if (favSubproducts != null) {
                        // The first nested group with a favourite decides the extra cost of this group
                        for (sub in favSubproducts) {
                            val favouriteSubproduct = sub.products.filter { prod -> prod.favourite }.firstOrNull()
                            if (favouriteSubproduct != null) {
                                if (favouriteSubproduct.isSubExtraPrice) {
                                    totalAddedExtraCost =
                                        totalAddedExtraCost.add(favouriteSubproduct.subproductPrice)
                                }
                                continue@subproductLoop
                            }
                        }
                    }
                }
            }
        }

        return totalAddedExtraCost
    }

    fun getAdditionalCostFromIngredients(product: Product): BigDecimal {
        var totalAdditionalCost = BigDecimal.ZERO
        val subproducts = product.subProducts
        if (subproducts.isNullOrEmpty()) return totalAdditionalCost

        // For a combo, the extra comes straight from the stored totals. For example, priceSum 9.00
        // and price 7.50 give 1.50.
        if (product.isType("combo")) return product.priceSum.subtract(product.price)

        // Sums over favourite items by type. Burgers add their ingredient extras, coupons recurse,
        // and combo or diverking menus use the ingredients of the first item of their first group.
        // Any other type adds nothing.
        product.subProducts?.forEach { subproduct ->
            subproduct.products.filter { it.favourite }.forEach { subproductItem ->
                when (subproductItem.type) {
                    "burgers" -> totalAdditionalCost =
                        totalAdditionalCost.add(
                            IngredientRules.sumIngredients(subproductItem.ingredients)
                        )

                    "coupons" -> totalAdditionalCost =
                        totalAdditionalCost
                            .add(getAdditionalCostFromIngredients(subproductItem))

                    "combo", "diverking" -> {
                        // takeIf only guards against an empty group list, so the first group must
                        // hold at least one product.
                        val price = subproductItem.subProducts?.takeIf {
                            it.isNotEmpty()
                        }?.let { IngredientRules.sumIngredients(it[0].products[0].ingredients)
                        } ?: BigDecimal.ZERO
                        totalAdditionalCost =
                            totalAdditionalCost.add(price)
                    }
                }
            }
        }

        // The parent's own subproduct surcharge is added on top of the ingredient extras.
        return totalAdditionalCost.add(product.subproductPrice)
    }
}
