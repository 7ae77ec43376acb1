/*
 * Lists the possible onboarding outcomes.
 */
package com.belrabex.mo.ux.configuration

/**
 * productId is a mutable field on a constant, so a value set here is shared by every use of that
 * constant.
 */
enum class MobileOrderOnboardingResult(var productId: Int? = null) {
  WITHOUT_PRODUCT,
  WITH_PRODUCT,
  WITH_OFFER,
  WITH_OFFER_PRODUCT,
  WITH_PROMO_PRODUCT
}
