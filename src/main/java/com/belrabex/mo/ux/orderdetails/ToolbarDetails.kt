/*
 * Toolbar changes that hosting activities expose to order-details fragments.
 */
package com.belrabex.mo.ux.orderdetails

interface ToolbarDetails {
    fun changeToolbarButtonBackground()

    fun changeToolbarDetailsForQR()

    fun changeToolbarTitle(title: String)
}
