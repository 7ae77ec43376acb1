/*
 * Loads one restaurant by id from the rest client, turns it into the domain model with the list
 * mapper, and fills in its distance from the current location. The companion object builds one
 * shared instance lazily.
 */
package es.welnonix.android.data.restaurants

import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.RestaurantResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.business.restaurants.RestaurantsFilterClient
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.mappers.restaurants.RestaurantsMapper
import io.reactivex.Single

@Deprecated("Not using this anymore")
class RestaurantDetailRepository(private val restaurantClient:  IRestaurantsRestClient) : AbstractRepository(), IRestaurantDetailRepository {

    private var locationProvider = LocationService

    @Deprecated("Not using this anymore")
    override fun getRestaurantDetailsById(id: Int): Single<Restaurant> {
        return restaurantClient.getRestaurantsById(id)
            .flatMap { restaurantResponseData ->
                val restaurantsResponse = BelrabexBaseListResponse(
                    arrayListOf(restaurantResponseData.data as RestaurantResponse)
                )
                val restaurant = RestaurantsMapper.mapApiRestaurants(
                    restaurantsResponse
                )
                // Only one restaurant was wrapped, so index 0 of the distance-updated result is
                // the one requested.
                Single.just(
                    RestaurantsFilterClient.updateRestaurantDistances(
                        restaurant,
                        locationProvider.attemptToGetCurrentLocation()
                    )[0]
                )
            }
    }

    companion object {
        @Volatile
        private var INSTANCE: RestaurantDetailRepository? = null

        fun getInstance(): RestaurantDetailRepository {
            // Double-checked locking: the first read skips the lock once the instance exists, the
            // second read inside synchronized stops two racing threads from each creating one, and
            // @Volatile makes the assignment visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RestaurantDetailRepository(RestaurantsRestClient()).also {
                    INSTANCE = it
                }
            }
        }
    }
}
