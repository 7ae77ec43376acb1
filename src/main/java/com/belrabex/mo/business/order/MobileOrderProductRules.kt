/*
 * Small helpers for product screens: one formats a price for display, the other builds the
 * two-option alert for alcoholic products.
 */
package com.belrabex.mo.business.order

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.utils.roundHalfEven

import java.math.BigDecimal

internal object MobileOrderProductRules {

    fun getPriceToBeDisplayed(value: BigDecimal): String {
        // Rounds half-even before formatting, the same rounding applied to prices placed in the
        // order body.
        val roundedValue = value.roundHalfEven()
        return MobileOrderingModule.getStringResource(
            R.string.order_set_price,
            roundedValue
        )
    }

    fun getAlcoholBottomSheet():
            BKTwoOptionsAlertDialog {
        // Each call builds a new dialog from resource ids only. Its image and texts are resolved
        // from those ids.
        return BKTwoOptionsAlertDialog.newInstance(
            imageId = R.drawable.img_alert_ok,
            titleId = R.string.order_alcoholic_product_title,
            subtitleId = R.string.order_alcoholic_product_subtitle,
            positiveButtonTextId = R.string.order_alcoholic_product_button_accept,
            negativeButtonTextId = R.string.order_alcoholic_product_button_cancel
        )
    }

}
