/*
 * Reorders restaurants so those whose province code equals the given geocode come first, keeping
 * their original order within each group; restaurants with no province fall into the second group.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.domain.model.belrabex.Restaurant

object GetMobileOrderingRestaurantsByProvinceUseCase {
    fun execute(restaurants: List<Restaurant>, currentProvinceGeocode: String): List<Restaurant> {
        val currentProvinceRestaurants =
                restaurants.filter { it.province?.code == currentProvinceGeocode }
        val restaurantsFromOtherProvinces =
                restaurants.filter { it.province?.code != currentProvinceGeocode }
        return currentProvinceRestaurants + restaurantsFromOtherProvinces
    }
}
