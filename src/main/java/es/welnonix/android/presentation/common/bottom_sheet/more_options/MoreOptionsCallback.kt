/*
 * Lets a host react to the three options of a more-options sheet. Every method has a default that
 * shows a short debug toast, so implementers override only the options they use.
 */
package es.welnonix.android.presentation.common.bottom_sheet.more_options

import es.welnonix.android.BKApplication

interface MoreOptionsCallback {
    fun onFirstOptionSelected() {
        BKApplication.notifyDebugWithShortToast("No implementation")
    }
    fun onSecondOptionSelected() {
        BKApplication.notifyDebugWithShortToast("No implementation")
    }
    fun onThirdOptionSelected() {
        BKApplication.notifyDebugWithShortToast("No implementation")
    }

}
