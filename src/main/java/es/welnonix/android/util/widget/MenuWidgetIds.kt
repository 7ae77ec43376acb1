/*
 * Holds five compile-time integer constants with consecutive values, 634623781 through 634623785.
 */
package es.welnonix.android.util.widget

object MenuWidgetIds {

    const val INGREDIENTS = 634623781
    const val VARIATION = 634623782
    const val SUB_PRODUCTS = 634623783
    const val SALSA = 634623784
    const val WIDGET_GROUP_PRODUCTS = 634623785
}
