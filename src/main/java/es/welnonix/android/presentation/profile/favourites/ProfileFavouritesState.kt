package es.welnonix.android.presentation.profile.favourites

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.FavouriteProduct
import es.welnonix.android.domain.model.belrabex.Order

/**
 * Used to store the state
 * of the user favourites
 *
 */
data class ProfileFavouritesState(
    var products: List<FavouriteProduct>?,
    var orders: List<Order>?,
) : AbstractState()
