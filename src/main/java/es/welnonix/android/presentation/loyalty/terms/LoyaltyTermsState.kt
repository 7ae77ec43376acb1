/*
 * View state of the loyalty terms screen, replaced through copy on each change.
 */
package es.welnonix.android.presentation.loyalty.terms

import es.welnonix.android.base.viewModel.AbstractState

data class LoyaltyTermsState(
    val isLoading: Boolean = false,
    var isLegalAccepted: Boolean = false,
    var isLoyaltyUpdated : Boolean = false
) : AbstractState()
