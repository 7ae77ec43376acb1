/*
 * Receives BKOneOptionAlertDialog's button press; the default does nothing, so implementers may
 * skip it.
 */
package com.belrabex.mo.alert_dialog.one_option

interface BKAlertDialogActions {

    fun onConfirmActionPressed() = Unit
}
