/*
 * Turns repository streams into RestaurantMapState for the restaurant map screen. Init sets an
 * empty state, then subscribes to three streams: full restaurants (kept as allMarkers), filtered
 * restaurants (which sets visibility, list, selection and focus) and filters. User actions either
 * copy new values into the state or push filters to the repository and ask it to filter again.
 * isViewFirstTimeVisible makes the first filtered result focus on the user's location.
 */
package es.welnonix.android.presentation.services.restaurants.map

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.data.services.IRestaurantRepository
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.util.helpers.MarkersHelper
import es.welnonix.android.util.helpers.RestaurantListHelper

open class RestaurantMapVM(repository: IRestaurantRepository) :
    AbstractViewModel<IRestaurantRepository, RestaurantMapState>(repository) {

    /**
     * Markers for every restaurant; filtering only flips their shouldBeVisible flag. Empty until
     * the full restaurant stream emits.
     */
    private var allMarkers: List<MapMarker> = listOf()
    private var isViewFirstTimeVisible = true

    init {
        // The state is set before the subscriptions start, because each callback uses
        // viewState.value?.copy and would write null if no state existed yet.
        viewState.value = RestaurantMapState(
            false,
            null,
            null,
            listOf(),
            listOf(),
            null,
            focusedLocationCoordinates = null
        )
        getDefaultContentStreams()
    }

    fun setFocusToUserLocation() {
        viewState.value = viewState.value?.copy(
            focusedLocationCoordinates = repository.getCurrentLocation()
        )
    }

    fun markGoogleMapsReady() {
        viewState.value = viewState.value?.copy(isMapReady = true)
    }

    /**
     * If the id is not in the current list, or no list is loaded yet, the state is left unchanged.
     */
    fun updateSelectedRestaurant(selectedRestaurantId: Int) {
        viewState.value?.restaurants?.let { restaurantsList ->
            val selectedRestaurantPositionNullable =
                RestaurantListHelper.getIndexOfRestaurant(selectedRestaurantId, restaurantsList)
            selectedRestaurantPositionNullable?.let { selectedRestaurantPosition ->
                val selectedRestaurant = restaurantsList[selectedRestaurantPosition]
                val coordinates =
                    LatLng(selectedRestaurant.latitude.toDouble(), selectedRestaurant.longitude.toDouble())
                // The return value is not used, so any schedule change lands on the restaurant
                // object that the state's list already holds.
                RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(selectedRestaurant)
                viewState.value = viewState.value?.copy(
                    selectedMarkerId = selectedRestaurant.id,
                    selectedRestaurantPosition = selectedRestaurantPosition,
                    focusedLocationCoordinates = coordinates
                )
            }
        }
    }

    fun cleanMapMarkerOptions() {
        MarkersHelper.cleanMarkerOptions(viewState.value?.mapMarkers)
    }

    /**
     * Toggles isSelected in place on the filter objects held in state. Restaurants and markers
     * here are not touched; they change only when restaurantsFiltered emits to setRestaurants.
     */
    fun onFilterDeleted(filterId: Int) {
        viewState.value?.filters?.let { currentFilters ->
            currentFilters.forEach { filterItem ->
                if (filterItem.id == filterId) {
                    filterItem.isSelected = !filterItem.isSelected
                }
            }
            repository.updateFiltersState(filters = currentFilters)
            repository.filterRestaurants()
        }
    }

    fun onMapClicked() {

    }

    fun updateFiltersState(filters: List<ServiceFacility>) {
        repository.updateFiltersState(filters = filters)
        repository.filterRestaurants()
    }

    private fun getDefaultContentStreams() {
        // Each subscription goes into disposable, and errors from all three streams go to
        // setError.
        disposable.add(repository.restaurants.subscribe(::mapAllMarkers, ::setError))
        disposable.add(repository.restaurantsFiltered.subscribe(::setRestaurants, ::setError))
        disposable.add(repository.getFilters().subscribe(::setFilters, ::setError))
    }

    private fun mapAllMarkers(restaurants: List<Restaurant>) {
        allMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurants)
    }

    /**
     * Runs on each filtered result and rebuilds the whole list, markers, selection and focus from
     * it.
     */
    private fun setRestaurants(restaurants: List<Restaurant>) {
        val filteredMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurants)

        // A marker stays visible only if an equal marker was built from the filtered list. If this
        // stream emits before the full stream, allMarkers is still empty and no markers are shown.
        allMarkers.forEach { marker ->
            marker.shouldBeVisible = filteredMarkers.contains(marker)
        }

        // Example: the first emission of 5 restaurants focuses on the user; a later result of 3
        // focuses on the first of them; an empty result focuses on the user again.
        val locationCoordinates = if (isViewFirstTimeVisible || restaurants.isEmpty()) {
            isViewFirstTimeVisible = false
            repository.getCurrentLocation()
        } else {
            LatLng(restaurants[0].latitude.toDouble(), restaurants[0].longitude.toDouble())
        }
        val updatedRestaurants =
            RestaurantScheduleUpdater.updateRestaurantsTodaySchedule(restaurants)
        updatedRestaurants.forEach { restaurant ->
            RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurant)
        }

        // Each new result selects the first restaurant and resets the position to 0, matching the
        // focus chosen above.
        val selectedMarkerId = if (updatedRestaurants.isNotEmpty()) restaurants[0].id else null
        viewState.value = viewState.value?.copy(
            restaurants = updatedRestaurants,
            mapMarkers = allMarkers,
            selectedMarkerId = selectedMarkerId,
            selectedRestaurantPosition = 0,
            focusedLocationCoordinates = locationCoordinates
        )?.setIsError(false)
    }

    private fun setFilters(filters: List<ServiceFacility>) {
        // Applied filters come from the full filter list, so both state lists always come from the
        // same emission.
        val appliedFilters = RestaurantsFilterClient.getAppliedFilters(filters)
        viewState.value = viewState.value?.copy(filters = filters, appliedFilters = appliedFilters)
    }

}
