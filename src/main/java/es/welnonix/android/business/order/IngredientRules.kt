/*
 * Applies ingredient customisation rules: one selected modifier per ingredient, bounded quantity
 * steps, extra pricing, and copying and filtering of lists. The quantity steppers change the
 * passed ingredient and reselect its modifier, and the price sum reads both.
 */
package es.welnonix.android.business.order

import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Modifier
import es.welnonix.android.util.mappers.menu.ModifierType
import java.math.BigDecimal

object IngredientRules {

    /**
     * Selects each modifier whose key equals the given type and clears the rest; with no match,
     * nothing stays selected.
     */
    fun setModifierAsSelected(ingredient: Ingredient, modifierType: ModifierType) {
        for (modifier in ingredient.modifiers) {
            modifier.selected = modifier.keyName == modifierType
        }
    }

    /**
     * Clears every modifier, then EXTRA takes the flag and EQUAL its opposite; quantity becomes 1
     * or 0, so repeated calls never add a second extra.
     */
    fun setExtraAsSelected(ingredient: Ingredient, selected: Boolean): Ingredient {
        for (modifier in ingredient.modifiers) {
            modifier.selected = false
            if (modifier.keyName == ModifierType.EXTRA) {
                modifier.selected = selected
            }
            if (modifier.keyName == ModifierType.EQUAL) {
                modifier.selected = !selected
            }
        }

        // Limit one extra, if there is already one selected ingredient.quantity will be 1
        ingredient.quantity = if (selected) 1 else 0
        return ingredient
    }

    /**
     * Returns null unchanged once quantity reaches the cap; otherwise selects EXTRAPRICE and adds
     * one, e.g. quantity 1 with max 2 becomes 2, then null.
     */
    fun limitIngredientQuantityMax(ingredient: Ingredient, maxQuantity: Int): Ingredient? {
        if (ingredient.quantity >= maxQuantity) {
            return null
        }

        setModifierAsSelected(ingredient, ModifierType.EXTRAPRICE)
        ingredient.quantity = ingredient.quantity + 1

        return ingredient
    }

    /**
     * Returns null at or below the floor; otherwise subtracts one and, on landing exactly on the
     * floor, switches back to EQUAL.
     */
    fun limitIngredientQuantityMin(ingredient: Ingredient, minQuantity: Int): Ingredient? {
        if (ingredient.quantity <= minQuantity) {
            return null
        }

        ingredient.quantity = ingredient.quantity - 1

        if (ingredient.quantity == minQuantity) {
            setModifierAsSelected(ingredient, ModifierType.EQUAL)
        }

        return ingredient
    }

    /**
     * Returns the first bacon-and-cheese ingredient, or null if there is none.
     */
    fun hasBaconAndCheeseIngredient(ingredients: List<Ingredient>): Ingredient? {
        for (ingredient in ingredients) {
            if (isBaconAndCheeseIngredients(ingredient)) {
                return ingredient
            }
        }

        return null
    }

    fun isBaconAndCheeseIngredients(ingredient: Ingredient): Boolean {
        return isBaconAndCheeseIngredients(ingredient.keyname)
    }

    fun isBaconAndCheeseIngredients(keyname: String): Boolean {
        return keyname == MenuContentType.BACON_AND_CHEESE_S || keyname == MenuContentType.BACON_AND_CHEESE_L
    }

    /**
     * Per ingredient, price times quantity counts when EXTRAPRICE is selected, plus one more unit
     * price when optional with quantity above zero. Example: price 0.50, quantity 2, EXTRAPRICE,
     * optional gives 1.00 + 0.50 = 1.50.
     */
    fun sumIngredients(ingredients: List<Ingredient>): BigDecimal {
        var result = BigDecimal.ZERO
        for (ingredient in ingredients) {
            var ingredientTotalPrice = BigDecimal.ZERO
            for (modifier in ingredient.modifiers) {
                if (modifier.selected && modifier.keyName == ModifierType.EXTRAPRICE) {
                    ingredientTotalPrice = ingredient.price.multiply(
                        BigDecimal(ingredient.quantity)
                    )
                }
            }

            // Add a non-free extra to ingredient.
            if (ingredient.quantity > 0 && ingredient.isOptional) {
                ingredientTotalPrice = ingredientTotalPrice.add(ingredient.price)
            }

            result = result.add(ingredientTotalPrice)
        }

        return result
    }

    /**
     * Builds a new list through the Ingredient constructor taking an Ingredient, keeping order.
     */
    fun deepCopyIngredients(ingredients: List<Ingredient>): ArrayList<Ingredient> {
        val copy = ArrayList<Ingredient>()
        for (ingredient in ingredients) {
            copy.add(Ingredient(ingredient))
        }

        return copy
    }

    /**
     * Keeps optional or main ingredients; the two filters below split them.
     */
    fun filterIngredientsForWidget(ingredients: List<Ingredient>): List<Ingredient> {
        return ingredients.filter { shouldBeInWidgetIngredients(it.isOptional, it.isMain) }
    }

    fun filterOptionalIngredientsForWidget(ingredients: List<Ingredient>): List<Ingredient> {
        return ingredients.filter { it.isOptional }
    }

    fun filterExtraIngredientsForWidget(ingredients: List<Ingredient>): List<Ingredient> {
        return ingredients.filter { !it.isOptional && it.isMain }
    }

    /**
     * Drops only optional ingredients with quantity zero or less.
     */
    fun filterIngredientsForModifyDialog(ingredients: List<Ingredient>): List<Ingredient> {
        return ingredients.filter { (it.isOptional && it.quantity > 0) || !it.isOptional }
    }
    
    private fun shouldBeInWidgetIngredients(isOptional: Boolean, isMain: Boolean): Boolean {
        return isOptional || isMain
    }
}
