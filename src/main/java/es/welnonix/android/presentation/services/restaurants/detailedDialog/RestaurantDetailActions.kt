package es.welnonix.android.presentation.services.restaurants.detailedDialog

import es.welnonix.android.domain.model.belrabex.Restaurant

/**
 * Receives the restaurant whose action button was pressed.
 */
interface RestaurantDetailActions {
    fun onActionButtonPressed(restaurant: Restaurant)
}
