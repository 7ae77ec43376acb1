/*
 * Bundle argument keys for a one-button dialog. They cover resource ids for its views, a literal
 * subtitle, and flags for cancelling and for the close button. Each key string must stay unique,
 * or one value would overwrite another in the same Bundle.
 */
package es.welnonix.android.util

object OneOptionDialogParams {
    const val imageId = "dialog_one_option_image_id"
    const val buttonTextId = "dialog_one_option_button_text_id"
    const val buttonBackgroundId = "dialog_one_option_button_background_id"
    const val titleId = "dialog_one_option_title_id"
    const val subtitleId = "dialog_one_option_subtitleid"
    const val subtitleText = "dialog_one_option_subtitle_text"
    const val isCancelable = "dialog_one_option_button_cancelable"
    const val isCanceledByDefault = "dialog_one_option_is_cancelled_default"
    const val isCloseButtonVisible = "dialog_one_option_button_close_button_visible"
}
