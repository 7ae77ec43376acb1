/*
 * Supplies the services tab with the restaurant list, the client-side form types and a chosen
 * restaurant, each through a BehaviorSubject so late subscribers get the latest value. Building
 * the instance starts the restaurant fetch on the io scheduler and publishes the forms at once.
 * The fetched list is mapped and pushed on the main thread and also cached. selectRestaurant
 * searches that cache by id, updates the distance when a location is known, and emits the matches.
 */
package es.welnonix.android.data.services

import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.BKApplication
import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.RestaurantResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.business.content.ClientSideContent
import es.welnonix.android.business.map.MapBusinessContent
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.LocationUtils
import es.welnonix.android.util.mappers.restaurants.RestaurantsMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.schedulers.Schedulers

class ServicesTabRepository(private val restaurantClient: IRestaurantsRestClient,
                            private val userSessionManager: UserSessionManager
) : AbstractRepository(), IServicesTabRepository {

    private var locationProvider = LocationService

    private val restaurantsSubject: Subject<List<Restaurant>> = BehaviorSubject.create()
    private val formsSubject: Subject<List<FormType>> = BehaviorSubject.create()
    private val restaurantSubject: Subject<Restaurant> = BehaviorSubject.create()
    /**
     * Cache used for lookups by id; it stays empty until the fetch succeeds, so earlier selections
     * emit nothing.
     */
    private var restaurantsList = emptyList<Restaurant>()

    /**
     * The fetch only subscribes here and its result arrives later on the main thread, while the
     * forms are emitted synchronously during construction.
     */
    init {
        fetchRestaurants()
        getForms()
    }

    override fun getRestaurantsSubject(): Observable<List<Restaurant>> {
        return restaurantsSubject
    }

    override fun getFormsSubject(): Observable<List<FormType>> {
        return formsSubject
    }

    override fun getRestaurantSubject(): Observable<Restaurant> {
        return restaurantSubject
    }

    override fun selectRestaurant(id: Int) {
        val currentLocation = locationProvider.attemptToGetCurrentLocation()

        // The loop does not stop at the first match, so every restaurant with this id is emitted;
        // if none matches, nothing is emitted.
        for (restaurant in restaurantsList) {
            if(restaurant.id == id){
                // Without a location the restaurant keeps its previous distance. The distance is
                // written onto the cached object, which is the same object inside the list already
                // emitted on restaurantsSubject.
                currentLocation?.let {
                    //+++ Distancia
                    val location1 = LatLng(restaurant.latitude.toDouble(), restaurant.longitude.toDouble())
                    restaurant.distance = LocationUtils.calculatePreciseDistance(
                            currentLocation.latitude,
                            currentLocation.longitude,
                            location1.latitude,
                            location1.longitude
                    )
                }

                restaurantSubject.onNext(restaurant)
            }
        }
    }

    override fun getDefaultLocation(): LatLng {
        return MapBusinessContent.DEFAULT_COORDINATES_SERVICES
    }

    private fun fetchRestaurants() {
        // An error is forwarded to restaurantsSubject, and in RxJava that terminates the subject,
        // so no later list can be published on it. The subscription is kept in disposable.
        disposable.add(
                restaurantClient.getRestaurants(userSessionManager.isDebugMode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.setRestaurants(it) },
                                { this.restaurantsSubject.onError(it) }
                        )
        )
    }

    private fun setRestaurants(apiRestaurants: BelrabexBaseListResponse<RestaurantResponse>) {
        RestaurantsMapper.mapApiRestaurants(apiRestaurants)
                .also {
                    // The subject emits before restaurantsList is assigned, so a subscriber that
                    // calls selectRestaurant synchronously inside onNext still searches the
                    // previous list.
                    restaurantsSubject.onNext(it)
                    restaurantsList = it
                }
    }

    private fun getForms() {
        formsSubject.onNext(ClientSideContent.getForms())
    }

    companion object {
        @Volatile
        private var INSTANCE: ServicesTabRepository? = null

        /**
         * Same double-checked lazy singleton as the other repositories; the session manager is
         * built from the application's preferences.
         */
        fun getInstance(): ServicesTabRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ServicesTabRepository(
                    RestaurantsRestClient(),
                    UserSessionManager(BKApplication.getBKPreferences())
                ).also {
                    INSTANCE = it
                }
            }
        }
    }
}
