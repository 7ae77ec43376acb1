/*
 * Kinds of shopping list entry, read through ShoppingListItem.itemType.
 */
package es.welnonix.android.domain.model.belrabex

enum class ShoppingListItemType {
    OFFER,
    PRODUCT,
    GROUP_ORDER_HEADER_PRODUCT,
    GROUP_ORDER_PRODUCT
}
