/*
 * Callback through which a nested product is handed to the host for display.
 */
package com.belrabex.mo.ux.productdetails.presentation

import com.belrabex.mo.api.response.MobileOrderProduct

internal interface NestedProductNavigator {
    fun navigateToNestedProduct(product: MobileOrderProduct)
}
