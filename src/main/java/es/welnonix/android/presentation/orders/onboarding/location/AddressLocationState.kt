/*
 * State type for the address map screen, adding nothing to AbstractState.
 */
package es.welnonix.android.presentation.orders.onboarding.location

import es.welnonix.android.base.viewModel.AbstractState

class AddressLocationState : AbstractState()
