/*
 * Keeps the services tab's state in viewState and updates it from two sources: three repository
 * streams (restaurant list, forms, selected restaurant) and UI callbacks. Each update builds a new
 * state with copy. Pressing a marker asks the repository to select a restaurant, and the details
 * come back later through the selected-restaurant stream, which then shows the card.
 * markGoogleMapsReady is the only method that sets shouldCenterToUser to true, and every other
 * update resets it to false, so centering happens only once.
 */
package es.welnonix.android.presentation.main.service

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.data.services.IServicesTabRepository
import es.welnonix.android.data.services.ServicesTabRepository
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.helpers.MarkersHelper

class ServicesTabVM(
    repository: IServicesTabRepository = ServicesTabRepository.getInstance(),
    private val locationClient: LocationService = LocationService
) : AbstractViewModel<IServicesTabRepository, ServicesTabState>(repository) {

    /**
     * The initial state has to be set before subscribing, because every handler copies
     * viewState.value and a null value would make ?.copy drop the update.
     */
    init {
        viewState.value = ServicesTabState(
            isMapReady = false,
            shouldCenterToUser = false,
            userLocation = null,
            mapMarkers = null,
            isSelectedRestaurantVisible = false,
            selectedRestaurant = null,
            selectedMarkerId = null,
            forms = null
        )
        getDefaultContentStream()
    }

    val isGPSEnabled: Boolean
        get() = locationClient.isGPSEnabledAndPermissionGranted()

    /**
     * The starting location comes from the repository, not from the GPS client.
     */
    fun markGoogleMapsReady() {
        viewState.value = viewState.value?.copy(
            isMapReady = true,
            shouldCenterToUser = true,
            userLocation = repository.getDefaultLocation()
        )
    }

    /**
     * selectedMarkerId changes right away, while selectedRestaurant changes only when the
     * repository emits on its restaurant subject.
     */
    fun onMarkerPressed(restaurantId: Int) {
        repository.selectRestaurant(restaurantId)
        viewState.value = viewState.value?.copy(
            shouldCenterToUser = false,
            selectedMarkerId = restaurantId
        )
    }

    /**
     * Hides the card but keeps selectedRestaurant and selectedMarkerId.
     */
    fun onMapClicked() {
        viewState.value = viewState.value?.copy(
            shouldCenterToUser = false,
            isSelectedRestaurantVisible = false
        )
    }

    /**
     * Passes the current markers, which are null until the restaurant stream has emitted.
     */
    fun cleanMapMarkerOptions() {
        MarkersHelper.cleanMarkerOptions(viewState.value?.mapMarkers)
    }

    /**
     * Every subscription goes into disposable, and any stream error goes to setError.
     */
    private fun getDefaultContentStream() {
        disposable.add(
            repository.getRestaurantsSubject().subscribe(
                { restaurants -> mapRestaurantsToMarkers(restaurants) },
                { e -> setError(e) })
        )
        disposable.add(
            repository.getFormsSubject().subscribe(
                { forms -> setServices(forms) },
                { e -> setError(e) })
        )
        disposable.add(
            repository.getRestaurantSubject().subscribe(
                { selectedRestaurant -> setSelectedRestaurant(selectedRestaurant) },
                { e -> setError(e) })
        )
    }

    private fun mapRestaurantsToMarkers(restaurants: List<Restaurant>) {
        val markers = MarkersHelper.mapRestaurantsToMarkers(restaurants)
        viewState.value = viewState.value?.copy(
            shouldCenterToUser = false,
            mapMarkers = markers
        )
    }

    /**
     * Before storing the restaurant, its schedule is passed through the schedule updater, and the
     * card is then made visible.
     */
    private fun setSelectedRestaurant(restaurant: Restaurant) {
        val updatedRestaurant = RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurant)
        viewState.value = viewState.value?.copy(
            shouldCenterToUser = false,
            isSelectedRestaurantVisible = true,
            selectedRestaurant = updatedRestaurant
        )
    }

    private fun setServices(forms: List<FormType>) {
        viewState.value = viewState.value?.copy(
            shouldCenterToUser = false,
            forms = forms
        )
    }
}
