/*
 * Builds typed NavDirections for the search-to-map action. It carries no arguments, so the
 * fragment passes its bundle separately through navigateTo.
 */
package es.welnonix.android.presentation.services.restaurants.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.welnonix.android.R

class RestaurantSearchFragmentDirections private constructor() {
  companion object {
    fun actionRestaurantSearchFragmentToRestaurantMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_restaurantSearchFragment_to_restaurantMapFragment)
  }
}
