package es.welnonix.android.business.usecase

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.LocationUtils

class IsSelectedRestaurantInProximityUseCase(
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val locationClient: LocationService = LocationService
) {

    /**
     * With a current location and GPS enabled, checks that the restaurant is within [PROXIMITY_RANGE_KM] km
     * of the user. Otherwise, if a province other than "00" is selected in settings, checks that the
     * restaurant belongs to it. Any other case returns true.
     */
    operator fun invoke(
        restaurant: Restaurant
    ): Boolean {
        // The location is read before the GPS check; with no location the province check on the
        // last line runs instead.
        val isSelectedRestaurantAddressXKmOfCurrentLocatedRestaurant = locationClient.attemptToGetCurrentLocation()?.let { currentLatLng ->
            if (locationClient.isGPSEnabledAndPermissionGranted()) {
                val selectedRestaurantLatLng = LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble())
                // E.g. 800 / 1000 = 0.8 km, below 1, so true; exactly 1.0 is false.
                val distance = LocationUtils.computeDistance(currentLatLng, selectedRestaurantLatLng) / 1000f
                return@let distance < PROXIMITY_RANGE_KM
            } else {
                // A "00" selection accepts any restaurant. This check is repeated on the last
                // line, so keep both in step.
                return@let settingsClient.provinceSelectionGeocode == "00" || restaurant.province?.code == settingsClient.provinceSelectionGeocode
            }
        } ?: (settingsClient.provinceSelectionGeocode == "00" || restaurant.province?.code == settingsClient.provinceSelectionGeocode)

        return isSelectedRestaurantAddressXKmOfCurrentLocatedRestaurant
    }

    companion object {
        private const val PROXIMITY_RANGE_KM = 1
    }
}
