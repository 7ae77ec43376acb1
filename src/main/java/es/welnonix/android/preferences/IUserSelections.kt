/*
 * Describes the user's choices (province, notifications, delivery address, current order id,
 * tracking consent, newsletter dialog and device info) as properties and get/set pairs for an
 * implementation to back.
 */
package es.welnonix.android.preferences

import es.welnonix.android.api.belrabex.body.DeviceInfoBody

interface IUserSelections {

    var provinceSelectionId: Int
    var provinceSelectionGeocode: String
    var provinceSelectionName: String
    var notificationsSelection: Boolean
    var notificationsToken: String?
    var deliverySelectedAddress: String
    var currentOrderOidHD: String?

    fun getTrackingConsentSelection(): Boolean?
    fun setTrackingConsentSelection(value: Boolean)
    fun showNewsletterDialog(): Boolean
    fun setShowNewsletterDialog(show: Boolean)

    @Deprecated("no longer used")
    var loyaltySelection: Boolean
    var userDeviceInfo: DeviceInfoBody
}
