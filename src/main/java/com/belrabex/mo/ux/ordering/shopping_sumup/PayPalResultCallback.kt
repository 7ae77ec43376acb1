/*
 * Declares one callback method that reports a PayPal outcome as a Boolean.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

interface PayPalResultCallback {
    fun onPayPalCallback(result: Boolean)
}
