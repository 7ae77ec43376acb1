package es.welnonix.android.business.loyalty

import es.welnonix.android.bkcore.HomeDeliveryShoppingCart

/**
 * Use case for getting Home Delivery loyalty store ID
 */
object GetHDLoyaltyStoreIdUseCase {

    /**
     * Get loyalty store ID from home delivery shopping cart
     * Business rule: Get the orderRestaurantInfo.loyaltyStoreId from the shopping cart
     */
    fun invoke(shoppingCart: HomeDeliveryShoppingCart): String? {
        val restaurantInfo = shoppingCart.orderRestaurantInfo
        // Null when the cart has no restaurant info yet, or when that info carries no loyalty
        // store ID.
        return restaurantInfo?.loyaltyStoreId
    }
}
