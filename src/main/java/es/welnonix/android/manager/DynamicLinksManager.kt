/*
 * Turns Firebase Dynamic Links into in-app navigation in two independent steps: parseLink reads
 * the pending link from an activity's launch intent and emits its URL as an RxJava Single, and
 * handleDynamicLink takes a URL, reads its query parameters and calls the matching
 * NavigationManager method. The sec parameter selects the target; other parameters supply
 * arguments such as email, token, item or store code. The object keeps no state beyond constants.
 */
package es.welnonix.android.manager

import android.app.Activity
import android.net.Uri
import com.belrabex.mo.model.domain.OrderType
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import io.reactivex.Single

object DynamicLinksManager {

    object Parameter {
        const val SOURCE = "utm_source"
        const val MEDIUM = "utm_medium"
        const val CAMPAIGN = "utm_campaign"
    }

    /**
     * Query key whose value selects the branch in handleDynamicLink.
     */
    const val PARAMETER_DESTINATION = "sec"

    /**
     * Private destination values are matched only inside this object; the public constants can
     * also be used from outside it.
     */
    private const val DESTINATION_CERCADEMI = "cercademi"
    private const val DESTINATION_HBFORM = "hbform"
    private const val DESTINATION_CARTA = "carta"
    private const val DESTINATION_HOME_DELIVERY = "homedelivery"
    private const val DESTINATION_TABLE_SERVICE = "tableservice"
    private const val DESTINATION_MOBILE_ORDERING = "mobileordering"

    const val DESTINATION_APPLICATION_RATE = "inapprating"
    const val DESTINATION_RESET_PASSWORD = "reset-pass"
    const val DESTINATION_SUCCESSFUL_RESET_PASSWORD = "succesful-reset-pass"
    const val DESTINATION_LOYALTY_WALKTHROUGH = "loyalty-tutorial"
    const val DESTINATION_LOYALTY_FAQ = "faq"
    const val DESTINATION_LOYALTY_ENROLL = "loyalty-enroll"
    const val DESTINATION_COUPONS = "coupons"
    private const val DESTINATION_CONFIRM_ORDER = "confirm-order"

    const val DESTINATION_GROUP_ORDER = "group-order"

    /**
     * With the coupons destination, this type value diverts to loyalty offers.
     */
    const val TYPE_OFFERS = "offers"

    const val PARAMETER_TYPE = "type"
    private const val PARAMETER_ITEM = "item"
    private const val PARAMETER_CATEGORY = "category"
    const val PARAMETER_GROUP_ORDER_ID = "group-order-id"
    const val PARAMETER_STORE_CODE = "store-code"
    const val PARAMETER_GPS_MENU = "gps-menu"

    const val PARAMETER_EMAIL = "email"
    const val PARAMETER_TOKEN = "token"
    const val PARAMETER_USER_ID = "userId"

