/*
 * Groups the visibility values for a form page's footer, filter, progress and title.
 */
package es.welnonix.android.presentation.forms.common

data class FormPageVisibility (
    val footerVisibility: Int,
    val filterVisibility: Int,
    val progressVisibility: Int,
    val titleVisibility: Int
)
