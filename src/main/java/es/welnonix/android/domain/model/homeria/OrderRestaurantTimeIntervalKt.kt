/*
 * Filters, tests and formats restaurant time slots. The calendars are changed in place:
 * changeTimeZone moves both ends to another zone but keeps their instants. The formatters then
 * read hour, minute and date fields in whatever zone the calendars hold at that moment.
 * toDetailedDisplayFormat switches to the device zone and back, while toIntervalTimestampFormat
 * switches to the slot's own zone and stays there.
 */
@file:JvmName("OrderRestaurantTimeIntervalKt")

package es.welnonix.android.domain.model.homeria

import android.text.format.DateUtils
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.util.mappers.order.OnboardingMapper
import es.welnonix.android.util.toTimeDisplayFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Resolved from timeZoneId on each read, and an unrecognised id yields GMT.
 */
val OrderRestaurantTimeInterval.timeZone: TimeZone
    get() = TimeZone.getTimeZone(timeZoneId)

/**
 * Keeps only slots that start strictly after now plus timeMinutes. At 12:00 with 30, a slot at
 * 12:30 is dropped and one at 12:45 is kept. An empty list returns empty.
 */
fun ArrayList<OrderRestaurantTimeInterval>.filterOutWithMinutes(timeMinutes: Int): ArrayList<OrderRestaurantTimeInterval> {
    val calendar = Calendar.getInstance(this.firstOrNull()?.timeZone ?: BKApplication.getTimezone())
    calendar.add(Calendar.MINUTE, timeMinutes)

    return ArrayList(filter {
        calendar.time.compareTo(it.startDate.time) < 0
    })
}

fun OrderRestaurantTimeInterval.toDisplayFormat(): String {
    return String.format(
        "%02d:%02d - %02d:%02d",
        this.startDate.get(Calendar.HOUR_OF_DAY),
        this.startDate.get(Calendar.MINUTE),
        this.endDate.get(Calendar.HOUR_OF_DAY),
        this.endDate.get(Calendar.MINUTE))
}

/**
 * Null gives false. Otherwise the current instant must lie between start and end, with both ends
 * inclusive.
 */
fun OrderRestaurantTimeInterval?.isBetweenDate(): Boolean {
    if (this == null) return false
    val today = Calendar.getInstance(this.startDate.timeZone)
    return today >= this.startDate && today <= this.endDate
}

/**
 * The get before each zone change makes the calendar fix its instant, and the get after recomputes
 * its fields in the new zone. So the moment stays the same while the hour fields shift. Null does
 * nothing.
 */
fun OrderRestaurantTimeInterval?.changeTimeZone(timeZone: TimeZone) {
    this?.startDate?.get(Calendar.HOUR_OF_DAY)
    this?.startDate?.timeZone = timeZone
    this?.startDate?.get(Calendar.HOUR_OF_DAY)
    this?.endDate?.get(Calendar.HOUR_OF_DAY)
    this?.endDate?.timeZone = timeZone
    this?.endDate?.get(Calendar.HOUR_OF_DAY)
}

/**
 * Any date other than today's is labelled tomorrow.
 */
fun OrderRestaurantTimeInterval?.toDetailedDisplayFormat(): String {
    val timeZone = TimeZone.getDefault()
    changeTimeZone(timeZone)

    val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    val timeStart = this?.startDate?.toTimeDisplayFormat()
    val timeEnd = this?.endDate?.toTimeDisplayFormat()
    val day = this?.startDate?.let { dateFormat.format(it.time) }

    val isToday = this?.startDate?.let { DateUtils.isToday(it.timeInMillis) } == true

    val result = if (isToday) {
        BKApplication.getStringResource(R.string.schedule_range_detailed_display_format, BKApplication.getStringResource(R.string.today), day, timeStart, timeEnd)
    } else {
        BKApplication.getStringResource(R.string.schedule_range_detailed_display_format, BKApplication.getStringResource(R.string.tomorrow), day, timeStart, timeEnd)
    }

    // revert timezone
    val revertTimeZone = this?.timeZone ?: BKApplication.getTimezone()
    // Restores the slot's own zone, not the zone the calendars held before the call.
    this.changeTimeZone(revertTimeZone)
    return result
}

fun HashMap<String, ArrayList<OrderRestaurantTimeInterval>>.getTodaySchedule(): ArrayList<OrderRestaurantTimeInterval>? {
    // English names keep keys like "monday" independent of device language. Hours 0 to 4 still
    // count as the previous working day, whose hours OnboardingMapper moved to end today.
    val formatter = SimpleDateFormat("EEEE", Locale.ENGLISH)
    val dayOfTheWeek: String = formatter.format(OnboardingMapper.getRestaurantWorkingDay(TimeZone.getDefault()).time)
    val key = dayOfTheWeek.lowercase(Locale.ROOT)
    // Null when the map has no entry for that weekday.
    return this[key]
}

fun OrderRestaurantTimeInterval?.toIntervalTimestampFormat(): String? {
    if (this == null) return null
    // change timezone
    // This zone change is not reverted afterwards.
    changeTimeZone(this.timeZone)

    // On the same weekday in the slot's zone, prints only "HH:mm-HH:mm", such as "09:00-12:30".
    // Otherwise the start date comes first as dd/MM/yy, with MONTH plus one because Calendar
    // months start at zero.
    val isSameDayOfWeek = Calendar.getInstance(this.timeZone).get(Calendar.DAY_OF_WEEK) == startDate[Calendar.DAY_OF_WEEK]
    return if (isSameDayOfWeek) {

        // Posibility 1: Same Day Of Week

        String.format(
            "%02d:%02d-%02d:%02d",
            startDate[Calendar.HOUR_OF_DAY],
            startDate[Calendar.MINUTE],
            endDate[Calendar.HOUR_OF_DAY],
            endDate[Calendar.MINUTE])
    } else {

        // Posibility 2: Different Day Of Week

        String.format(
            "%02d/%02d/%02d %02d:%02d-%02d:%02d",
            startDate[Calendar.DAY_OF_MONTH],
            startDate[Calendar.MONTH] + 1,
            startDate[Calendar.YEAR] % 100,
            startDate[Calendar.HOUR_OF_DAY],
            startDate[Calendar.MINUTE],
            endDate[Calendar.HOUR_OF_DAY],
            endDate[Calendar.MINUTE])
    }
}
