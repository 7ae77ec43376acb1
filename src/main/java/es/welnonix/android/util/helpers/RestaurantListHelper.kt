package es.welnonix.android.util.helpers

import es.welnonix.android.domain.model.belrabex.Restaurant

object RestaurantListHelper {

    /** Position of the restaurant with that id in the list, or null when it is not there. */
    fun getIndexOfRestaurant(restaurantId: Int, restaurants: List<Restaurant>): Int? =
        restaurants.indexOfFirst { it.id == restaurantId }.takeIf { it >= 0 }
}
