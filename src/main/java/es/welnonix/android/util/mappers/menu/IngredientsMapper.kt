/*
 * Turns ingredient responses from two sources into Ingredient models with empty modifier lists,
 * and a null input gives an empty result. Belrabex items become an ordered list. Homeria items
 * become a map keyed by oid, and their order values are adjusted by IngredientRules first.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.api.belrabex.response.inner.IngredientResponse
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.domain.model.belrabex.Ingredient

object IngredientsMapper {

    fun mapIngredientsBelrabex(ingredientResponse: List<IngredientResponse>?): List<Ingredient> {
        val ingredientListResponse = ArrayList<Ingredient>()
        ingredientResponse?.let {
            for (i in ingredientResponse) {
                // Belrabex responses have no separate order or key name, so id fills both of the
                // first two slots and name fills both name slots.
                val ingredient = Ingredient(
                    i.id,
                    i.id,
                    i.image,
                    i.name,
                    i.name,
                    modifiers = listOf()
                )
                ingredientListResponse.add(ingredient)
            }
        }
        return ingredientListResponse
    }

    fun mapIngredientsHomeria(ingredientResponse: List<es.welnonix.android.api.gps.response.IngredientResponse>?): HashMap<Int, Ingredient> {
        val ingredientListResponse = HashMap<Int, Ingredient>()
        ingredientResponse?.let {
            for (i in ingredientResponse) {
                // Bacon and cheese ingredients always get order 0
                if (IngredientRules.isBaconAndCheeseIngredients(i.keyname)) {
                    // This assignment changes the caller's response object as well as the mapped
                    // Ingredient.
                    i.order = 0
                }
                // The map is keyed by oid, so a repeated oid keeps only the last item.
                ingredientListResponse[i.oid] =
                    Ingredient(
                        i.oid,
                        i.order,
                        i.s3image,
                        i.name,
                        i.keyname,
                        modifiers = listOf()
                    )
            }
        }
        return ingredientListResponse
    }
}
