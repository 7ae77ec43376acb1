/*
 * Holds the favourites screen state and fills it from two independent repository streams, one for
 * favourite products and one for favourite orders. Each emission copies the current state and
 * replaces only its own list, so the two streams can arrive in any order without overwriting each
 * other. Errors from either stream go to setError.
 */
package es.welnonix.android.presentation.profile.favourites

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.favourites.IProfileFavouritesRepository
import es.welnonix.android.data.profile.favourites.ProfileFavouritesRepository
import es.welnonix.android.domain.model.belrabex.FavouriteProduct
import es.welnonix.android.domain.model.belrabex.Order

class ProfileFavouritesVM private constructor(repository: IProfileFavouritesRepository) :
	AbstractViewModel<IProfileFavouritesRepository, ProfileFavouritesState>(
        repository
    ) {

    init {
        // This must run before the subscriptions below. The setters copy the current value, and
        // with no state set yet that copy would give null.
        viewState.value = ProfileFavouritesState(null, null)
        defaultContentStream
    }

    /**
     * The no-argument constructor lets ViewModelProvider create the model without a custom
     * factory, passing in the repository singleton.
     */
    constructor() : this(ProfileFavouritesRepository.getInstance())

    private val defaultContentStream: Unit
        get() {
            disposable.add(repository.getFavouriteProducts()
                .subscribe({ products: List<FavouriteProduct>? ->
                    setFavouriteProducts(
                        products
                    )
                }) { exception: Throwable ->
                    setError(
                        exception
                    )
                })
            disposable.add(repository.getFavouriteOrders()
                .subscribe({ orders: List<Order>? -> setFavouriteOrders(orders) }) { exception: Throwable ->
                    setError(
                        exception
                    )
                })
        }

    private fun setFavouriteProducts(products: List<FavouriteProduct>?) {
        viewState.value = viewState.value?.copy(products = products)
    }

    private fun setFavouriteOrders(orders: List<Order>?) {
        viewState.value = viewState.value?.copy(orders = orders)
    }
}
