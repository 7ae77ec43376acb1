/*
 * Outcomes of redeeming a promo code: a plain success, one promo product already priced, or items
 * for the user to choose from, together with the promo. The two product-bearing cases carry
 * shouldNavigateBack, which redemption fills from whether the cart holds an offer.
 */
package com.belrabex.mo.business.promo

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.promo.Promo
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection.SelectionItem

sealed class PromoRedemptionResult {
    class SuccessWithSelectionItems(
        val items: List<SelectionItem>,
        val promo: Promo,
        val shouldNavigateBack: Boolean
    ) : PromoRedemptionResult()

    object Success : PromoRedemptionResult()

    class SuccessWithFixedProduct(
        val product: MobileOrderProduct,
        val shouldNavigateBack: Boolean
    ) : PromoRedemptionResult()
}
