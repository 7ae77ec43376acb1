/*
 * Declares loading a restaurant's order configuration as a Single; onboardsWithOffer defaults to
 * false, and implementations inherit that default.
 */
package com.belrabex.mo.data.configuration

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.OrderRestaurantConfigurationDetails

import io.reactivex.Single

interface IMobileOrderConfiguration : IRepository {

    fun getRestaurantOrderConfigurations(restaurantId: String,
            onboardsWithOffer: Boolean = false): Single<OrderRestaurantConfigurationDetails>
}
