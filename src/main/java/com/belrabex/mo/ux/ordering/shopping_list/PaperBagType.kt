/*
 * Ties each paper bag kind to its popup title string resource.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.R

enum class PaperBagType(val popupMessageId: Int) {

    FREE(R.string.paper_bag_free_title),
    PAID(R.string.paper_bag_non_free_title)
}
