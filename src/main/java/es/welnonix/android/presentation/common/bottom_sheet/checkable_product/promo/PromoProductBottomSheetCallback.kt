/*
 * Declares what a host fragment of the promo product sheet implements to receive the chosen
 * product.
 */
package es.welnonix.android.presentation.common.bottom_sheet.checkable_product.promo

import es.welnonix.android.domain.model.belrabex.Product

interface PromoProductBottomSheetCallback {

    fun productSelected(product: Product)
    fun removeProduct()

}
