/*
 * These extension functions read an order's schedule fields. A non-null range makes an order
 * scheduled, and the range start minus the edit minutes gives the edit deadline. The intervals are
 * filtered by those minutes or moved in place to another time zone.
 */
@file:JvmName("OrderKt")

package es.welnonix.android.domain.model.belrabex

import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.filterOutWithMinutes

import java.util.Calendar
import java.util.TimeZone

fun Order.isScheduledOrder() =
    orderScheduleRange != null

// Latest moment a scheduled order can still be edited: its start minus the allowed edit minutes.
fun Order?.maximumEditTimestamp(): Calendar? {
    if (this == null || !this.isScheduledOrder()) return null

    val timeEditTimeStamp: Calendar = Calendar.getInstance()
    timeEditTimeStamp.time = this?.orderScheduleRange?.startDate?.time
    // For example, a 12:00 start with 30 edit minutes gives 11:30, and null minutes leave the
    // start unchanged.
    this?.orderScheduleMaxTimeEdit?.let { time -> timeEditTimeStamp.add(Calendar.MINUTE, time * -1) }

    return timeEditTimeStamp
}

fun Order.getFilteredTimeIntervals(): ArrayList<OrderRestaurantTimeInterval>? =
    orderScheduleTimeIntervals?.filterOutWithMinutes(orderScheduleMaxTimeEdit ?: 0)

fun Order.changeTimeZonesOfSchedules(timeZone: TimeZone) {
    orderScheduleRange.changeTimeZone(timeZone)
    orderScheduleTimeIntervals?.forEach { it.changeTimeZone(timeZone) }
    orderScheduleStore?.values?.forEach { it.forEach { it.changeTimeZone(timeZone) } }
}
