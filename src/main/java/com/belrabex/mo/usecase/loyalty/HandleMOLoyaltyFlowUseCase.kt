/*
 * Opens the ordering flow for a loyalty offer, choosing the screen by whether the offer carries a
 * sessionMId. Without one, the offer is stored in the shared cart singleton and the ordering
 * activity opens. With one, the menu manager maps it to a product whose details screen opens in
 * add-offer mode, through the launcher if one is given. The Boolean tells the caller whether a
 * screen was launched.
 */
package com.belrabex.mo.usecase.loyalty

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.usecase.order.GetCurrentRestaurantIdUseCase
import com.belrabex.mo.ux.ordering.MobileOrderingActivity
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity

internal object HandleMOLoyaltyFlowUseCase {
  fun handleFlow(
    offer: Offer,
    context: Context,
    activityResultLauncher: ActivityResultLauncher<Intent>? = null,
  ): Boolean {
    if (offer.sessionMId == null) {
      MobileOrderCart.getInstance().setOffer(offer = offer, product = null)
      context.startActivity(Intent(context, MobileOrderingActivity::class.java))
    } else {
      // A sessionMId with no matching product ends here with false and nothing opened.
      val productId = MobileOrderingModule.menuManager.getProductIdBySessionMID(offer.sessionMId!!) ?: return false
      ProductDetailsActivity.newInstance(
        context = context,
        productId = productId.toString(),
        storeId = GetCurrentRestaurantIdUseCase.get(),
        operation = ProductDetailsOperation.ADD_OFFER,
        offerId = offer.rootOfferId,
        activityLauncher = activityResultLauncher,
      )
    }

    return true
  }
}
