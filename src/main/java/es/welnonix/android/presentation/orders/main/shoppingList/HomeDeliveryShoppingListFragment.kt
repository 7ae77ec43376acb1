package es.welnonix.android.presentation.orders.main.shoppingList

/**
 * Top-level constant, visible to every file in this package.
 */
const val TAG = "HomeDeliveryShoppingListFragment"
const val AMOUNT = "amount"
const val TAG_OPTIONAL_DIALOG = "FREE_OPTIONAL_DIALOG"
