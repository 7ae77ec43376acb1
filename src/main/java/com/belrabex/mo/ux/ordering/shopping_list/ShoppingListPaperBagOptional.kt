/*
 * Shopping-list row that holds a paper bag and its total.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.model.domain.PaperBag

data class ShoppingListPaperBagOptional(val paperBag: PaperBag, val total: Double): MOShoppingListItem
