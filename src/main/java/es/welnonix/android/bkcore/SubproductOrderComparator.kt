/*
 * Sorts subproducts in ascending order by their order field through compareValues, which places a
 * null order first.
 */
package es.welnonix.android.bkcore

import es.welnonix.android.domain.model.belrabex.Subproduct

import java.util.Comparator

import kotlin.comparisons.compareValues

class SubproductOrderComparator<T> : Comparator<Subproduct> {
    override fun compare(subproduct: Subproduct, subproduct2: Subproduct): Int {
        return compareValues(subproduct.order, subproduct2.order)
    }
}
