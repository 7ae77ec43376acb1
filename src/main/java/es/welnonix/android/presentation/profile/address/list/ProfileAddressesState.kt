/*
 * Screen state for the address list: the loaded presets, null until the first load, and the
 * edit-mode flag.
 */
package es.welnonix.android.presentation.profile.address.list

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.AddressPreset

data class ProfileAddressesState(
    var addresses: List<AddressPreset>?,
    var isEditMode: Boolean) : AbstractState()
