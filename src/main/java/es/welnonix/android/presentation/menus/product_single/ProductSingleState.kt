/*
 * Holds what the single-product screen shows: the loaded product, which option sections it has,
 * and its formatted price.
 */
package es.welnonix.android.presentation.menus.product_single

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Product

data class ProductSingleState(
    var product: Product?,
    var hasIngredients: Boolean,
    var hasSubProducts: Boolean,
    var hasVariations: Boolean,
    var priceDisplayed: String
) : AbstractState()
