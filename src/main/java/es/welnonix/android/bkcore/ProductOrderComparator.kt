/*
 * Sorts products in ascending order by their order field through compareValues, which places a
 * null order first.
 */
package es.welnonix.android.bkcore

import es.welnonix.android.domain.model.belrabex.Product

import java.util.Comparator

import kotlin.comparisons.compareValues

class ProductOrderComparator<T> : Comparator<Product> {
    override fun compare(product: Product, product2: Product): Int {
        return compareValues(product.order, product2.order)
    }
}
