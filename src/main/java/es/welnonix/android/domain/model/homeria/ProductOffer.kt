/*
 * Pairs a loyalty offer with an optional product so that it can sit in a shopping list as an OFFER
 * entry.
 */
package es.welnonix.android.domain.model.homeria

import com.belrabex.mo.model.domain.loyalty.Offer

import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.belrabex.ShoppingListItemType

data class ProductOffer(
        val offer: Offer,
        val product: Product?
): ShoppingListItem {
    override val itemType: ShoppingListItemType get() = ShoppingListItemType.OFFER
    /**
     * Returns the instance itself, so callers reach the offer through ShoppingListItem.
     */
    override val item: ProductOffer get() = this

}
