/*
 * Lets a dialog hand the edited ingredient list back.
 */
package es.welnonix.android.presentation.menus.modify_ingredients

import es.welnonix.android.domain.model.belrabex.Ingredient

interface ModifyIngredientsCallback {

    fun updatedIngredients(ingredients: List<Ingredient>)
}
