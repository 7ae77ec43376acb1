/*
 * Bundle argument keys for a two-button dialog: title by resource or raw value, subtitle, both
 * button labels and an image.
 */
package com.belrabex.mo.alert_dialog

object TwoOptionsDialogParams {
    const val titleId = "generic_dialog_title_id"
    const val titleValue = "generic_dialog_title_value"
    const val subtitleId = "generic_dialog_subtitle_id"
    const val buttonPositiveTextId = "generic_dialog_button_positive_id"
    const val buttonNegativeTextId = "generic_dialog_button_negative_id"
    const val imageId = "generic_dialog_image_id"
}
