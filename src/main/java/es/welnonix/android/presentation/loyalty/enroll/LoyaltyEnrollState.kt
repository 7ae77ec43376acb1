/*
 * Holds the loading flag and the enrolled flag read by the enrollment screen.
 */
package es.welnonix.android.presentation.loyalty.enroll

import es.welnonix.android.base.viewModel.AbstractState

data class LoyaltyEnrollState(
    val isLoading: Boolean = false,
    var hasEnrolled: Boolean = false
) : AbstractState()
