/*
 * Lets a sauce bottom sheet return the confirmed sauce to its parent.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce

import com.belrabex.mo.api.response.MobileOrderProduct

interface SauceBottomSheetCallback {
    fun addSauce(sauce: MobileOrderProduct)
}
