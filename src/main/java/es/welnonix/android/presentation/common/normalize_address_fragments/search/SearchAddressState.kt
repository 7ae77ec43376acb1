/*
 * Mutable search screen state built on AbstractSearchState, holding map readiness, whether the
 * location came from arguments, the focused point, an autofilled address and an add-success flag.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.search

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState

data class SearchAddressState(
    var isMapReady: Boolean = false,
    var isLocationFromArgs: Boolean = false,
    var focusedLocation: LatLng? = null,
    var autofillAddress: LocationAddress? = null,
    var isAddSuccessfully: Boolean = false
) : AbstractSearchState()
