/*
 * Marker type for the entries of the fragment's shopping item list.
 */
package com.belrabex.mo.ux.ordering.shopping_list

interface MOShoppingListItem
