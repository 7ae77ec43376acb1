/*
 * Groups the drawable resource ids used as dialog images for the error and OK states.
 */
package es.welnonix.android.presentation.common.alert_dialog

import androidx.annotation.DrawableRes
import es.welnonix.android.R

object BKDialogImage {

    @DrawableRes
    const val ERROR = R.drawable.img_alert_error

    @DrawableRes
    const val OK = R.drawable.img_alert_ok
}
