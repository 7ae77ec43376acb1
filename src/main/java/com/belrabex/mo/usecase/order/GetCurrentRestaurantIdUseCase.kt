/*
 * Returns the selected restaurant configuration's id, or the default restaurant id when none is
 * selected.
 */
package com.belrabex.mo.usecase.order

import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.ux.MobileOrderUserSelections

internal object GetCurrentRestaurantIdUseCase {
  fun get(): String {
    return MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: MOConstants.DEFAULT_RESTAURANT_ID
  }
}
