/*
 * Works out each restaurant's schedule for the current weekday and whether it is open right now.
 * Today's Calendar weekday is mapped to a day-name string resource id, and that id is matched
 * against each schedule entry's nameStringId. A schedule value is an open-24-hours marker, a
 * closed marker, or an "HH:mm-HH:mm" interval checked against the current time in the app
 * timezone. updateRestaurantTodayOpenedSchedule replaces that raw value with display text, sets
 * isOpen and stores the result as the restaurant's todaySchedule. getRestaurantOpenTextColor then
 * reads that todaySchedule.
 */
package es.welnonix.android.business.restaurants

import androidx.annotation.StringRes

import com.google.firebase.crashlytics.FirebaseCrashlytics

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay

import java.util.Calendar

object RestaurantScheduleUpdater {
    /**
     * Compared verbatim with the raw schedule value. Any other value is treated as a time
     * interval.
     */
    private const val RESTAURANT_SCHEDULE_CLOSED = "CLOSED"
    private const val RESTAURANT_SCHEDULE_OPEN24H = "24 HOURS"

    /**
     * Matches on idExcluded and recomputes today's schedule on that restaurant, changing the
     * object inside the list. Returns false when no restaurant matches or there is no entry for
     * today.
     */
    fun isRestaurantOpen(restaurants: List<Restaurant>, targetRestaurantId: String): Boolean {
        return restaurants.find { it.idExcluded == targetRestaurantId }
            ?.let {
                updateRestaurantTodayOpenedSchedule(it)
                it.todaySchedule?.isOpen
            } ?: false
    }

