/*
 * Holds two integer image constants, OK and ERROR, as compile-time values.
 */
package com.belrabex.mo.alert_dialog

object BKDialogImage {
    const val OK = 22
    const val ERROR = 22
}
