/*
 * Holds the offered promotion products, the set the user picked and a running price total, all
 * shared as LiveData or a plain set; adding or removing a product recalculates the total by
 * summing every selected price.
 */
package es.welnonix.android.presentation.orders.main.more_products

import androidx.lifecycle.MutableLiveData
import es.welnonix.android.domain.model.belrabex.Product
import java.math.BigDecimal

class MenuPromoProducts(
    val promoProducts: MutableLiveData<List<Product>> = MutableLiveData(emptyList()),
    val selectedProducts: HashSet<Product> = HashSet(),
    val promoTotal: MutableLiveData<BigDecimal> = MutableLiveData(0.toBigDecimal())) {

    fun addProductToSelected(product: Product) {
        // A duplicate add returns false, so the total is recomputed only when the set actually
        // grows.
        if (selectedProducts.add(product)) {
            promoTotal.value = selectedProducts.fold(BigDecimal(0.0)) { total, p -> total + p.price }
        }
    }

    fun removeProductFromSelected(product: Product) {
        selectedProducts.remove(product)
        // Runs even when the product was absent, which just republishes the unchanged sum.
        computeTotal(selectedProducts)
    }

    fun computeTotal(set: java.util.HashSet<Product>) {
        promoTotal.value = set.fold(BigDecimal(0.0)) { total, p -> total + p.price }
    }

}
