/*
 * Groups string resource ids for dialog button labels, one from the app and two from the Android
 * framework.
 */
package es.welnonix.android.presentation.common.alert_dialog

import androidx.annotation.StringRes
import es.welnonix.android.R

object BKDialogButton {

    @StringRes
    const val ACCEPT = R.string.accept

    @StringRes
    const val OK = android.R.string.ok

    @StringRes
    const val CANCEL = android.R.string.cancel
}
