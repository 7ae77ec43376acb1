/*
 * Wraps a product together with its owner's name as a shopping list entry of the group-order
 * header type, and returns itself as the entry's item.
 */
package es.welnonix.android.domain.model

import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.belrabex.ShoppingListItemType

class GroupOrderHeaderProduct(val ownerName: String, val product: Product) : ShoppingListItem {

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.GROUP_ORDER_HEADER_PRODUCT

    override val item: GroupOrderHeaderProduct
        get() = this
}
