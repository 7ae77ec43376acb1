/*
 * A concrete state with no fields of its own, keeping every AbstractState default.
 */
package es.welnonix.android.base.viewModel

class BlankViewState: AbstractState()
