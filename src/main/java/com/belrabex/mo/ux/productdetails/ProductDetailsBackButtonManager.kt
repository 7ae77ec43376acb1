/*
 * Declares one callback, goBack, with no arguments and no result.
 */
package com.belrabex.mo.ux.productdetails

interface ProductDetailsBackButtonManager {
    fun goBack()
}
