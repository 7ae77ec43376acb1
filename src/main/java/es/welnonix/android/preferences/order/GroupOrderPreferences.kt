/*
 * Holds group-order state (lock flag, owners map, group code, menu, store code and invite link) in
 * one process-wide object with volatile fields; clear resets every field to null or false.
 */
package es.welnonix.android.preferences.order

object GroupOrderPreferences : OrderPreferences {
    @Volatile
    var isOrderLocked = false

    @Volatile
    var owners: Map<String, String>? = null

    @Volatile
    var groupCode: String? = null

    @Volatile
    var gpsMenu: String? = null

    @Volatile
    var selectedStoreCode: String? = null

    @Volatile
    var inviteLink: String? = null

    override fun clear() {
        groupCode = null
        inviteLink = null
        isOrderLocked = false
        selectedStoreCode = null
        gpsMenu = null
        owners = null
    }
}
