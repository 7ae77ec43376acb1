package es.welnonix.android.presentation.common.alert_dialog.one_option

/**
 * Callback of BKOneOptionAlertDialog's action button. The dialog takes it from setCallback or, when
 * none was given, from its parent fragment.
 */
interface BKAlertDialogActions {

    /**
     * The empty default lets implementers that only show informative dialogs skip it; overriders
     * may still call super.
     */
    fun onConfirmActionPressed() = Unit
}
