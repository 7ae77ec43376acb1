/*
 * Receives promotion actions: a multi-code product list, a merchandising promotion by name, or one
 * free product.
 */
package es.welnonix.android.presentation.orders.main.sumup

import es.welnonix.android.domain.model.belrabex.Product

interface PromoActionCallback {
    fun promoMultiCode(products: List<Product>)
    fun promoMerchandising(promoName: String)
    fun promoFreeProduct(product: Product)
}
