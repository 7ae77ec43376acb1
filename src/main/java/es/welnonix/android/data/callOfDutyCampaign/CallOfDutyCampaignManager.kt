/*
 * Reads the campaign window and policy URL from remote values on every call. The date check
 * compares the current Unix time in seconds against inclusive start and end bounds, so both remote
 * dates must be in seconds.
 */
package es.welnonix.android.data.callOfDutyCampaign

import es.welnonix.android.provider.RemoteValuesProvider

object CallOfDutyCampaignManager {
    private const val unixConverter = 1000L

    const val CALL_OF_DUTY_EVENT_API_DEFINITION = "APIEvent-24703c11-4501-9955-b85d-30e289bae9d8"
    const val CALL_OF_DUTY_PROMO_KEY = "PROMO.COD_MENU_"

    fun isDateForCallOfDutyCampaign(): Boolean {
        val rvp = RemoteValuesProvider.getDefault()
        val startDate = rvp.getCallOfDutyCampaignStartDate()
        val endDate = rvp.getCallOfDutyCampaignEndDate()

        val today = System.currentTimeMillis() / unixConverter
        return startDate <= today && today <= endDate
    }

    fun getCallOfDutyCampaignPolicyUrl(): String {
        return RemoteValuesProvider.getDefault().getCallOfDutyCampaignPolicyUrl()
    }
}
