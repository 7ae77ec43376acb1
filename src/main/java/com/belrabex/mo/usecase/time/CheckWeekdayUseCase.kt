/*
 * True on Friday, Saturday or Sunday, read from the device's default calendar and time zone.
 */
package com.belrabex.mo.usecase.time

import java.util.Calendar

object CheckWeekdayUseCase {
  fun isWeekend(): Boolean {
    val weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    return (weekDay == Calendar.SUNDAY || weekDay == Calendar.SATURDAY || weekDay == Calendar.FRIDAY)
  }
}
