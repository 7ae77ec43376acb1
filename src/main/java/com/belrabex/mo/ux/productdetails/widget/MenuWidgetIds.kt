package com.belrabex.mo.ux.productdetails.widget

/**
 * Fixed view IDs for the options of the menu widget.
 */
object MenuWidgetIds {
    /**
     * These IDs are fixed, so each must stay distinct for the options to be told apart by view ID.
     */
    const val SUB_PRODUCTS = 634623783
    const val VARIATION = 634623782
    const val INGREDIENTS = 634623781
    const val SALSA = 634623784
}
