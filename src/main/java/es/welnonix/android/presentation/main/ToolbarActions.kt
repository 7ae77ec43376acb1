/*
 * Lets a screen ask its host to update the toolbar title.
 */
package es.welnonix.android.presentation.main

interface ToolbarActions {
    fun changeToolbarElements(title: String)
}
