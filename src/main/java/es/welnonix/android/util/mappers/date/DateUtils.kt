/*
 * Date helpers that check the current clock against a Unix-seconds range and compute a date some
 * weekdays or calendar days ahead in the application's time zone. Each calendar starts from the
 * current moment, so returned dates keep the current time of day.
 */
package es.welnonix.android.util.mappers.date

import es.welnonix.android.BKApplication

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private const val unixConverter = 1000L
    val ORDER_TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val OFFER_CODE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyy-MM-dd", Locale.getDefault())

    fun isDateValidUnix(startDate: Long, endDate: Long): Boolean {
        // Dividing milliseconds by 1000 gives seconds, so both bounds must be Unix seconds; the
        // range is inclusive, and it is empty when startDate exceeds endDate.
        val unixCurrentDate = System.currentTimeMillis() / unixConverter
        return unixCurrentDate in startDate..endDate
    }

    /**
     * Counting starts tomorrow, skips weekends, and stops advancing once the count is reached.
     * Called on a Friday with 1, it skips Saturday and Sunday and returns Monday; zero or negative
     * returns tomorrow.
     */
    fun addWorkingDays(naturalDays: Int): Date {
        var workingDaysAdded = 0
        val cal = Calendar.getInstance(BKApplication.getTimezone())
        cal.add(Calendar.DAY_OF_MONTH, 1)
        while (workingDaysAdded < naturalDays) {
            if (!(cal[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
                        || cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY)
            ) ++workingDaysAdded
            if (workingDaysAdded != naturalDays) cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return cal.time
    }

    fun addNaturalDays(days: Int): Date {
        val cal = Calendar.getInstance(BKApplication.getTimezone())
        cal.add(Calendar.DAY_OF_MONTH, days)
        return cal.time
    }
}
