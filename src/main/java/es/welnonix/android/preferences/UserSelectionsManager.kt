/*
 * Implements the user-selection contract by forwarding each property and method to the injected
 * IBKPreferences, adding defaults where that store returns null. The companion holds in-memory
 * order state shared across the process: whether an order has started, its type, a transaction id
 * and several flow flags. setOrderInitiatedStatus updates that state and, when the session reports
 * loyalty availability, asks the offers client to re-sort offers for the new status and type.
 * isOrderMO and isOrderHD are derived from the stored type.
 */
package es.welnonix.android.preferences

import com.belrabex.mo.model.domain.OrderType
import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.IBKPreferences
import es.welnonix.android.api.belrabex.body.DeviceInfoBody
import es.welnonix.android.api.homeria.client_user.response.LoginResponse
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.data.profile.session.UserSessionManager

class UserSelectionsManager(private val bkPreferences: IBKPreferences) : IUserSelections {
    override var provinceSelectionId: Int
        get() =  bkPreferences.getSelectedProvinceId()
        set(id) = bkPreferences.setSelectedProvinceId(id)

    override var provinceSelectionGeocode: String
        get() =  bkPreferences.getSelectedProvinceGeocode()
        set(geocode) = bkPreferences.setSelectedProvinceGeocode(geocode)

    override var provinceSelectionName: String
        get() =  bkPreferences.getSelectedProvinceName()
        set(name) = bkPreferences.setSelectedProvinceName(name)

    override var notificationsSelection: Boolean
        get() =  bkPreferences.getNotificationsSelection()
        set(value) = bkPreferences.setNotificationsSelection(value)

    override var notificationsToken: String?
        get() =  bkPreferences.getNotificationsToken()
        set(value) = bkPreferences.setNotificationsToken(value)

    override var deliverySelectedAddress: String
        get() =  bkPreferences.getDeliverySelectedAddress()
        set(address) = bkPreferences.setDeliverySelectedAddress(address)

    override var currentOrderOidHD: String?
        get() = bkPreferences.getCurrentOrderOid()
        set(oid) = bkPreferences.setCurrentOrderOid(oid)

    override fun getTrackingConsentSelection(): Boolean? {
        return bkPreferences.getTrackingSelection()
    }

    override fun setTrackingConsentSelection(value: Boolean) {
        bkPreferences.setTrackingSelection(value)
    }

    override fun showNewsletterDialog(): Boolean {
        // A null from the store is reported as false.
        return bkPreferences.showNewsletterDialog() ?: false
    }

    override fun setShowNewsletterDialog(show: Boolean) {
        bkPreferences.setShowNewsletterDialog(show)
    }

    @Deprecated("no longer used")
    override var loyaltySelection: Boolean
        get() =  bkPreferences.getLoyaltySelection()
        set(value) = bkPreferences.setLoyaltySelection(value)

    /**
     * When the store has no device info, a new default DeviceInfoBody is returned without being
     * saved, so each such read yields a fresh object.
     */
    override var userDeviceInfo: DeviceInfoBody
        get() =  bkPreferences.getUserDeviceInfo()?: DeviceInfoBody()
        set(deviceInfo) = bkPreferences.setUserDeviceInfo(deviceInfo)

    companion object {
        // These fields are shared by every UserSelectionsManager instance and, unlike the
        // properties above, nothing here goes through bkPreferences.
        var isOrderInitiated = false
        var orderType: OrderType? = null
        var isPopupSeen = false
        var isHomeDeliveryWithProduct = false
        var navigatedFromAbandonedCart = false
        var transactionId: String? = null
        var initialAutoLoginResponseBody: LoginResponse? = null
        var newOnboardingAddressLatLng: LatLng? = null

        val orderInitiatedStatus: Boolean
            get() = isOrderInitiated

        // Because type defaults to null, calling this with only a status also clears orderType, so
        // isOrderMO and isOrderHD both become false.
        fun setOrderInitiatedStatus(status: Boolean, type: OrderType? = null) {
            isOrderInitiated = status
            orderType = type

            val bkPreferences = BKApplication.getBKPreferences()

            // Refresh the offers sorting when the user has loyalty offers available

            if (UserSessionManager(bkPreferences).loyaltyAvailability) {
                // Both fields are assigned before this point, so the refresh receives the new
                // status and type.
                OffersClient.getInstance().refreshOffersSorting(status, orderType)
            }
        }

        // AUTOKING counts as mobile ordering too; a null type is neither MO nor HD.
        val isOrderMO: Boolean
            get() = orderType == OrderType.MOBILE_ORDERING || orderType == OrderType.AUTOKING

        val isOrderHD: Boolean
            get() = orderType == OrderType.HOME_DELIVERY

        fun clearTransactionId() {
            transactionId = null
        }
    }
}
