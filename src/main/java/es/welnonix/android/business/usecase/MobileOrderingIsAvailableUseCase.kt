/*
 * Treats mobile ordering as available exactly when the restaurant list is non-empty.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.domain.model.belrabex.Restaurant

class MobileOrderingIsAvailableUseCase {

    fun execute(restaurants: List<Restaurant>): Boolean = restaurants.isNotEmpty()

}
