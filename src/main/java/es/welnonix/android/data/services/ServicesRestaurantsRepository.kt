/*
 * Narrows the shared restaurant repository so that filtering keeps restaurants by their services
 * and publishes the result on the filtered subject. One instance, created lazily, is shared.
 */
package es.welnonix.android.data.services

import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient
import es.welnonix.android.data.common.restaurants.AbstractRestaurantRepository

/**
 * The protected constructor leaves creation to getInstance or to subclasses.
 */
open class ServicesRestaurantsRepository protected constructor(private val restaurantClient: IRestaurantsRestClient) : AbstractRestaurantRepository(restaurantClient), IRestaurantRepository {

    override fun filterRestaurants() {
        // When the unfiltered subject holds no list yet, an empty list is filtered, so subscribers
        // still receive an emission.
        val filteredRestaurants = filterRestaurantsByServices(restaurantsSubject.value ?: emptyList(), localFilters)
        restaurantsFilteredSubject.onNext(filteredRestaurants)
    }

    companion object{
        @Volatile
        private var INSTANCE: ServicesRestaurantsRepository? = null

        fun getInstance(): ServicesRestaurantsRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                        ?: ServicesRestaurantsRepository(RestaurantsRestClient()).also {
                            INSTANCE = it
                        }

            }
        }
    }
}
