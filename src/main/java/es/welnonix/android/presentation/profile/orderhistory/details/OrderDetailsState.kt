/*
 * Holds the order shown on the order details screen and whether a request for it is running.
 */
package es.welnonix.android.presentation.profile.orderhistory.details

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Order

data class OrderDetailsState(
    val order: Order?,
    val isLoading: Boolean = false
): AbstractState()
