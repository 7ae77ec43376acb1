/*
 * Lets a parent fragment receive the ingredient list when the ingredient dialog is accepted.
 */
package com.belrabex.mo.ux.productdetails.presentation.dialog

import com.belrabex.mo.api.response.Ingredient

interface ModifyIngredientsCallback {
    fun updatedIngredients(ingredients: List<Ingredient>)
}
