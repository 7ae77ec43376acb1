/*
 * View state for the legal-update screen; UpdateLegalsVM pushes copies of it with changed flags.
 */
package es.welnonix.android.presentation.loyalty.terms

import es.welnonix.android.base.viewModel.AbstractState

data class UpdateLegalsState(
    val isLoading: Boolean = false,
    var isTermsUpdated: Boolean = false,
    var isCanceledTermsDialogShown: Boolean = false
) : AbstractState()
