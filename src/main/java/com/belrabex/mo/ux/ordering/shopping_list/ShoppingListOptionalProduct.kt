/*
 * Possibly-null identifier and display name of one optional product.
 */
package com.belrabex.mo.ux.ordering.shopping_list

data class ShoppingListOptionalProduct(val id: Long?, val displayName: String)
