/*
 * Contract for a repository that supplies the profile's favourite products and favourite orders,
 * each as an Observable stream of whole lists.
 */
package es.welnonix.android.data.profile.favourites

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.belrabex.FavouriteProduct
import es.welnonix.android.domain.model.belrabex.Order

import io.reactivex.Observable

interface IProfileFavouritesRepository : IRepository {

    fun getFavouriteProducts(): Observable<List<FavouriteProduct>>

    fun getFavouriteOrders(): Observable<List<Order>>

}
