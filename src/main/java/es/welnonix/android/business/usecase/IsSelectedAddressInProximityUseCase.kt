/*
 * Decides whether the address marked as selected lies within one unit of PROXIMITY_RANGE_KM of the
 * device's current position. Addresses pass through a chain of safe calls to the first selected
 * entry's coordinates, and only then is the location service queried for GPS state and a current
 * position.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.BKApplication
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.provider.RemoteValuesProvider
import es.welnonix.android.util.LocationUtils

class IsSelectedAddressInProximityUseCase(
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val locationClient: LocationService = LocationService
) {

    /**
     * Returns false only when the selected address is at least [PROXIMITY_RANGE_KM] km away from the
     * user's current location (GPS enabled and a location available). Any other case returns true.
     */
    operator fun invoke(
        addresses: List<AddressPreset>?
    ): Boolean {
        // A null or empty list, no selected entry, or a selected entry without location or
        // coordinates all fall through to the final elvis and yield true.
        val isSelectedAddressFromSettingsWithinXKmOfCurrentLocatedRestaurant = addresses
            ?.firstOrNull { it.selected }
            ?.locationAddress
            ?.coordinates
            ?.let { selectedAddressInSettingsLatLng ->
                if (locationClient.isGPSEnabledAndPermissionGranted()) {
                    // The current location is requested only after the GPS and permission check
                    // has passed.
                    locationClient.attemptToGetCurrentLocation()?.let { currentLatLng ->
                        val distance = LocationUtils.computeDistance(currentLatLng, selectedAddressInSettingsLatLng) / METERS_TO_KM_DECIMAL
                        // Example: a computed distance of 1500 divided by 1000 gives 1.5, which is
                        // not below 1, so the result is false. A distance of 800 gives 0.8, so the
                        // result is true. Exactly 1.0 counts as out of range.
                        return@let distance < PROXIMITY_RANGE_KM
                    } ?: true
                } else {
                    return@let true
                }
            } ?: true

        return isSelectedAddressFromSettingsWithinXKmOfCurrentLocatedRestaurant
    }

    companion object {
        private const val METERS_TO_KM_DECIMAL = 1000f
        private const val PROXIMITY_RANGE_KM = 1

        // Remote restaurant distance (meters) converted to km
        val PROXIMITY_RANGE_TABLE_SERVICE_RANGE_KM = RemoteValuesProvider.getDefault().getRestaurantDistance() / METERS_TO_KM_DECIMAL
    }
}
