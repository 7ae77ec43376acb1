/*
 * Screen transitions a host must implement; DynamicLinksManager calls most of them, passing raw
 * query values that may be null. Defaults: isRatingForMo and navigateToQrReader are false, and
 * navigateToProfile's section is null. navigateToCarta is overloaded to take either a Bundle or
 * item and category strings.
 */
package es.welnonix.android.manager

import android.os.Bundle
import com.belrabex.mo.model.domain.OrderType

interface NavigationManager {

    fun navigateToResetPassword(email: String, token: String, userId: String)
    fun displaySuccessfulResetPassword()
    fun displayApplicationRating()
    fun displayOrderConfirmed()
    fun displayLoyaltyQr()

    fun navigateToHome()
    fun navigateToRating(uniqueId: String, isRatingForMo: Boolean? = false)
    fun navigateToCoupons(item: String?)
    fun navigateToOnboarding(orderType: OrderType)
    fun navigateToCarta(bundle: Bundle)
    fun navigateToCarta(item: String?, category: String?)
    fun navigateToOrderDetails(navigateToQrReader: Boolean = false)
    fun navigateToServices(section: String?)

    fun navigateToLoyaltyWalkthrough()
    fun navigateToLoyaltyFAQ()
    fun navigateToLoyaltyEnroll()
    fun navigateToLoyaltyOffers()

    fun navigateToGuestGroupOrderFlow(storeCode: String, gpsMenu: String, groupOrderCode: String)

    fun navigateToProfile(section: String? = null)
}
