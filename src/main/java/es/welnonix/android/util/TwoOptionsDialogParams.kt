/*
 * Holds the string keys under which a two-option dialog's settings are stored and read; only the
 * key text links writer and reader, so both must use the same constant.
 */
package es.welnonix.android.util

object TwoOptionsDialogParams {

    const val descriptionText:String = "generic_dialog_description"
    const val titleId:String = "generic_dialog_title_id"
    const val subtitleId:String = "generic_dialog_subtitle_id"
    const val informationId:String = "generic_dialog_information_id"
    const val buttonPositiveTextId:String = "generic_dialog_button_positive_id"
    const val buttonNegativeTextId:String = "generic_dialog_button_negative_id"
    const val checkboxTextId:String = "generic_dialog_checkbox_text_id"
    const val imageId:String = "generic_dialog_image_id"
    const val showClose:String = "show_close"
    /**
     * The type is inferred as String; like showClose and buttonsColorsReversedId, its value lacks
     * the generic_dialog_ prefix the other keys carry.
     */
    const val minHeight = "height"
    const val shouldShowHtml:String = "generic_dialog_html"
    const val buttonsCapitalize:String = "generic_dialog_buttons_capitalize"

    const val buttonsColorsReversedId:String = "buttons_colors_reversed"
}
