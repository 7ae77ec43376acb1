/*
 * Models a payment option that can be passed between Android components as a Parcelable. The fixed
 * numeric ids in the companion drive both its analytics label and its online/offline
 * classification. Every check reads only id, so changing id changes how the method is classified.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    var id: Int,
    var iconUrl: String?,
    var title: String?,
    var subtitle: String?,
    var isExpired: Boolean,
    var isSelected: Boolean,
    var isDisabled: Boolean = false
) : Parcelable {

    /**
     * Builds an enabled, unselected, non-expired method with an empty icon and subtitle, so only
     * id and title carry data.
     */
    constructor(id: Int, title: String?) :
            this(id, "", title, "", false, false, false)

    companion object TYPE {
        const val ID_CASH: Int = 1
        const val ID_CARD: Int = 2
        const val ID_TICKET_RESTAURANT: Int = 3
        const val ID_ONLINE: Int = 4
        const val ID_PAYPAL: Int = 20
        const val ID_TICKET_RESTAURANT_SODEXO: Int = 25
        const val ID_TICKET_RESTAURANT_GOURMET: Int = 26
        const val ID_EDENRED: Int = 27
    }

    /**
     * Returns a fixed label for each known id and falls back to title for any other id, so the
     * result is null only when an unknown id has a null title.
     */
    fun getPaymentMethodAnalyticsName(): String? {
        return when (id) {
            ID_ONLINE -> "online card payment"
            ID_CASH -> "cash payment"
            ID_TICKET_RESTAURANT -> "ticket restaurant"
            ID_CARD -> "card payment"
            ID_PAYPAL -> "paypal"
            ID_TICKET_RESTAURANT_SODEXO -> "sodexo"
            ID_TICKET_RESTAURANT_GOURMET -> "check gourmet"
            ID_EDENRED -> "edenred"
            else -> title
        }
    }

    /**
     * Ids 3, 25 and 26 also pass isOfflinePaymentMethod, so they count as both online and offline,
     * while an id outside the constants passes neither check.
     */
    fun isOnlinePaymentMethod(): Boolean {
        return id == ID_ONLINE || id == ID_TICKET_RESTAURANT || id == ID_PAYPAL ||
                id == ID_TICKET_RESTAURANT_SODEXO || id == ID_TICKET_RESTAURANT_GOURMET ||
                id == ID_EDENRED
    }

    /**
     * Cash and card are offline only, whereas PayPal, Edenred and ID_ONLINE fail this check.
     */
    fun isOfflinePaymentMethod(): Boolean {
        return id == ID_CASH || id == ID_CARD || id == ID_TICKET_RESTAURANT ||
                id == ID_TICKET_RESTAURANT_SODEXO || id == ID_TICKET_RESTAURANT_GOURMET
    }
}
