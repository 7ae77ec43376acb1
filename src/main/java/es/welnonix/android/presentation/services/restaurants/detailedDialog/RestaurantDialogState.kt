/*
 * View state holding the restaurant for the detail dialog's view model, null until one loads.
 */
package es.welnonix.android.presentation.services.restaurants.detailedDialog

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Restaurant

data class RestaurantDialogState(
        var restaurant: Restaurant?
) : AbstractState()
