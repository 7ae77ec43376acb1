/*
 * The methods a product combo screen exposes for observer pausing and nesting.
 */
package es.welnonix.android.presentation.menus.product_combo

interface ProductComboView {
    fun pauseObserver()
    fun isNested(): Boolean
}
