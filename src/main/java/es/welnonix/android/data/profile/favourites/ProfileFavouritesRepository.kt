/*
 * Holds the profile's favourite products and orders in two BehaviorSubjects and hands each subject
 * out as an Observable. Both subjects are filled once at construction from MockObjects data.
 * Because a BehaviorSubject replays its latest list, every subscriber gets the current list at
 * once, and nothing here emits again or completes.
 */
package es.welnonix.android.data.profile.favourites

import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.domain.model.belrabex.FavouriteProduct
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.util.MockObjects
import es.welnonix.android.util.MockObjectsKt

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class ProfileFavouritesRepository : AbstractRepository(), IProfileFavouritesRepository {

    companion object {

        @Volatile
        private var instance: ProfileFavouritesRepository? = null

        /**
         * The unlocked read returns an existing instance, and the second read inside the lock
         * stops two threads from both constructing one.
         */
        fun getInstance() =
                instance ?: synchronized(this) {
                    instance ?: ProfileFavouritesRepository().also { instance = it }
                }
    }

    private val favouritesProductsSubject : Subject<List<FavouriteProduct>> = BehaviorSubject.create()

    private val favouriteOrdersSubject : Subject<List<Order>> = BehaviorSubject.create()

    init {
        getProfileFavouriteProducts()
        getProfileFavouriteOrders()
    }

    override fun getFavouriteProducts(): Observable<List<FavouriteProduct>> = favouritesProductsSubject

    private fun getProfileFavouriteProducts() = favouritesProductsSubject.onNext(MockObjects.getProfileFavouriteProducts())

    override fun getFavouriteOrders(): Observable<List<Order>> = favouriteOrdersSubject

    private fun getProfileFavouriteOrders() = favouriteOrdersSubject.onNext(MockObjectsKt.profileOrders)

}
