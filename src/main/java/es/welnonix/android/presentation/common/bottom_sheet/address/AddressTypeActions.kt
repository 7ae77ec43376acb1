package es.welnonix.android.presentation.common.bottom_sheet.address

import es.welnonix.android.domain.model.homeria.AddressPlace

/**
 * Callback the host fragment implements to receive the chosen address place.
 */
interface AddressTypeActions {
    fun onSaveAddressType(place: AddressPlace)
}
