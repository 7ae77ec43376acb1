/*
 * Read-only contract for restaurant data: observable lists, photo URLs and the selected
 * restaurant. getRestaurant and updateFiltersState return nothing and report their results through
 * those streams instead.
 */
package es.welnonix.android.data.common.restaurants

import es.welnonix.android.data.ILocationRepository
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import io.reactivex.Observable

interface IRestaurantBaseRepository : ILocationRepository {
    val restaurants: Observable<List<Restaurant>>

    val restaurantsFiltered: Observable<List<Restaurant>>

    fun getRestaurant(id: Int)

    val restaurantPhotos: Observable<List<String>>

    val restaurantSubject: Observable<Restaurant>

    fun getFilters(): Observable<List<ServiceFacility>>

    fun updateFiltersState(filters: List<ServiceFacility>?)
}
