/*
 * Lets the parent fragment receive a chosen sauce or a request to remove it.
 */
package es.welnonix.android.presentation.common.bottom_sheet.checkable_product.sauce

import es.welnonix.android.domain.model.belrabex.Product

interface SauceBottomSheetCallback {
    fun sauceSelected(selectedSauce: Product)
    fun removeSauce()
}
