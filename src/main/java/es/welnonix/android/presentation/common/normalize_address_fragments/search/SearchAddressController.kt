/*
 * Lists the callbacks that address fields and the normalization result use to update the search
 * state; AbstractSearchAddressViewModel implements them. Both field methods default zipCode to an
 * empty string, so callers may pass only the field.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.search

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState

interface SearchAddressController {
    fun validateAddressFields(locationAddress: LocationAddress)
    fun addFieldToMap(
        field: AbstractSearchState.SearchFieldEnum,
        zipCode: String = "")
    fun removeFieldFromMap(field: AbstractSearchState.SearchFieldEnum)
    fun modifyFieldFromMap(
        field: AbstractSearchState.SearchFieldEnum,
        zipCode: String = ""
    )
    fun normalizedAddressReceived(coordinates: LatLng)
}
