/*
 * Wraps a product as a shopping list entry of the group-order product type, with itself as the
 * item and no owner name.
 */
package es.welnonix.android.domain.model

import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.belrabex.ShoppingListItemType

class GroupOrderProduct(val product: Product) : ShoppingListItem {

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.GROUP_ORDER_PRODUCT

    override val item: GroupOrderProduct
        get() = this
}
