/*
 * Maps a position to a product type key and returns a fresh copy of that type's list, or null when
 * the map lacks it.
 */
package es.welnonix.android.business.order

import es.welnonix.android.domain.model.belrabex.Product

object MenuRules {

    fun getCompleteOrderCategoryByPosition(
        map: HashMap<String, ArrayList<Product>>,
        position: Int
    ): List<Product>? {
        // Only 0, 1 and 2 differ; other positions fall back to snacks.
        val type: String = when (position) {
            0 -> MenuContentType.TYPE_SNACKS
            1 -> MenuContentType.TYPE_DIP
            2 -> MenuContentType.TYPE_DESSERTS
            else -> MenuContentType.TYPE_SNACKS
        }

        val category = map[type]

        return category?.toList()
    }
}
