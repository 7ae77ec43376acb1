/*
 * Decides whether a time-limited promotional popup may appear by combining four checks: a random
 * draw, a time-of-day window, an inclusive date range in Unix seconds, and a once-per-day limit
 * read from preferences. The combined check evaluates these left to right with short-circuiting,
 * so a failed draw skips the rest.
 */
package es.welnonix.android.data.batman

import android.text.format.DateUtils
import es.welnonix.android.IBKPreferences
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import kotlin.random.Random

class BatmanPromoRules(private val bkPreferences: IBKPreferences) {
    companion object {
        const val chance = 0.5
        const val totalChances = 100
        const val unixConverter = 1000L
    }

    private var actualChances = 50
    private fun performChanceCheck(): Boolean {
        // nextInt(0, 100) returns 0..99 and the comparison is inclusive, so with actualChances at
        // 50 the draw passes for 51 of the 100 values.
        return Random.nextInt(0, totalChances) <= actualChances
    }

    fun isHourForBatman(timeInterval: String): Boolean {
        return RestaurantScheduleUpdater.isTimeNowBetweenInterval(timeInterval)
    }

    fun isDateForBatman(startDate:Long, endDate: Long): Boolean{
        // startDate and endDate must be Unix seconds, and both bounds are inclusive.
        val today = System.currentTimeMillis() / unixConverter
        return startDate <= today && today <= endDate
    }

    fun popupNotShowedToday():Boolean{
        val notShowedToday = true
        bkPreferences.getBatmanPopupDate()?.let {
            // DateUtils.isToday reads the stored value as epoch milliseconds. A missing or
            // non-positive value counts as not shown today.
            if (it > 0) return !DateUtils.isToday(it)
        }
        return notShowedToday
    }

    fun showBatman(timeInterval:String, startDate: Long, endDate: Long): Boolean{
        return (performChanceCheck()
                && isHourForBatman(timeInterval)
                && isDateForBatman(startDate, endDate)
                && popupNotShowedToday())
    }
}
