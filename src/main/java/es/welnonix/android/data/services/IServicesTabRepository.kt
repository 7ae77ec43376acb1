/*
 * Describes what the services tab reads: observable streams for the restaurant list, the form
 * types and one selected restaurant, plus default map coordinates and selection by id.
 */
package es.welnonix.android.data.services

import com.belrabex.mo.base.model.IRepository
import com.google.android.gms.maps.model.LatLng
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.forms.common.FormType
import io.reactivex.Observable

interface IServicesTabRepository : IRepository {
    fun getRestaurantsSubject(): Observable<List<Restaurant>>
    fun getFormsSubject(): Observable<List<FormType>>
    fun getRestaurantSubject(): Observable<Restaurant>
    fun getDefaultLocation(): LatLng
    fun selectRestaurant(id: Int)
}
