/*
 * Decides whether to show the free-product popup. The popup shows only for Spain, with both user
 * preference flags set, with the current time inside a remotely configured window, and when the
 * cart's order restaurant appears in the onboarding repository's list.
 */
package es.welnonix.android.business.usecase

import es.welnonix.android.BKApplication
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.provider.RemoteValuesProvider

class ShouldShowFreeProductMoPopupUsecase(
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance(),
    private val repository: OnboardingRepository = OnboardingRepository.getInstance()
) {

    companion object {
        const val unixConverter: Long = 1000
    }

    operator fun invoke(): Boolean {
        // The chain short-circuits, so the remote dates and the restaurant list are read only
        // after the cheaper checks pass.
        return BKApplication.isSpain() && userIsValidForCampaign() && isDateValidForCampaign() && restaurantSupportsMo()
    }

    private fun restaurantSupportsMo(): Boolean {
        val orderInfo = shoppingCart.orderRestaurantInfo
        return repository.restaurantsList.any {
            // A null order restaurant info matches only a restaurant whose storeId is also null.
            it.storeId == orderInfo?.storeCode
        }
    }

    private fun userIsValidForCampaign() = BKApplication.getBKPreferences().shouldAddFreeProductMOInOrder &&
            BKApplication.getBKPreferences().shouldShowFreeProductMOPopup

    private fun isDateValidForCampaign(): Boolean {
        val startDate = RemoteValuesProvider.getDefault().getRemoteConfigFreeProductMOKStartDate()
        val endDate = RemoteValuesProvider.getDefault().getRemoteConfigFreeProductMOEndDate()
        // Milliseconds divided by 1000 give whole Unix seconds. These are compared against an
        // inclusive start..end range.
        val current = System.currentTimeMillis() / unixConverter

        return current in startDate..endDate
    }
}
