/*
 * Backs the mobile-ordering restaurant picker by keeping one state object in viewState and
 * replacing it with a modified copy on every change. getRestaurants subscribes to the repository's
 * restaurant stream and filters each emission off the main thread. On the main thread,
 * mapRestaurantsToMarkers builds markers, refreshes schedules and narrows the list to the saved
 * province when location is unavailable. It then either publishes the list and selects its first
 * entry, or hands off to queryRestaurants, which filters the stored list by zip code. The
 * restaurants field is lateinit and set only by mapRestaurantsToMarkers, so queryRestaurants must
 * not run before the first emission has been handled.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant

import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.setIsError
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.business.usecase.GetMobileOrderingRestaurantsByProvinceUseCase
import es.welnonix.android.business.usecase.GetMobileOrderingRestaurantsUseCase
import es.welnonix.android.business.usecase.IsSelectedRestaurantInProximityUseCase
import es.welnonix.android.data.abTesting.AbTestingManager
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.MapMarker
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.helpers.MarkersHelper
import es.welnonix.android.util.helpers.RestaurantListHelper
import es.welnonix.android.util.toLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MobileOrderSelectRestaurantsVM(
    repository: IOnboardingRepository = OnboardingRepository.getInstance(),
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(
        BKApplication.getBKPreferences()
    ),
    private val locationClient: LocationService = LocationService,
    private val getMobileOrderingRestaurantsUseCase: GetMobileOrderingRestaurantsUseCase = GetMobileOrderingRestaurantsUseCase,
    private val isSelectedRestaurantInProximityUseCase: IsSelectedRestaurantInProximityUseCase = IsSelectedRestaurantInProximityUseCase(),
    private val getMobileOrderingRestaurantsByProvinceUseCase: GetMobileOrderingRestaurantsByProvinceUseCase = GetMobileOrderingRestaurantsByProvinceUseCase,
    ) : AbstractViewModel<IOnboardingRepository, MobileOrderSelectRestaurantsState>(
    repository
) {
    /**
     * Markers for the whole latest emission, built before province filtering; queryRestaurants
     * changes shouldBeVisible on these same objects and republishes the full list.
     */
    private var allMarkers: List<@JvmSuppressWildcards MapMarker> = emptyList()
    /**
     * Reading this before mapRestaurantsToMarkers has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var restaurants: List<@JvmSuppressWildcards Restaurant>

    init {
        // Gives later copy calls a non-null base; state fields not passed here keep the state
        // class's defaults.
        viewState.value = MobileOrderSelectRestaurantsState(
            focusedLocation = null,
            selectedMarkerId = null,
            mapMarkers = null,
            restaurants = null,
            selectedRestaurant = null,
            isLocationUnknown = false
        )
    }

    fun isSelectedRestaurantInProximityUseCase() = isSelectedRestaurantInProximityUseCase

    /**
     * True when no list has been published, when a failed query has cleared it to null, or when it
     * is empty.
     */
    fun isRestaurantDataEmptyOrNull() = (viewState.value?.restaurants?.isEmpty() ?: true)

    fun markGoogleMapsStatus(isReady: Boolean) {
        viewState.value = viewState.value?.copy(isMapReady = isReady)
    }

    /**
     * isLocationUnknown is set from the GPS/permission check in mapRestaurantsToMarkers and
     * queryRestaurants, and is cleared by updateCurrentLocation.
     */
    fun isOrderGeolocalized() = viewState.value?.isLocationUnknown == false

    /**
     * The listener is set before observation starts; removeGPSListener detaches it by passing
     * null.
     */
    fun requestGPSUpdateLocation(listener: LocationService.LocationProviderListener) {
        locationClient.setLocationUpdateListener(listener)
        locationClient.observeNewCoordinates()
    }

    fun removeGPSListener() {
        locationClient.setLocationUpdateListener(null)
    }

    /**
     * Does nothing until a list has been published; recomputes distances through the repository
     * and clears isLocationUnknown without rechecking GPS.
     */
    fun updateCurrentLocation() {
        viewState.value?.restaurants?.let {
            repository.updateCurrentRestaurantsDistance(it)
            viewState.value = viewState.value?.copy(isLocationUnknown = false)
        }
    }

    fun shouldGoToMapOfRestaurantsScreen(value: Boolean) {
        viewState.value = viewState.value?.copy(shouldGoToMapScreen = value)
    }

    fun getRestaurants(
        orderType: MobileOrderingOrderType, queryString: String? = null
    ) {
        // Read once per call and captured by the map lambda, so every emission of this
        // subscription uses the same geocode.
        val currentGeocode =
            GeocodeProvider.getCurrentGeocode(settingsClient, locationClient)

        // The use case runs on an IO thread, while results and errors are delivered on the main
        // thread, where viewState is written.
        disposable.add(
            repository
                .getRestaurantsSubject()
                .map { restaurants -> getMobileOrderingRestaurantsUseCase.execute(restaurants, currentGeocode) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { restaurants -> mapRestaurantsToMarkers(restaurants, orderType, queryString) },
                    { t -> setError(t) }
                )
        )
    }

    fun updateSelectedRestaurant(selectedRestaurantId: Int) {
        // Looks the id up in the published list; if no list exists or the id is absent, the state
        // is left unchanged.
        val indexRestaurant = viewState.value?.restaurants?.let { restaurants ->
            RestaurantListHelper.getIndexOfRestaurant(selectedRestaurantId, restaurants)?.let { index -> restaurants[index] to index }
        }

        indexRestaurant?.let { (restaurant, index) ->
            RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurant)
            // Centres the map on the restaurant and records its list index, e.g. an id found at
            // index 3 gives selectedRestaurantPosition 3.
            viewState.value = viewState.value?.copy(
                focusedLocation = LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble()),
                selectedMarkerId = restaurant.id,
                selectedRestaurant = restaurant,
                selectedRestaurantPosition = index
            )
        }
    }

    fun queryRestaurants(queryString: String, orderType: MobileOrderingOrderType) {
        // Searches the stored list, which may be province-filtered, rather than the published one;
        // the query is trimmed, so " 28001 " matches as "28001".
        val restaurantsInProximity: List<Restaurant> =
            RestaurantsFilterClient.getRestaurantsByZipCode(queryString.trim(), restaurants)
        // With no match, focus, markers and list are cleared, which makes
        // isRestaurantDataEmptyOrNull return true; the selection fields are kept.
        if (restaurantsInProximity.isNullOrEmpty()) {
            viewState.value = viewState.value?.copy(
                focusedLocation = null, mapMarkers = null, restaurants = null
            )
            return
        }
        val markers: List<MapMarker> = MarkersHelper.mapRestaurantsToMarkers(restaurantsInProximity, orderType)

        // A marker stays visible only when contains finds an equal marker among those built from
        // the matched restaurants.
        allMarkers.forEach { marker: MapMarker -> marker.shouldBeVisible = markers.contains(marker) }

        // The first match becomes both focus and selection, and setIsError(false) is applied to
        // the new copy before it is assigned.
        viewState.value = viewState.value?.copy(
            focusedLocation = LatLng(
                restaurantsInProximity[0].latitude.toDouble(),
                restaurantsInProximity[0].longitude.toDouble()
            ),
            selectedMarkerId = restaurantsInProximity[0].id,
            mapMarkers = allMarkers,
            restaurants = restaurantsInProximity,
            selectedRestaurant = restaurantsInProximity[0],
            isLocationUnknown = !locationClient.isGPSEnabledAndPermissionGranted(),
            //forces the list to start at the first restaurant when new restaurants are searched
            selectedRestaurantPosition = 0
        )?.setIsError(false)
    }

    /**
     * Checks for an ongoing order for the current session user id on an IO thread and exposes the
     * result as LiveData.
     */
    fun hasOngoingMobileOrder() =
        repository
            .checkOngoingMobileOrder(userSessionManager.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toLiveData()

    /**
     * A restaurant with no schedule for today counts as closed.
     */
    fun isSelectedRestaurantOpen(restaurant: Restaurant): Boolean =
        restaurant.todaySchedule?.isOpen ?: false

    fun isSelectedRestaurantInProximity(restaurant: Restaurant): Boolean =
        isSelectedRestaurantInProximityUseCase.invoke(restaurant)

    fun getMoConfirmationScreenAbTestVersion() = AbTestingManager.getMOConfirmRestaurantTestVersion()

    private fun mapRestaurantsToMarkers(
        restaurants: List<Restaurant>,
        orderType: MobileOrderingOrderType,
        queryString: String?
    ) {
        // Built from the unfiltered emission, so it can hold markers for restaurants that the
        // province filter below removes.
        allMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurants, orderType)

        // onEach applies the opened-schedule update to every element and returns the same list.
        val updatedRestaurantsList = RestaurantScheduleUpdater.updateRestaurantsTodaySchedule(restaurants).onEach {
            RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(it)
        }

        val provinceGeocode = GeocodeProvider.getProvinceGeocode(settingsClient)
        // A province geocode equal to "00" turns off the province filter below.
        val isAllProvinces = provinceGeocode == "00"

        val shouldShowAllRestaurants = !locationClient.isGPSEnabledAndPermissionGranted()
        // The list is filtered by province only when location is unavailable and a specific
        // province is set; otherwise the whole list is kept.
        val restaurantsToFilter = when {
            shouldShowAllRestaurants && !isAllProvinces -> getMobileOrderingRestaurantsByProvinceUseCase.execute(
                updatedRestaurantsList,
                provinceGeocode
            )

            else -> updatedRestaurantsList
        }

        this.restaurants = restaurantsToFilter

        // Without a query, the markers published here come from the filtered list, unlike
        // allMarkers; with a query, queryRestaurants publishes instead.
        if (queryString.isNullOrEmpty()) {
            viewState.value = viewState.value?.copy(mapMarkers = MarkersHelper.mapRestaurantsToMarkers(restaurantsToFilter, orderType),
                restaurants = restaurantsToFilter,
                isLocationUnknown = shouldShowAllRestaurants
            )
            // An empty list leaves any earlier selection in place.
            if (restaurantsToFilter.isNotEmpty()) {
                updateSelectedRestaurant(restaurantsToFilter[0].id)
            }
        } else {
            queryRestaurants(queryString, orderType)
        }
    }
}
