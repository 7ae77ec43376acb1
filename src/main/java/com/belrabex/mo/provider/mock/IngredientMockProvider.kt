/*
 * Builds fixed ingredient lists with priced options. Three ingredients take their keys from
 * SummaryIngredient roots and two use plain literal keys. getAllIngredients joins both groups.
 * Every call builds new objects, and nothing is kept between calls. In each ingredient, the
 * leading Option boolean is true on exactly one option, and the options priced 1F are the Extra
 * ones.
 */
package com.belrabex.mo.provider.mock

import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.IngredientOptionItem
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.constants.SummaryIngredient

object IngredientMockProvider {

    /**
     * Returns bacon, cheese and the combined entry in that order. All three share id 1 and the
     * same option ids 1 to 3, so callers can only tell them apart by key.
     */
    fun getBaconAndCheeseIngredients(): ArrayList<Ingredient> {
        // The key is the SummaryIngredient root with a literal suffix appended, so changing
        // keyRoot changes the key that any lookup must match.
        val ingredientsBaconTitle = "${SummaryIngredient.BACON.keyRoot}S.0"
        val ingredientsBacon = Ingredient(
            id = 1,
            key = ingredientsBaconTitle,
            name = "Bacon",
            options = listOf(
            Option(
                true,
                IngredientOptionItem(id = 1, name = "Without", price = 0F),
                quantity = 1,
            ), Option(
                false,
                IngredientOptionItem(id = 2, name = "With", price = 0F),
                quantity = 1
            ), Option(
                false,
                IngredientOptionItem(id = 3, name = "Extra", price = 1F),
                quantity = 3,
            ))
        )

        val ingredientsCheeseTitle = "${SummaryIngredient.CHEESE.keyRoot}S.0"
        val ingredientsCheese = Ingredient(
            1,
            ingredientsCheeseTitle,
            name = "Cheese",
            listOf(
            Option(
                true,
                IngredientOptionItem(id = 1, name = "Without", price = 0F),
                quantity = 1,
            ),
            Option(
                false,
                IngredientOptionItem(id = 2, name = "With", price = 0F),
                quantity = 1,
            ),
            Option(
                false,
                IngredientOptionItem(id = 3, name = "Extra", price = 1F),
                quantity = 3,
            ))
        )

        // Unlike bacon and cheese, this entry marks the third, priced option with true rather than
        // the first.
        val ingredientsBaconAndCheeseTitle = "${SummaryIngredient.BACON_AND_CHEESE.keyRoot}S.0"
        val ingredientsBaconAndCheese = Ingredient(
            id = 1,
            key = ingredientsBaconAndCheeseTitle,
            name = "Bacon and Cheese",
            options = listOf(
            Option(
                false,
                IngredientOptionItem(id = 1, name = "Without", price = 0F),
                quantity = 1,
            ), Option(
                false,
                IngredientOptionItem(id = 2, name = "With", price = 0F),
                quantity = 1,
            ), Option(
                true,
                IngredientOptionItem(id = 3, name = "Extra", price = 1F),
                quantity = 3
            )
            )
        )
        // A new mutable ArrayList is returned on each call, so a caller that adds or removes
        // entries does not affect what later calls return.
        return arrayListOf(
            ingredientsBacon,
            ingredientsCheese,
            ingredientsBaconAndCheese
        )
    }

    /**
     * Returns ingredients with literal keys that do not go through SummaryIngredient; the patty
     * has two options and the ketchup three.
     */
    fun getNonSummaryIngredients(): ArrayList<Ingredient> {
        val whopperPatty = Ingredient(
            id = 1,
            key = "WHOPPER_PATTY",
            name = "Whopper Patty",
            options = listOf(
            Option(
                true,
                IngredientOptionItem(id = 1, name = "Whopper Patty", price = 0F),
                quantity = 1,
            ), Option(
                false,
                IngredientOptionItem(id = 3, name = "Extra Whopper Patty", price = 1F),
                quantity = 3
            )
            )
        )

        val ketchup = Ingredient(
            id = 1,
            key = "INGREDIENTS.KETCHUP",
            name = "Ketchup",
            options = listOf(
            Option(
                true,
                IngredientOptionItem(id = 1, name = "Without", price = 0F),
                quantity = 1
            ), Option(
                false,
                IngredientOptionItem(id = 2, name = "With", price = 0F),
                quantity = 1
            ), Option(
                false,
                IngredientOptionItem(id = 3, name = "Extra Ketchup", price = 1F),
                quantity = 1
            )
            )
        )

        return arrayListOf(whopperPatty, ketchup)
    }

    fun getAllIngredients(): List<Ingredient> {
        // List plus creates a new read-only list of five entries, with the three summary
        // ingredients first and then the other two.
        return getBaconAndCheeseIngredients() + getNonSummaryIngredients()
    }

}
