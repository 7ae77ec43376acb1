/*
 * Backs a map screen for picking a restaurant by folding three repository streams into a single
 * RestaurantMapState. The streams are subscribed once at construction. The unfiltered restaurant
 * stream rebuilds the master marker list. Each filtered emission switches those markers'
 * visibility on or off and resets the selection and camera focus. The filter stream stores the
 * service facilities and the ones currently applied. The public filter methods only push text and
 * services into the repository, and the result comes back later through the filtered stream into
 * setRestaurants.
 */
package es.welnonix.android.presentation.forms.common.select_restaurant

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.services.restaurants.map.RestaurantMapState
import es.welnonix.android.util.helpers.MarkersHelper
import es.welnonix.android.util.helpers.RestaurantListHelper

class FormSelectRestaurantVM(formRepository: IRestaurantFormRepository) :
    AbstractViewModel<IRestaurantFormRepository, RestaurantMapState>(formRepository) {

    /**
     * Markers for every restaurant. setRestaurants only changes their shouldBeVisible flag, so a
     * marker missing from this list never appears even if its restaurant passes the filter.
     */
    private var allMarkers = emptyList<MapMarker>()
    /**
     * Stays true until the first filtered emission, so only that emission focuses the camera on
     * the user's location.
     */
    private var isViewFirstTimeVisible = true

    init {
        // A non-null state has to exist before anything else runs, because every update below uses
        // viewState.value?.copy and would silently do nothing on null.
        viewState.value = RestaurantMapState(false, null, null, emptyList(), emptyList(), null, 0, null)
        // Subscribing after the initial state is set lets the callbacks copy it.
        getDefaultContentStreams()
    }

    fun markGoogleMapsReady() {
        viewState.value = viewState.value?.copy(isMapReady = true)
    }

    fun setFocusToUserLocation() {
        viewState.value =
            viewState.value?.copy(
                focusedLocationCoordinates = repository.getCurrentLocation()
            )
    }

    /**
     * The id is looked up in the shown, filtered list. With no list or an unknown id, the state is
     * left unchanged. Otherwise the selection, the list position and the camera focus all move to
     * that restaurant.
     */
    fun updateSelectedRestaurant(selectedRestaurantId: Int) {
        val restaurants = viewState.value?.restaurants ?: return
        val restaurantIndex =
            RestaurantListHelper.getIndexOfRestaurant(selectedRestaurantId, restaurants) ?: return
        val selectedRestaurant = restaurants[restaurantIndex]
        RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(selectedRestaurant)
        val restaurantCoords = LatLng(selectedRestaurant.latitude.toDouble(), selectedRestaurant.longitude.toDouble())
        viewState.value =
            viewState.value?.copy(
                selectedMarkerId = selectedRestaurant.id,
                selectedRestaurantPosition = restaurantIndex,
                focusedLocationCoordinates = restaurantCoords
            )
    }

    fun cleanMapMarkerOptions() {
        // Passes null when there is no state yet.
        MarkersHelper.cleanMarkerOptions(viewState.value?.mapMarkers)
    }

    fun filterByText(textQuery: String) {
        // Nothing changes here directly. The new list arrives through restaurantsFiltered and
        // setRestaurants.
        repository.filterRestaurants(textQuery)
    }

    fun filterByTextAndServices(textQuery: String, services: List<ServiceFacility>?) {
        // The services are stored before filtering so the query runs against the new filter set.
        repository.updateFiltersState(services)
        repository.filterRestaurants(textQuery)
    }

    fun deleteFilter(id: Int, textQuery: String) {
        // Toggles isSelected in place on each facility with a matching id, then pushes the whole
        // list back and re-filters. For example, a selected facility with id 3 becomes unselected.
        viewState.value?.filters?.let { filters ->
            filters.forEach { facility -> if (facility.id == id) facility.isSelected = !facility.isSelected }
            repository.updateFiltersState(filters)
            repository.filterRestaurants(textQuery)
        }
    }

    fun updateSelectedLocation(restaurant: Restaurant) {
        repository.applyRestaurantData(restaurant)
    }

    fun onMapClicked() {
        // NOOP
    }

    /**
     * Errors from any of the three streams go to setError, and every subscription is kept in
     * disposable.
     */
    private fun getDefaultContentStreams() {
        disposable.add(
            repository.restaurants
                .subscribe(this::mapAllMarkers, this::setError)
        )

        disposable.add(
            repository.restaurantsFiltered
                .subscribe(this::setRestaurants, this::setError)
        )

        disposable.add(
            repository.getFilters()
                .subscribe(this::setFilters, this::setError)
        )
    }

    /**
     * Only stores the markers. The view state picks them up on the next setRestaurants call.
     */
    private fun mapAllMarkers(restaurants: List<Restaurant>) {
        allMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurants)
    }

    private fun setRestaurants(restaurants: List<Restaurant>) {
        val filteredMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurants)
        // Whether a marker counts as filtered depends on MapMarker's equality, because
        // filteredMarkers is a freshly built list rather than the same objects.
        allMarkers.forEach { marker ->
            marker.shouldBeVisible = filteredMarkers.contains(marker)
        }
        // First time: user location; afterwards: first filtered restaurant, or keep the current focus
        val initialLocation =
            if (isViewFirstTimeVisible) {
                // apply returns the location while clearing the first-time flag.
                repository.getCurrentLocation().apply { isViewFirstTimeVisible = false }
            } else if (restaurants.isNotEmpty()) {
                // Later emissions focus on the first filtered restaurant.
                LatLng(restaurants[0].latitude.toDouble(), restaurants[0].longitude.toDouble())
            } else {
                // An empty result keeps the current focus.
                viewState.value?.focusedLocationCoordinates
            }
        if (restaurants.isNotEmpty()) {
            // The first restaurant becomes the selected one below, so its today schedule is
            // refreshed here.
            RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurants[0])
        }
        val todayOpenedRestaurants =
            RestaurantScheduleUpdater.updateRestaurantsTodaySchedule(restaurants)
        // Each filtered emission resets the selection to the first item. selectedMarkerId is null
        // for an empty list, yet the position is still 0. The error flag is cleared.
        viewState.value =
            viewState.value?.copy(
                restaurants = todayOpenedRestaurants,
                mapMarkers = allMarkers,
                selectedMarkerId = restaurants.getOrNull(0)?.id,
                selectedRestaurantPosition = 0,
                focusedLocationCoordinates = initialLocation
            )?.setIsError(false)
    }

    private fun setFilters(filters: List<ServiceFacility>) {
        // The applied subset is derived from the full list, and both are stored together.
        val appliedFilters = RestaurantsFilterClient.getAppliedFilters(filters)
        viewState.value =
            viewState.value?.copy(
                filters = filters,
                appliedFilters = appliedFilters
            )
    }
}
