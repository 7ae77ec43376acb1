/*
 * Supplies the Bundle keys that BKOneOptionAlertDialog's factories write and its onCreate reads
 * back; BKLoadingDialog also uses isCancelable for its own flag, so both dialogs share that key
 * string.
 */
package com.belrabex.mo.alert_dialog

object OneOptionDialogParams {
    const val titleId = "dialog_one_option_title_id"
    const val imageId = "dialog_one_option_image_id"
    const val subtitleId = "dialog_one_option_subtitleid"
    const val subtitleText = "dialog_one_option_subtitle_text"
    const val buttonTextId = "dialog_one_option_button_text_id"
    const val buttonBackgroundId = "dialog_one_option_button_background_id"
    const val isCanceledByDefault = "dialog_one_option_is_cancelled_default"
    const val isCancelable = "dialog_one_option_button_cancelable"
}
