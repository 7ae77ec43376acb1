/*
 * Groups two ingredient lists, a summary one and a full one, for product details.
 */
package com.belrabex.mo.model.productdetails

import com.belrabex.mo.api.response.Ingredient

data class IngredientHolder(
    val summaryIngredients: List<Ingredient>,
    val fullIngredients: List<Ingredient>
)
