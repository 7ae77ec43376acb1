/*
 * Loads restaurants and service facilities from the REST client once, at construction, and
 * republishes them through BehaviorSubjects so that late subscribers still get the latest value.
 * Restaurants are mapped to domain models, given distances from the current location and sorted
 * nearest first, then pushed to both the full and the filtered streams. Facilities become the
 * filter state, which callers may later replace. Both requests run on the io scheduler and deliver
 * on the main thread, and their subscriptions sit in the disposable container that clear()
 * empties.
 */
package es.welnonix.android.data.common.restaurants

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.BKApplication
import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.RestaurantResponse
import es.welnonix.android.api.belrabex.response.ServiceResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.presentation.services.ServicesDummyData
import es.welnonix.android.util.mappers.restaurants.RestaurantsMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

abstract class AbstractRestaurantRepository protected constructor(private val restaurantClient: IRestaurantsRestClient) : AbstractRepository(), IRestaurantBaseRepository {
    protected val restaurantsSubject: BehaviorSubject<List<Restaurant>> = BehaviorSubject.create()
    protected val restaurantsFilteredSubject: BehaviorSubject<List<Restaurant>> = BehaviorSubject.create()
    override val restaurantSubject: BehaviorSubject<Restaurant> = BehaviorSubject.create()
    protected val filtersSubject: BehaviorSubject<List<ServiceFacility>> = BehaviorSubject.create()
    protected val photosSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()

    /**
     * Two writers touch this list: setFilters appends mapped facilities to it, and
     * updateFiltersState swaps in a fresh copy.
     */
    protected var localFilters: ArrayList<ServiceFacility> = ArrayList()

    protected var locationProvider = LocationService

    protected val userSessionManager = UserSessionManager(BKApplication.getBKPreferences())


    /**
     * Kotlin runs initializers in textual order, so every subject and field above already exists
     * when these requests start.
     */
    init {
        fetchRestaurants()
        fetchServiceFacilities()
    }

    override val restaurants: Observable<List<Restaurant>>
        get() = restaurantsSubject

    override val restaurantsFiltered: Observable<List<Restaurant>>
        get() = restaurantsFilteredSubject

    override val restaurantPhotos: Observable<List<String>>
        get() = photosSubject

    override fun getFilters(): Observable<List<ServiceFacility>> = filtersSubject

    /**
     * Nothing is emitted if the restaurant list has not arrived yet or no id matches. Duplicate
     * ids each emit, so the last match wins for later subscribers.
     */
    override fun getRestaurant(id: Int) {
        restaurantsSubject.value?.forEach { restaurant: Restaurant -> if (restaurant.id == id) restaurantSubject.onNext(restaurant) }
    }

    /**
     * A null argument is ignored. The copy means later changes to the caller's list do not reach
     * localFilters.
     */
    override fun updateFiltersState(filters: List<ServiceFacility>?) {
        filters?.let {
            localFilters = ArrayList(filters)
            filtersSubject.onNext(localFilters)
        }
    }

    override fun getCurrentLocation(): LatLng? = locationProvider.attemptToGetCurrentLocation()

    override fun clear() {
        disposable.clear()
    }

    /**
     * Null or empty filters return the input list unchanged. Otherwise only the applied filters
     * are used, so a list in which none is applied depends on getRestaurantsByServices.
     */
    protected fun filterRestaurantsByServices(restaurants: List<Restaurant>, filters: List<ServiceFacility>?): List<Restaurant> {
        return if (!filters.isNullOrEmpty()) {
            val activeFilters: List<ServiceFacility> = RestaurantsFilterClient.getAppliedFilters(filters)
            RestaurantsFilterClient.getRestaurantsByServices(activeFilters, restaurants)
        } else {
            restaurants
        }
    }

    private fun fetchRestaurants() {
        disposable.add(restaurantClient.getRestaurants(userSessionManager.isDebugMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BelrabexBaseListResponse<RestaurantResponse> -> setRestaurants(response) }) { restaurantSubject.onError(it) }
        )
    }

    /**
     * After an error, filtersSubject is terminated, and any later onNext, including one from
     * updateFiltersState, is dropped.
     */
    private fun fetchServiceFacilities() {
        disposable.add(restaurantClient.getServices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BelrabexBaseListResponse<ServiceResponse> -> setFilters(response) }) { filtersSubject.onError(it) }
        )
    }

    /**
     * Appends instead of replacing, and emits the same mutable list instance that localFilters
     * holds.
     */
    private fun setFilters(servicesFacilities: BelrabexBaseListResponse<ServiceResponse>) {
        localFilters.addAll(RestaurantsMapper.mapApiServices(servicesFacilities.data))
        filtersSubject.onNext(localFilters)
    }

    /**
     * Example: three restaurants, 5 km, 1 km and 3 km away, reach both streams as 1, 3 and 5 km.
     * The distances are computed against whatever location is available when the response arrives.
     */
    private fun setRestaurants(apiRestaurants: BelrabexBaseListResponse<RestaurantResponse>) {
        val restaurantsList: List<Restaurant> = RestaurantsMapper.mapApiRestaurants(apiRestaurants)
        val response = RestaurantsFilterClient.updateRestaurantDistances(restaurantsList, locationProvider.attemptToGetCurrentLocation())
        val sortedClosest: List<Restaurant> = RestaurantsFilterClient.sortRestaurantsByClosest(response)

        restaurantsSubject.onNext(sortedClosest)
        restaurantsFilteredSubject.onNext(sortedClosest)
        photosSubject.onNext(ServicesDummyData.getImages())
    }

}
