/*
 * Callback contract for receiving the address that a user selects.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.results

import es.welnonix.android.domain.model.belrabex.LocationAddress

interface AddressResultsActions {
    fun onAddressSelected(locationAddress: LocationAddress)
}
