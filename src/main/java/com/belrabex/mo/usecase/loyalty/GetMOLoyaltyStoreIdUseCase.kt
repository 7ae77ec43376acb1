/*
 * Returns the selected restaurant configuration's sessionMId, or an empty string when either is
 * null.
 */
package com.belrabex.mo.usecase.loyalty

import com.belrabex.mo.ux.MobileOrderUserSelections

object GetMOLoyaltyStoreIdUseCase {
    fun get(): String {
        return MobileOrderUserSelections.restaurantConfigurationDetails?.sessionMId.orEmpty()
    }
}
