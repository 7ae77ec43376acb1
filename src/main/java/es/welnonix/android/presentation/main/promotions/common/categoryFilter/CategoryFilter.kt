/*
 * Mutable category filter item; the companion supplies a shared all filter with id -1, an empty
 * icon URL and active set by default.
 */
package es.welnonix.android.presentation.main.promotions.common.categoryFilter

import es.welnonix.android.BKApplication
import es.welnonix.android.R

class CategoryFilter(
    var id: Long,
    var title: String,
    var iconUrl: String?,
    var isActive: Boolean = false,
    var keyName: String? = null
) {

    companion object{
        const val allFilterId = -1L
        /**
         * A single shared instance, so changing its isActive affects every list that holds it.
         */
        val allFilter = CategoryFilter(
            allFilterId,
            BKApplication.getStringResource(R.string.category_filter_main_label),
            "",
            true)
    }
}
