/*
 * Shopping list entries expose their kind and a ShoppingListItem.
 */
package es.welnonix.android.domain.model.belrabex

interface ShoppingListItem {
    val itemType: ShoppingListItemType
    val item: ShoppingListItem
}
