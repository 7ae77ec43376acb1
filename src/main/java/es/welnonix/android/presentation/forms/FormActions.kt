/*
 * Commands for moving through a form's pages, implemented by FormsHostFragment.
 */
package es.welnonix.android.presentation.forms

interface FormActions {
    fun onNextPage()
    fun onPreviousPage()
    fun skipNextPage()
    fun skipPreviousPage()
    fun goToFinalPage()
}
