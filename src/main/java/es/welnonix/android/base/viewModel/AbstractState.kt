/*
 * Base view state with mutable error fields, each given a default value.
 */
package es.welnonix.android.base.viewModel

abstract class AbstractState(var isError: Boolean = false, var errorMessage: String = "Error", var key: String? = null,
                             var errorType: Int = 1): ViewState
