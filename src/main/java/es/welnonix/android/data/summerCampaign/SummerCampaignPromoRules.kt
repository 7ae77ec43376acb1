/*
 * Shows the summer campaign message only when the app reports Spain and the current time lies
 * within the inclusive start–end window.
 */
package es.welnonix.android.data.summerCampaign

import es.welnonix.android.BKApplication

object SummerCampaignPromoRules {

    private const val unixConverter = 1000L

    fun shouldShowSummerCampaignMessage(startDate: Long, endDate: Long): Boolean {
        return BKApplication.isSpain() && isDateForSummerCampaign(startDate, endDate)
    }

    private fun isDateForSummerCampaign(startDate: Long, endDate: Long): Boolean {
        // Milliseconds divided by 1000 give seconds, so both bounds must be Unix seconds.
        val currentTime = System.currentTimeMillis() / unixConverter
        return startDate <= currentTime && currentTime <= endDate
    }
}
