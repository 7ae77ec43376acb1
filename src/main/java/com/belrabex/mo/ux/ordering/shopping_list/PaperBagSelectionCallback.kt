/*
 * Reports a chosen paper bag together with a shouldSwitch flag.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import com.belrabex.mo.model.domain.PaperBag

interface PaperBagSelectionCallback {
    fun onPaperBagSelection(paperBag: PaperBag, shouldSwitch: Boolean)
}
