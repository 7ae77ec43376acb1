/*
 * Narrows restaurant lists by a text query or by service facilities, sorts them by distance, and
 * recomputes distances from a location. Filtering and sorting return new lists and leave the input
 * list as it is.
 */
package es.welnonix.android.business.restaurants

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.util.LocationUtils

object RestaurantsFilterClient {

    /**
     * Case-insensitive substring match on address or city. An empty query keeps every restaurant.
     */
    fun getRestaurantsByAddress(query: String, oldList: List<Restaurant>): List<Restaurant> {
        return oldList.filter { restaurant ->
            restaurant.address.lowercase().contains(query.lowercase()) ||
                restaurant.city.lowercase().contains(query.lowercase())
        }
    }

    /**
     * Case-sensitive substring match on postal code or address.
     */
    fun getRestaurantsByZipCode(query: String, oldList: List<Restaurant>): List<Restaurant> {
        return oldList.filter { restaurant ->
            restaurant.postalCode.contains(query) || restaurant.address.contains(query)
        }
    }

    /**
     * A restaurant is kept only if it has every requested facility, using ServiceFacility
     * equality. An empty services list keeps them all.
     */
    fun getRestaurantsByServices(services: List<ServiceFacility>, oldList: List<Restaurant>): List<Restaurant> {
        return oldList.filter { it.facilities.containsAll(services) }
    }

    /**
     * Keeps the facilities the user has selected, ready to pass to getRestaurantsByServices.
     */
    fun getAppliedFilters(services: List<ServiceFacility>): List<ServiceFacility> {
        return services.filter { it.isSelected }
    }

    /**
     * Ascending by distance. The sort is stable, so restaurants at equal distance keep their
     * order.
     */
    fun sortRestaurantsByClosest(restaurants: List<Restaurant>): List<Restaurant> {
        return restaurants.sortedBy { it.distance }
    }

    /**
     * With no location, the input list is returned unchanged; otherwise LocationUtils computes the
     * distances.
     */
    fun updateRestaurantDistances(restaurants: List<Restaurant>, location: LatLng?): List<Restaurant> {
        return location?.let {
            return LocationUtils.computeRestaurantDistance(it, restaurants)
        } ?: run {
            restaurants
        }
    }
}
