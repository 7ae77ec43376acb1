/*
 * Holds the home-delivery onboarding screen's state: the address presets (null until loaded),
 * whether one is selected, the pending operation result, and flags the view model updates through
 * copy.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.OnboardingOperation

data class HomeDeliveryOnboardingState(
    var isAddressSelected: Boolean = false,
    val addresses: List<AddressPreset>?,
    var onboardingOperation: OnboardingOperation?,
    var isChangeToMobileOrderRequired: Boolean = false,
    var shouldShowFreeProductMoPopup: Boolean = false
): AbstractState()
