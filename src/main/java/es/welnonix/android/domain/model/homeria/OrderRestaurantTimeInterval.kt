/*
 * Holds a slot's start and end calendars plus its zone id.
 */
package es.welnonix.android.domain.model.homeria

import java.util.Calendar

data class OrderRestaurantTimeInterval(
    val startDate: Calendar,
    val endDate: Calendar,
    val timeZoneId: String
)
