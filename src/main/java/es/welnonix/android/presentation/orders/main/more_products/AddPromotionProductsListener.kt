/*
 * Callback contract that hands over a list of chosen promotion products.
 */
package es.welnonix.android.presentation.orders.main.more_products

import es.welnonix.android.domain.model.belrabex.Product

interface AddPromotionProductsListener {

    fun onProductsSelected(promoProducts : List<Product>)
}
