/*
 * Holds one snapshot of the product screen's state as a data class on AbstractState, so equals
 * compares all ten constructor fields and copy is shallow, sharing the same sauces map and
 * tabSections list.
 */
package es.welnonix.android.presentation.menus.product_combo

import com.belrabex.mo.model.domain.TabSection
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import java.math.BigDecimal
import java.util.HashMap

/**
 * Most fields are var, so code holding a state can change it in place without copy; sauces maps an
 * Int key to a Product.
 */
data class ProductState(
    var product: Product?,
    var sauces: HashMap<Int, Product>,
    val tabSections: MutableList<TabSection>,
    var hasIngredients: Boolean,
    var hasSubProducts: Boolean,
    var hasVariations: Boolean,
    var priceDisplayed: BigDecimal?,
    var action: String,
    var isAlcoholicProduct: Boolean,
    var productGroup: ProductGroup?
): AbstractState()
