package es.welnonix.android.domain.model.homeria

import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone

/** The time zone of the restaurant the interval belongs to (the same as [timeZone]). */
fun OrderRestaurantTimeInterval.getTimeZone(): TimeZone = timeZone

/**
 * Today's intervals of a weekly schedule keyed by English day name ("monday"...); null when the
 * restaurant has none today.
 */
val HashMap<String, ArrayList<OrderRestaurantTimeInterval>>.todaySchedule: ArrayList<OrderRestaurantTimeInterval>?
    get() = getTodaySchedule()
