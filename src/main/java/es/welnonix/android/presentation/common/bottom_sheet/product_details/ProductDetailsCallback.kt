/*
 * Reports the key name of a product chosen to add.
 */
package es.welnonix.android.presentation.common.bottom_sheet.product_details

interface ProductDetailsCallback {

    fun onProductClicked(productKeyname: String?)
}
