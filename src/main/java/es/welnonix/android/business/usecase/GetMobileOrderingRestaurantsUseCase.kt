/*
 * Keeps only restaurants whose facilities include "mobile_ordering", in their original order.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.domain.model.belrabex.Restaurant

object GetMobileOrderingRestaurantsUseCase {
    fun execute(restaurants: List<Restaurant>, currentProvinceGeocode: String): List<Restaurant> {
        return restaurants.filter { it.formFacilities.contains("mobile_ordering") }
    }
}
