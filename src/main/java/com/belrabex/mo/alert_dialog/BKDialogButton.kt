/*
 * Holds button constants; CANCEL and OK are Android's built-in string resource IDs.
 */
package com.belrabex.mo.alert_dialog

object BKDialogButton {
    const val CANCEL = android.R.string.cancel
    const val OK = android.R.string.ok
    const val ACCEPT = 22
}