    /**
     * Stores today's raw entry as todaySchedule, without the display text or the isOpen value
     * computed elsewhere. Restaurants with no entry for today get null. The same list is returned.
     */
    fun updateRestaurantsTodaySchedule(restaurants: List<Restaurant>): List<Restaurant> {
        val todayId: Int? = getTodayId(Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        restaurants.forEach { restaurant ->
            restaurant.todaySchedule = getTodayScheduleRestaurant(todayId, restaurant)
        }

        return restaurants
    }

    /**
     * When today has no entry or its schedule is null, todaySchedule is left as it was.
     */
    fun updateRestaurantTodayOpenedSchedule(restaurant: Restaurant): Restaurant {
        val todayId: Int? = getTodayId(Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        val scheduleDay = getTodayScheduleRestaurant(todayId, restaurant)
        var currentSchedule = ""

        scheduleDay?.schedule?.let {
            var isOpen: Boolean

            when {
                it == RESTAURANT_SCHEDULE_OPEN24H -> {
                    currentSchedule =
                            BKApplication.getStringResource(R.string.restaurant_schedule_open)
                    isOpen = true
                }

                it == RESTAURANT_SCHEDULE_CLOSED -> {
                    currentSchedule =
                            BKApplication.getStringResource(R.string.restaurant_closed_text)
                    isOpen = false
                }

                else -> {
                    // Splits the raw string, so spaces around the hyphen stay in the displayed
                    // hours. isTimeNowBetweenInterval removes whitespace before it splits.
                    val splitSchedule = it.split("-")

                    isOpen = isTimeNowBetweenInterval(it)

                    currentSchedule = if (isOpen) {
                        if (splitSchedule.size < 2) {
                            FirebaseCrashlytics.getInstance().recordException(Throwable("Invalid schedule to be parsed:  $it"))
                            BKApplication.getStringResource(R.string.restaurant_schedule_open)
                        } else {
                            BKApplication.getStringResource(
                                R.string.restaurant_schedule_format,
                                splitSchedule[0],
                                splitSchedule[1]
                            )
                        }
                    } else {
                        BKApplication.getStringResource(R.string.restaurant_closed_text)
                    }
                }
            }

            // The raw interval is overwritten with display text, so this object's schedule can no
            // longer be parsed as times.
            scheduleDay.schedule = currentSchedule
            scheduleDay.isOpen = isOpen

            restaurant.todaySchedule = scheduleDay
        }

        return restaurant
    }

    /**
     * Orange-red only when a todaySchedule exists and is closed. A missing schedule gets the same
     * green as open.
     */
    fun getRestaurantOpenTextColor(restaurant: Restaurant): Int {
        return restaurant.todaySchedule?.let {
            if (!it.isOpen) BKApplication.getColorResourceCompat(R.color.orange_red)
            else BKApplication.getColorResourceCompat(R.color.murky_green)
        } ?: run {
            BKApplication.getColorResourceCompat(R.color.murky_green)
        }
    }

    /**
     * Builds text from today's raw entry without checking the current time, so an interval shows
     * its hours even outside them. The closed marker has no hyphen, so it goes to the else branch,
     * is reported to Crashlytics and gives the closed text.
     */
    fun getRestaurantScheduleString(restaurant: Restaurant): String {
        val todayId: Int? = getTodayId(Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        val scheduleDay = getTodayScheduleRestaurant(todayId, restaurant)
        var currentSchedule = BKApplication.getStringResource(R.string.restaurant_closed_text)

        scheduleDay?.schedule?.let {
            when (it) {
                RESTAURANT_SCHEDULE_OPEN24H -> {
                    currentSchedule = BKApplication.getStringResource(R.string.restaurant_schedule_open)
                }

                else -> {
                    val splitSchedule = it.split("-")

                    currentSchedule = if (splitSchedule.size < 2) {
                        FirebaseCrashlytics.getInstance().recordException(Throwable("Invalid schedule to be parsed:  $it"))
                        BKApplication.getStringResource(R.string.restaurant_closed_text)
                    } else {
                        BKApplication.getStringResource(
                            R.string.restaurant_schedule_format,
                            splitSchedule[0],
                            splitSchedule[1]
                        )
                    }
                }
            }
        }

        return currentSchedule
    }

    /**
     * A null input, or one with fewer than two hyphen-separated parts, gives false. Each part must
     * look like "H:mm"; a part without a colon or with non-numeric digits throws.
     */
    fun isTimeNowBetweenInterval(timeInterval: String?): Boolean {
        val timeIntervalSplit = timeInterval?.replace("\\s".toRegex(), "")?.split("-")

        if (timeIntervalSplit != null && timeIntervalSplit.size > 1) {
            val timeStart = timeIntervalSplit[0].split(":")
            val timeFinish = timeIntervalSplit[1].split(":")

            val startHour: String = timeStart[0]
            val startMin: String = timeStart[1]
            val endHour: String = timeFinish[0]
            val endMin: String = timeFinish[1]
            // Each calendar starts at the current instant and is moved to the app timezone. Start
            // and end therefore keep today's date and current seconds, with only hour and minute
            // replaced.
            val calendarStart: Calendar = Calendar.getInstance()
            val calendarEnd: Calendar = Calendar.getInstance()
            val calendarNow: Calendar = Calendar.getInstance()
            calendarStart.timeZone = BKApplication.getTimezone()
            calendarEnd.timeZone = BKApplication.getTimezone()
            calendarNow.timeZone = BKApplication.getTimezone()
            calendarStart[Calendar.HOUR_OF_DAY] = startHour.toInt()
            calendarStart[Calendar.MINUTE] = startMin.toInt()
            calendarEnd[Calendar.HOUR_OF_DAY] = endHour.toInt()
            calendarEnd[Calendar.MINUTE] = endMin.toInt()

            // The start of today in the app timezone, the lower bound for the after-midnight part
            // of a wrapping interval.
            val calendarFakeDate = calendarStart.clone() as Calendar
            calendarFakeDate[Calendar.HOUR_OF_DAY] = 0
            calendarFakeDate[Calendar.MINUTE] = 0
            calendarFakeDate[Calendar.SECOND] = 0
            calendarFakeDate[Calendar.DAY_OF_WEEK] = calendarNow[Calendar.DAY_OF_WEEK]

            // Midnight at the end of today, used for intervals that cross midnight.
            val calendarFakeEnd = (calendarFakeDate.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }

            // An end before the start means the interval crosses midnight. For 22:00-02:00, the
            // restaurant is open from today's 00:00 to 02:00, or from 22:00 to the next midnight.
            // At 23:30 the second range matches; at 03:00 neither does.
            if (calendarEnd < calendarStart) {
                return (
                    (
                        calendarNow.timeInMillis >= calendarFakeDate.timeInMillis
                            && calendarNow.timeInMillis <= calendarEnd.timeInMillis
                        ) || (
                        calendarNow.timeInMillis >= calendarStart.timeInMillis
                            && calendarNow.timeInMillis <= calendarFakeEnd.timeInMillis
                        )
                    )
            }

            // Equal start and end, such as 10:00-10:00, counts as open all day, because the end is
            // moved to tomorrow.
            if (calendarStart.timeInMillis == calendarEnd.timeInMillis) calendarEnd.add(
                Calendar.DAY_OF_MONTH,
                1
            )

            // Same-day interval, with both ends inclusive. For 09:00-17:00, the result is true at
            // 12:30 and false at 18:00.
            return (
                calendarNow.timeInMillis >= calendarStart.timeInMillis
                    && calendarNow.timeInMillis <= calendarEnd.timeInMillis
                )
        }

        return false
    }

    /**
     * Wraps the first entry whose nameStringId equals today's id in a new RestaurantScheduleDay.
     * Returns null if todayId is null or no entry matches.
     */
    private fun getTodayScheduleRestaurant(todayId: Int?, restaurant: Restaurant): RestaurantScheduleDay? {
        todayId?.let { dayId ->
            for (day in restaurant.scheduleDays) {
                if (day.nameStringId != dayId) continue

                return RestaurantScheduleDay(day)
            }
        }

        return null
    }

    @StringRes
    private fun getTodayId(day: Int): Int? {
        return when (day) {
            Calendar.MONDAY -> R.string.string_day_monday
            Calendar.TUESDAY -> R.string.string_day_tuesday
            Calendar.WEDNESDAY -> R.string.string_day_wednesday
            Calendar.THURSDAY -> R.string.string_day_thursday
            Calendar.FRIDAY -> R.string.string_day_friday
            Calendar.SATURDAY -> R.string.string_day_saturday
            Calendar.SUNDAY -> R.string.string_day_sunday
            else -> null
        }
    }
}
