package com.belrabex.mo.ux.ordering.shopping_list

/**
 * Both tags are package-level constants, so any file in this package can use them.
 */
const val TAG = "MobileShoppingListFragment"

const val TAG_OPTIONAL_DIALOG = "FREE_OPTIONAL_DIALOG"
