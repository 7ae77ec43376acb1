/*
 * The list shown on screen, null until the first list arrives, plus the error fields inherited
 * from AbstractState.
 */
package es.welnonix.android.presentation.services.restaurants.search

import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.domain.model.belrabex.Restaurant

data class RestaurantSearchState(
    var restaurants: List<Restaurant>?
): AbstractState()
