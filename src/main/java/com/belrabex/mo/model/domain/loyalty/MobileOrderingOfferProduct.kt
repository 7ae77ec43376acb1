/*
 * Pairs an offer with an optional product so it can be shown as a shopping list item.
 */
package com.belrabex.mo.model.domain.loyalty

import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.ux.ordering.shopping_list.MOShoppingListItem

data class MobileOrderingOfferProduct(
    val offer: Offer,
    val product: MobileOrderProduct?
): MOShoppingListItem
