/*
 * Sorts ingredients in ascending order by their order field through compareValues, which places a
 * null order first.
 */
package es.welnonix.android.bkcore

import es.welnonix.android.domain.model.belrabex.Ingredient

import java.util.Comparator

import kotlin.comparisons.compareValues

class IngredientOrderComparator<T> : Comparator<Ingredient> {
    override fun compare(ingredient: Ingredient, ingredient2: Ingredient): Int {
        return compareValues(ingredient.order, ingredient2.order)
    }
}
