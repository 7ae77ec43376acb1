/*
 * Contract a parent fragment implements to receive text entered in a bottom sheet.
 */
package es.welnonix.android.presentation.common.bottom_sheet.input_text

interface InputTextActions {
    fun onInputAddingFinished(value: String, sourceFragmentTag: String?)
}
