/*
 * Holds the edited address and a success flag; both are var so that the view model can change them
 * in place.
 */
package es.welnonix.android.presentation.profile.address.edit

import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState

data class ProfileEditAddressState(
        var address: AddressPreset?,
        var isSuccess: Boolean = false
) : AbstractSearchState()
