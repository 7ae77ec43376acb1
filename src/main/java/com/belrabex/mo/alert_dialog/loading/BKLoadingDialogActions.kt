/*
 * Lets implementers react to confirmation; the default body does nothing, so overriding is
 * optional.
 */
package com.belrabex.mo.alert_dialog.loading

interface BKLoadingDialogActions {

    fun onConfirmActionPressed() = Unit
}