    /**
     * Wraps the asynchronous Firebase lookup in a Single: link data emits its URL text, while no
     * data or a lookup failure emits an error. Listeners are registered with the activity, so they
     * follow its lifecycle.
     */
    fun parseLink(activity: Activity): Single<String> {
        return Single.create {
            FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
                .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                    val deepLink: Uri?

                    if (pendingDynamicLinkData != null) {
                        // The link itself may still be null even when data is present.
                        deepLink = pendingDynamicLinkData.link
                    } else {
                        // No data means the intent carried no dynamic link; this becomes an error
                        // without a message.
                        it.onError(Throwable())
                        return@addOnSuccessListener
                    }

                    // A null link yields an empty string rather than an error.
                    it.onSuccess(deepLink?.toString() ?: "")
                }
                .addOnFailureListener(activity) { exception ->
                    it.onError(exception)
                }
        }
    }

    /**
     * Routes a URL to one screen, e.g. the query sec=reset-pass&email=a&token=t&userId=u calls
     * navigateToResetPassword("a", "t", "u").
     */
    fun handleDynamicLink(navigationManager: NavigationManager, url: String) {
        // Every URL is logged first, including ones whose destination matches no branch.
        FacebookEventLogger.logAd(url)

        val uri = Uri.parse(url)

        // Maps each query name to its first decoded value, so a repeated key keeps only its first
        // occurrence and an absent key reads back as null.
        val map =
            uri.queryParameterNames.associateWith { key ->
                uri.getQueryParameter(key)
            }

        // The when has no else: a missing or unrecognised sec value performs no navigation.
        when (uri.getQueryParameter(PARAMETER_DESTINATION)) {
            DESTINATION_RESET_PASSWORD -> {
                // Missing email, token or userId become empty strings, so the screen opens even
                // for incomplete links.
                navigationManager.navigateToResetPassword(
                    map[PARAMETER_EMAIL] ?: "",
                    map[PARAMETER_TOKEN] ?: "",
                    map[PARAMETER_USER_ID] ?: ""
                )
            }
            DESTINATION_SUCCESSFUL_RESET_PASSWORD -> navigationManager.displaySuccessfulResetPassword()
            DESTINATION_LOYALTY_WALKTHROUGH -> navigationManager.navigateToLoyaltyWalkthrough()
            DESTINATION_LOYALTY_ENROLL -> navigationManager.navigateToLoyaltyEnroll()
            DESTINATION_LOYALTY_FAQ -> navigationManager.navigateToLoyaltyFAQ()
            // sec=coupons&type=offers opens loyalty offers; any other or missing type opens
            // coupons with the item value, null when item is absent.
            DESTINATION_COUPONS ->
                if (map[PARAMETER_TYPE] == TYPE_OFFERS) {
                    navigationManager.navigateToLoyaltyOffers()
                } else {
                    navigationManager.navigateToCoupons(map[PARAMETER_ITEM])
                }
            DESTINATION_CONFIRM_ORDER -> navigationManager.displayOrderConfirmed()
            DESTINATION_APPLICATION_RATE -> navigationManager.displayApplicationRating()
            // Both values pass straight through and may be null, e.g. sec=carta&category=c gives
            // navigateToCarta(null, "c").
            DESTINATION_CARTA -> navigationManager.navigateToCarta(map[PARAMETER_ITEM], map[PARAMETER_CATEGORY])
            DESTINATION_GROUP_ORDER -> {
                // Navigation happens only when store-code, group-order-id and gps-menu are all
                // present; otherwise the link is ignored. gps-menu is passed second, before the
                // group order ID.
                map[PARAMETER_STORE_CODE]?.let { storeCode ->
                    map[PARAMETER_GROUP_ORDER_ID]?.let { groupOrderId ->
                        map[PARAMETER_GPS_MENU]?.let { menuId ->
                            navigationManager.navigateToGuestGroupOrderFlow(storeCode, menuId, groupOrderId)
                        }
                    }
                }
            }

            DESTINATION_CERCADEMI -> {
                // Passes the sec value itself, cercademi, as the services section.
                navigationManager.navigateToServices(uri.getQueryParameter(PARAMETER_DESTINATION))

            }
            // These three destinations open onboarding for the matching OrderType.
            DESTINATION_HOME_DELIVERY -> navigationManager.navigateToOnboarding(OrderType.HOME_DELIVERY)
            DESTINATION_TABLE_SERVICE -> navigationManager.navigateToOnboarding(OrderType.TABLE_SERVICE)
            DESTINATION_MOBILE_ORDERING -> navigationManager.navigateToOnboarding(OrderType.MOBILE_ORDERING)
            // Like cercademi, hbform becomes the section; the profile destinations below likewise
            // forward their own sec value, such as my-orders, to navigateToProfile, and
            // ak_qr_reader opens order details with the QR reader flag set.
            DESTINATION_HBFORM -> {
                navigationManager.navigateToServices(uri.getQueryParameter(PARAMETER_DESTINATION))
            }
            "ak_qr_reader" -> navigationManager.navigateToOrderDetails(true)
            "loyalty-qr-card" -> navigationManager.displayLoyaltyQr()
            "profile" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "personal-data" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-crowns" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-orders" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-orders-mo" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-orders-hd" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-addresses" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-codes" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-children" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
            "my-cards" -> navigationManager.navigateToProfile(
                uri.getQueryParameter(
                    PARAMETER_DESTINATION
                )
            )
        }
    }
}
