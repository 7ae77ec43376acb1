/*
 * Declares a single hook that starts something from a given Intent.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.content.Intent

interface MobileShoppingSumUpActivityForResult {
    fun start(intent: Intent)
}
