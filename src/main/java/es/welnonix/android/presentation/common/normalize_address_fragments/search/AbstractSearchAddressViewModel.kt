/*
 * Drives the address search screen's state: it seeds a SearchAddressState with the repository's
 * current location, then each action reads the state held in viewState, changes it in place and
 * sets it back. It implements SearchAddressController for field edits and normalized results,
 * fills an address from the focused location through GeocodeProvider, and reports a failed lookup
 * through setError.
 */
package es.welnonix.android.presentation.common.normalize_address_fragments.search

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.data.ILocationRepository
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.exception.InvalidAddressException
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.presentation.orders.onboarding.search.AbstractSearchState
import es.welnonix.android.presentation.orders.onboarding.search.setButtonSearchState

abstract class AbstractSearchAddressViewModel<Repo : ILocationRepository>(repository: Repo) :
    AbstractViewModel<Repo, SearchAddressState>(repository) ,SearchAddressController{

    private val userSettings: UserSelectionsManager

    init {
        val bkPreferences = BKApplication.getBKPreferences()
        userSettings = UserSelectionsManager(bkPreferences)
        // Starts with the map not ready and the focus on the repository's current location, so
        // later handlers find a non-null state.
        viewState.value = SearchAddressState(
            focusedLocation = repository.getCurrentLocation()
        )
    }

    private val locationClient: LocationService = LocationService

    fun markGoogleMapsReady() {
        val value = viewState.value
        value?.isMapReady = true
        viewState.value = value
    }

    fun setFocusToUserLocation() {
        val value = viewState.value
        value?.focusedLocation = repository.getCurrentLocation()
        viewState.value = value
    }

    fun autofillAddress() {
        val value = viewState.value
        // The focus moves before the lookup, so if geocoding throws, this change stays on the
        // state object even though it is not set back and the button is left as it was.
        value?.focusedLocation = repository.getCurrentLocation()
        try {
            if (value != null) {
                value.autofillAddress =
                    GeocodeProvider.getLocationAddress(
                        value.focusedLocation
                    )
                value.setButtonSearchState(AbstractSearchState.ButtonSearchState.SEARCH)
            }
            viewState.value = value
        } catch (ex: InvalidAddressException) {
            // Only InvalidAddressException is caught here; any other exception from the lookup
            // reaches the caller.
            setError(
                Throwable(
                    message = BKApplication.getStringResource(R.string.auto_fill_address_not_found)
                )
            )
        }
    }

    fun clearAutofillAddress() {
        val value = viewState.value
        value?.autofillAddress = null
        viewState.value = value
    }

    override fun validateAddressFields(locationAddress: LocationAddress) {
        // When mandatory fields are missing nothing changes, so the button keeps whatever state it
        // already had.
        if (locationAddress.hasMandatoryFields()) {
            viewState.value = viewState.value
                ?.setButtonSearchState(AbstractSearchState.ButtonSearchState.SEARCH)
        }
    }

    override fun addFieldToMap(
        field: AbstractSearchState.SearchFieldEnum,
        zipCode: String
    ) {
        // Fails with a NullPointerException if viewState holds no state.
        val value = viewState.value!!
        value.addField(field, zipCode)
        viewState.value = value
    }

    override fun removeFieldFromMap(
        field: AbstractSearchState.SearchFieldEnum
    ) {
        val value = viewState.value!!
        value.removeField(field)
        viewState.value = value
    }

    override fun modifyFieldFromMap(
        field: AbstractSearchState.SearchFieldEnum,
        zipCode: String
    ) {
        val value = viewState.value!!
        value.modifyField(zipCode)
        viewState.value = value
    }

    override fun normalizedAddressReceived(coordinates: LatLng) {
        val value = viewState.value
        // A normalized address counts as complete: mandatory fields are flagged as filled, the
        // location is marked as coming from arguments, and the button moves to CONTINUE rather
        // than SEARCH.
        value?.areMandatoryFilledIn = true
        value?.isLocationFromArgs = true
        value?.focusedLocation = coordinates
        viewState.value = value
            ?.setButtonSearchState(AbstractSearchState.ButtonSearchState.CONTINUE)
    }

    fun userHasGpsEnabled(): Boolean {
        // Asks the shared LocationService object, which reports GPS being on and permission being
        // granted as a single Boolean.
        return locationClient.isGPSEnabledAndPermissionGranted()
    }
}
