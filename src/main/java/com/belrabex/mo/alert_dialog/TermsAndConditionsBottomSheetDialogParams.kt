/*
 * Bundle keys for a bottom sheet's title, its body text and that body's text alignment.
 */
package com.belrabex.mo.alert_dialog

object TermsAndConditionsBottomSheetDialogParams {
    const val titleText = "bottom_sheet_title_text"
    const val contentText = "bottom_sheet_content_text"
    const val contextTextAlignment = "bottom_sheet_text_alignment"
}
