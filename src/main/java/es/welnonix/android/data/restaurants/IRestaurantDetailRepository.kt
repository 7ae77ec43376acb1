/*
 * Declares how to load one restaurant's details by numeric id, returned as a single asynchronous
 * result.
 */
package es.welnonix.android.data.restaurants

import com.belrabex.mo.base.model.IRepository
import es.welnonix.android.domain.model.belrabex.Restaurant
import io.reactivex.Single

@Deprecated("Not using this anymore")
interface IRestaurantDetailRepository : IRepository {

    fun getRestaurantDetailsById(id: Int): Single<Restaurant>
}
