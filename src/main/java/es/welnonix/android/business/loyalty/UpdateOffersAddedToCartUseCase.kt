package es.welnonix.android.business.loyalty

import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.model.domain.loyalty.Offer
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart

/**
 * Use case for updating offer added to cart status
 */
class UpdateOffersAddedToCartUseCase {

    private val hdShoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()

    private val moShoppingCart: MobileOrderCart = MobileOrderCart.getInstance()

    /**
     * Update offers list to mark which one is in the shopping cart
     * Business rule: AdoptedId is the root offer id of the current offer in shopping cart
     */
    operator fun invoke(offers: List<Offer>): List<Offer> {
        // Get the adoptedId from the current offer in shopping cart
        val adoptedId = when {
            // When both carts hold an offer, the home delivery cart wins; the mobile order cart is
            // checked only when the home delivery cart has none.
            hdShoppingCart.getCurrentOffer() != null -> hdShoppingCart.getCurrentOffer()!!.rootOfferId
            moShoppingCart.getOffer().value != null -> moShoppingCart.getOffer().value?.rootOfferId
            else -> null
        }

        // Update offers list to mark which one is in the shopping cart
        offers.forEach { offer ->
            offer.isAddedToCart = adoptedId != null && offer.rootOfferId == adoptedId
        }

        // The offers are changed in place and the same list is returned, so callers holding it see
        // the flags change.
        return offers
    }
}
