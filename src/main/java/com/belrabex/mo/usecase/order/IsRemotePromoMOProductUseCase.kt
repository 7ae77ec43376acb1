/*
 * Builds the remote promo product only while its campaign window is open and the callback contract
 * says the user qualifies, otherwise returns null.
 */
package com.belrabex.mo.usecase.order

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.model.domain.promo.RemotePromoMOProduct
import java.math.BigDecimal

internal class IsRemotePromoMOProductUseCase {
  companion object {
    const val unixConverter = 1000L
    /**
     * Fixed minimum order amount put on every returned promo, as BigDecimal 3.0.
     */
    const val MIN_VALUE = 3.0
  }

  operator fun invoke(): RemotePromoMOProduct? {
    // The date window is checked first; the user check runs only if it passes.
    return if (validateCampaignData() && userIsValidForCampaign()) {
      val productKey = MobileOrderingModule.callbackContract.getRemoteConfigFreeProductMOKeyName()
      // A missing key name also yields null, even when both checks pass.
      if (productKey == null) null
      else RemotePromoMOProduct(
        keyName = productKey,
        minimumOrderAmount = MIN_VALUE.toBigDecimal(),
      )
    } else {
      null
    }
  }

  private fun userIsValidForCampaign(): Boolean {
    return MobileOrderingModule.callbackContract.shouldAddFreeFriesInOrder()
  }

  /**
   * Current Unix seconds must lie between the contract's start and end dates, both ends included.
   */
  private fun validateCampaignData(): Boolean {
    val campaignStartDate = MobileOrderingModule.callbackContract.getRemoteConfigFreeProductMOKStartDate()
    val campaignEndDate = MobileOrderingModule.callbackContract.getRemoteConfigFreeProductMOEndDate()
    val timeStampInSeconds = System.currentTimeMillis() / unixConverter

    return timeStampInSeconds >= campaignStartDate && timeStampInSeconds <= campaignEndDate
  }
}
