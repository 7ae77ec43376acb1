/*
 * Decides whether the free-crowns order campaign is running: the remote crowns number must be
 * positive and the current time, in seconds, must lie within the remote start and end bounds, both
 * inclusive.
 */
package es.welnonix.android.data.freeCrownsOrderMO

import es.welnonix.android.provider.RemoteValuesProvider

object FreeCrownsOrderMOManager {

    private const val unixConverter: Long = 1000

    /**
     * Free Crowns Order MO Campaign
     */

    val isCampaignActive: Boolean
        get() = RemoteValuesProvider.getDefault().getOrderMOFreeCrownsNumber() > 0 &&
                isDateForFreeCrownsCampaign(RemoteValuesProvider.getDefault().getOrderMOFreeCrownsStartDate(), RemoteValuesProvider.getDefault().getOrderMOFreeCrownsEndDate())

    private fun isDateForFreeCrownsCampaign(startDate: Long, endDate: Long): Boolean {
        // Dividing milliseconds by 1000 gives Unix seconds, so 5500 ms becomes 5; the start and
        // end values must therefore be in seconds.
        val currentDateUnixTimestamp = System.currentTimeMillis() / unixConverter
        return startDate <= currentDateUnixTimestamp && currentDateUnixTimestamp <= endDate
    }
}
