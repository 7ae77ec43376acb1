/*
 * Toolbar controls that a form host drives: dot count, stepping, and progress and title
 * visibility.
 */
package es.welnonix.android.presentation.forms

import es.welnonix.android.presentation.forms.common.FormType

interface FormsToolbarActions {
    fun setToolbarProgress(formType: FormType, size: Int)
    fun next()
    fun previous()
    fun updateFormStep(visibility: Int, titleVisibility: Int)
}
