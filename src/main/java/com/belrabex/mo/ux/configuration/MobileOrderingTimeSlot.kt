/*
 * Pairs a Calendar with a string value kept alongside it.
 */
package com.belrabex.mo.ux.configuration

import java.util.Calendar

data class MobileOrderingTimeSlot(var calendar: Calendar, var originalValue: String)
