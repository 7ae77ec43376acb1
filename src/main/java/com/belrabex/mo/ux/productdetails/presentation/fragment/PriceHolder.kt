/*
 * Implementers provide updatePrice, a call with no arguments and no result.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment

interface PriceHolder {
    fun updatePrice()
}
