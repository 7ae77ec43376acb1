/*
 * Treats a product as a promo for display when either promo flag is set.
 */
package com.belrabex.mo.usecase.order

import com.belrabex.mo.api.response.MobileOrderProduct

internal fun MobileOrderProduct.isPromoProductForDisplay(): Boolean {
  return isOnboardingPromo || isPromo
}
