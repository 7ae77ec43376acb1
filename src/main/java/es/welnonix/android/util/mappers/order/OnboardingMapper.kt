/*
 * Turns a restaurant order response into an OnboardingResult: a status saying whether the store
 * takes orders now, only scheduled orders, or none, plus the store's order settings when it is
 * active. mapOnboardingResult resolves the store time zone first, then uses mapTimeSlots and
 * checkDayOfDate to turn "HH:mm" strings into Calendar intervals on the current date.
 * getRestaurantWorkingDay picks the weekday whose schedule mapOnboardingStatus tests against the
 * current time and formatSchedule renders as text. Status content is written onto shared values
 * such as OnboardingStatus.RESTAURANT_SHUTDOWN, and interval Calendars are shifted in place by
 * both getDayOfTheWeekCalendarInterval and formatSchedule.
 */
package es.welnonix.android.util.mappers.order

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_address.response.RestaurantOrderResponse
import es.welnonix.android.api.homeria.client_address.response.ScheduleRestaurantOrderTimeSlotsResponse
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.OrderRestaurantInfo
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.domain.model.homeria.TimeDeliveryCharge
import es.welnonix.android.domain.model.homeria.getTimeZone
import es.welnonix.android.domain.model.homeria.toDisplayFormat
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.toDetailedDisplay

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object OnboardingMapper {

    fun mapOnboardingResult(response: RestaurantOrderResponse): OnboardingResult {
        // Falls back to the application time zone only when the response has no zone ID; all later
        // parsing, day names and comparisons use this zone.
        val storeTimeZone = response.storeTimeZone?.let { TimeZone.getTimeZone(it) } ?: BKApplication.getTimezone()
        val scheduledOrderTimeSlots = mapTimeSlots(response.scheduledOrderTimeSlots, storeTimeZone)
        val schedule = hashMapOf<String, ArrayList<OrderRestaurantTimeInterval>>()
        // Only the first map in the scheduleStore list is read; its keys must be lowercase English
        // weekday names to match the lookup below.
        val scheduleStore = response.scheduleStore?.get(0)
        scheduleStore?.forEach {
            schedule[it.key] = mapTimeSlots(it.value, storeTimeZone)
        }
        // Between 00:00 and 04:59 the working day is still the previous day, so at 02:30 on a
        // Tuesday the Monday schedule is used.
        val today = getRestaurantWorkingDay(storeTimeZone)

        // Yields, for example, "monday" in the store zone, the key used for schedule.
        val day = SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).apply { timeZone = storeTimeZone }.format(today.time).lowercase()

        // Null when the schedule has no entry for the working day, which later forces
        // RESTAURANT_SHUTDOWN with the suspended text.
        val dayOfWeek = getDayOfTheWeekCalendarInterval(today, schedule[day], storeTimeZone)

        var onboardingStatus: OnboardingStatus
        // Any active value other than 0 or 1 ends mapping here, returning the shutdown status with
        // closeText and no restaurant info.
        val restaurantInfo: OrderRestaurantInfo? = if (response.active != 0 && response.active != 1) {
            onboardingStatus = OnboardingStatus.RESTAURANT_SHUTDOWN
            onboardingStatus.content = response.closeText
            null
        } else {
            val listPayNowMethod = arrayListOf<PaymentMethod>()
            val listPayLaterMethod = arrayListOf<PaymentMethod>()

            // map is used only for its side effects; just online methods whose payOid equals
            // PaymentMethod.ID_ONLINE are kept. A missing list does not stop mapping, it only sets
            // the suspended text on the shared shutdown status.
            response.paymentMethodOnline?.map {
                if (it.payOid == PaymentMethod.ID_ONLINE) {
                    listPayNowMethod.add(PaymentMethod(it.payOid, it.payment))
                }
            } ?: run {
                OnboardingStatus.RESTAURANT_SHUTDOWN.content = BKApplication.getStringResource(R.string.restaurant_suspended)
            }

            // Offline methods join the same pay-now list; a null payOid throws and aborts the
            // whole mapping.
            response.paymentMethod?.map {
                listPayNowMethod.add(PaymentMethod(it.payOid!!, it.payment))
            }

            // Scheduled-order methods fill the pay-later list; a missing list again only writes
            // the suspended text on the shared shutdown status.
            response.paymentMethodScheduledOrders?.map {
                listPayLaterMethod.add(PaymentMethod(it.payOid!!, it.payment))
            } ?: run {
                OnboardingStatus.RESTAURANT_SHUTDOWN.content = BKApplication.getStringResource(R.string.restaurant_suspended)
            }

            // The new format wins whenever its ranges exist. exCharge on every entry is the
            // largest addCharge across all ranges, so ranges charging 1.5 and 3.0 both carry 3.0,
            // rounded by roundHalfEven.
            val deliveryCharge = response.deliveryChargeNew?.ranges?.map {
                val minPrice = BigDecimal(it.minPrice).roundHalfEven()
                val maxPrice = BigDecimal(it.maxPrice).roundHalfEven()
                val addCharge = BigDecimal(it.addCharge).roundHalfEven()
                val maxCharge = BigDecimal(response.deliveryChargeNew?.ranges?.maxByOrNull { charge -> charge.addCharge }?.addCharge ?: 0.0).roundHalfEven()
                GeneralCharge(
                    id = it.id,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    addCharge = addCharge,
                    exCharge = maxCharge,
                    isFree = response.deliveryChargeNew?.isFree ?: false,
                    isOtherCharge = response.deliveryChargeNew?.isManagementCharge ?: false
                )
            } ?: response.deliveryCharge?.map {
                val minPrice = BigDecimal(it.minPrice).roundHalfEven()
                val maxPrice = BigDecimal(it.maxPrice).roundHalfEven()
                val addCharge = BigDecimal(it.addCharge).roundHalfEven()
                val maxCharge = BigDecimal.ZERO
                GeneralCharge(
                    id = 0,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    addCharge = addCharge,
                    exCharge = maxCharge,
                    isFree = false,
                    isOtherCharge = false,
                )
            } ?: listOf()
            // Unlike delivery charges, small-order charges have no legacy fallback and become an
            // empty list when absent.
            val smallOrderCharge = response.smallOrderCharge?.ranges?.map {
                val minPrice = BigDecimal(it.minPrice).roundHalfEven()
                val maxPrice = BigDecimal(it.maxPrice).roundHalfEven()
                val addCharge = BigDecimal(it.addCharge).roundHalfEven()
                val maxCharge = BigDecimal(response.smallOrderCharge?.ranges?.maxByOrNull { charge -> charge.addCharge }?.addCharge ?: 0.0).roundHalfEven()
                GeneralCharge(
                    id = it.id,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    addCharge = addCharge,
                    exCharge = maxCharge,
                    isFree = response.smallOrderCharge?.isFree ?: false,
                    isOtherCharge = response.smallOrderCharge?.isManagementCharge ?: false
                )
            } ?: listOf()
            // Time-based charges keep minTime and maxTime unchanged; only the amounts become
            // rounded BigDecimals, with the same new-then-legacy fallback as delivery charges.
            val ranges = response.timeDeliveryChargesNew?.ranges?.map {
                val minTime = it.minTime
                val maxTime = it.maxTime
                val addCharge = BigDecimal(it.addCharge).roundHalfEven()
                val maxCharge = BigDecimal(response.timeDeliveryChargesNew?.ranges?.maxByOrNull { charge -> charge.addCharge }?.addCharge ?: 0.0).roundHalfEven()
                TimeDeliveryCharge(
                    id = it.id,
                    minTime = minTime,
                    maxTime = maxTime,
                    addCharge = addCharge,
                    exCharge = maxCharge,
                    isFree = response.timeDeliveryChargesNew?.isFree ?: false,
                    isOtherCharge = response.timeDeliveryChargesNew?.isManagementCharge ?: false
                )
            } ?: response.timeDeliveryCharges?.map {
                val minTime = it.minTime
                val maxTime = it.maxTime
                val addCharge = BigDecimal(it.addCharge).roundHalfEven()
                val maxCharge = BigDecimal.ZERO
                TimeDeliveryCharge(
                    id = 0,
                    minTime = minTime,
                    maxTime = maxTime,
                    addCharge = addCharge,
                    exCharge = maxCharge,
                    isFree = false,
                    isOtherCharge = false,
                )
            } ?: listOf()
            // A missing storeBKCode throws here; tpvlegal defaults to an empty string and
            // tpvSecure to -1.
            val paymentDetails = PaymentDetails(
                payLegal = response.tpvlegal ?: "",
                storeCode = response.storeBKCode!!,
                paySecure = response.tpvSecure ?: -1,
                paymentType = response.payType,
                payErrorMessage = response.tpvErrorMessage
            )
            // The status text becomes the upcoming hours from formatSchedule, even when the
            // computed status is RESTAURANT_CLOSED.
            if (dayOfWeek != null) {
                onboardingStatus = mapOnboardingStatus(dayOfWeek, scheduledOrderTimeSlots)
                onboardingStatus.content = formatSchedule(schedule, storeTimeZone)
            } else {
                onboardingStatus = OnboardingStatus.RESTAURANT_SHUTDOWN
                onboardingStatus.content = BKApplication.getStringResource(R.string.restaurant_suspended)
            }
            // Each !! field throws when absent; scheduleMaximumEditTime is made positive, so -30
            // becomes 30, and minimumOrderAmount is not rounded, unlike the charges.
            OrderRestaurantInfo(
                storeCode = response.storeBKCode,
                menuType = response.menuGPS!!,
                cityId = response.cityOid!!,
                currentOrderWaitTime = response.currentOrderWaitingTime!!,
                minimumOrderAmount = BigDecimal(response.minOrderAmount!!),
                deliveryCharges = deliveryCharge,
                smallOrderCharges = smallOrderCharge,
                paymentMethodsOrderNow = listPayNowMethod,
                paymentMethodsSchedule = listPayLaterMethod,
                paymentDetails = paymentDetails,
                scheduleMaximumEditTime = abs(response.scheduledOrderMaxTimeEdit!!),
                scheduledOrderTimeSlots = scheduledOrderTimeSlots,
                loyaltyStoreId = response.loyaltyStoreId,
                onlyPayOnline = response.isOnlyPayOnline,
                minOrderAmountPayOnline = response.minOrderAmountPayOnline,
                scheduleStore = schedule,
                timeDeliveryCharges = ranges,
            )
        }
        // restaurantInfo is null only in the inactive branch; an active store always gets its
        // info, whatever status was chosen.
        return OnboardingResult(
            status = onboardingStatus,
            orderRestaurantInfo = restaurantInfo
        )
    }

    /**
     * Moves every interval back one day, in place, when the working day's date differs from the
     * current date, which happens between 00:00 and 04:59. Example: at 01:00 on the 16th, a
     * 22:00–02:00 slot built as 22:00 on the 16th to 02:00 on the 17th becomes 22:00 on the 15th
     * to 02:00 on the 16th, which contains now. The same list objects sit in schedule, so
     * formatSchedule sees the shifted dates.
     */
    private fun getDayOfTheWeekCalendarInterval(
        dayToLookForSchedule: Calendar,
        intervals: ArrayList<OrderRestaurantTimeInterval>?,
        timeZone: TimeZone
    ): ArrayList<OrderRestaurantTimeInterval>? {
        intervals?.forEach { interval ->
            if (dayToLookForSchedule.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance(timeZone).get(Calendar.DAY_OF_MONTH)) {
                val intervalStart = interval.startDate.get(Calendar.DAY_OF_MONTH)
                val intervalEnd = interval.endDate.get(Calendar.DAY_OF_MONTH)
                interval.startDate.set(Calendar.DAY_OF_MONTH, intervalStart - 1)
                interval.endDate.set(Calendar.DAY_OF_MONTH, intervalEnd - 1)
            }
        }
        return intervals
    }

    /**
     * Keeps the current time of day and only steps the date back one day for hours 0 to 4; a
     * lenient Calendar turns day 0 into the last day of the previous month.
     */
    fun getRestaurantWorkingDay(timeZone: TimeZone): Calendar {
        val today = Calendar.getInstance(timeZone)
        val hour = today.get(Calendar.HOUR_OF_DAY)
        val dayOfMonth = today[Calendar.DAY_OF_MONTH]
        if (hour in 0..4) {
            today[Calendar.DAY_OF_MONTH] = dayOfMonth - 1
        }
        return today
    }

    /**
     * The first order-now interval that strictly contains the current instant decides; bounds are
     * exclusive. Open now with slots gives SUCCESS, open now without slots ORDER_NOW_ONLY, closed
     * with slots ORDER_SCHEDULED_ONLY, and closed without slots RESTAURANT_CLOSED.
     */
    private fun mapOnboardingStatus(
        orderNowInterval: ArrayList<OrderRestaurantTimeInterval>,
        scheduleLaterInterval: ArrayList<OrderRestaurantTimeInterval>
    ): OnboardingStatus {
        orderNowInterval.forEach {
            val today = Calendar.getInstance(it.getTimeZone())
            if (today > it.startDate && today < it.endDate) {
                return if (scheduleLaterInterval.isEmpty())
                    OnboardingStatus.ORDER_NOW_ONLY
                else
                    OnboardingStatus.SUCCESS
            }
        }
        return if (scheduleLaterInterval.isNotEmpty())
            OnboardingStatus.ORDER_SCHEDULED_ONLY
        else OnboardingStatus.RESTAURANT_CLOSED
    }

    /**
     * A null slot list gives an empty list; each slot becomes one interval carrying the zone ID.
     */
    private fun mapTimeSlots(
        scheduledOrderTimeSlots: List<ScheduleRestaurantOrderTimeSlotsResponse>?,
        timeZone: TimeZone
    ): ArrayList<OrderRestaurantTimeInterval> {
        // A pattern with only hours and minutes parses to a date on 1 January 1970, so only the
        // hour and minute are taken from the result in checkDayOfDate.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val list: ArrayList<OrderRestaurantTimeInterval> = arrayListOf()
        dateFormat.timeZone = timeZone
        scheduledOrderTimeSlots?.forEach {
            var startTime: Calendar? = null
            var endTime: Calendar? = null
            dateFormat.parse(it.start)?.let { tempDate ->
                Calendar.getInstance(timeZone).also { calendar ->
                    calendar.time = tempDate
                    startTime = checkDayOfDate(calendar)
                }
            }
            dateFormat.parse(it.end)?.let { tempDate ->
                Calendar.getInstance(timeZone).also { calendar ->
                    calendar.time = tempDate
                    endTime = checkDayOfDate(calendar)
                }
            }
            list.add(
                OrderRestaurantTimeInterval(
                    startDate = startTime ?: Calendar.getInstance(timeZone),
                    endDate = endTime ?: Calendar.getInstance(timeZone),
                    timeZoneId = timeZone.id
                )
            )
        }
        return list
    }

    /**
     * Builds the current date in the calendar's zone with the given hour and minute, keeping the
     * current seconds and milliseconds. Hours 0 to 4 move to tomorrow, so "01:30" read at 18:10 on
     * the 15th becomes 01:30 on the 16th and a 20:00–01:30 slot ends after it starts.
     */
    private fun checkDayOfDate(calendar: Calendar): Calendar {
        val result = Calendar.getInstance(calendar.timeZone)
        val hour = calendar[Calendar.HOUR_OF_DAY]
        if (hour in 0..4) {
            result.add(Calendar.DAY_OF_MONTH, 1)
        }
        result[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        result[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        return result
    }

    /**
     * Lists the working day's intervals that start after now. An interval whose start shows the
     * same as the previous end is merged into it. The loop ends when some day yields text or after
     * a week of days yields none.
     */
    private fun formatSchedule(scheduleStore: HashMap<String, ArrayList<OrderRestaurantTimeInterval>>?, timeZone: TimeZone): String {
        // An empty map returns at once; a null map continues with day "" and finds nothing, so it
        // also ends with "".
        if (scheduleStore?.isEmpty() == true) {
            return ""
        }
        val now = Calendar.getInstance(timeZone)
        val today = getRestaurantWorkingDay(timeZone)
        var day = if (scheduleStore != null) {
            SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).apply { this.timeZone = timeZone }.format(today.time).lowercase()
        } else {
            ""
        }
        var dayToFormat = scheduleStore?.get(day)
        var content = ""
        var lastInterval: OrderRestaurantTimeInterval? = null
        var daysChecked = 0

        // The post-increment makes the body run eight times, for daysChecked 0 to 7: the working
        // day and then up to seven following days.
        while (daysChecked++ <= 7) {
            dayToFormat?.forEach { interval ->
                if (now < interval.startDate) {
                    // Matching display strings join touching slots, so 12:00–16:00 then
                    // 16:00–20:00 becomes one line from 12:00 to 20:00; lastInterval carries over
                    // between passes.
                    if (lastInterval?.endDate?.toDetailedDisplay() == interval.startDate.toDetailedDisplay()) {
                        // removeSuffix drops the earlier line only when it is the last one in
                        // content.
                        content = content.removeSuffix("${lastInterval?.toDisplayFormat()}\n")
                        lastInterval = OrderRestaurantTimeInterval(lastInterval!!.startDate, interval.endDate, timeZone.id)
                        content = "$content${lastInterval?.toDisplayFormat()}\n"
                    } else {
                        content = "$content${interval.toDisplayFormat()}\n"
                        lastInterval = interval
                    }
                }
            }


            if (content.isNotEmpty()) {
                return content.trimEnd('\n')
            } else {
                if (scheduleStore != null) {
                    val dayFormat = SimpleDateFormat("EEEE", java.util.Locale.ENGLISH)
                    dayFormat.timeZone = timeZone
                    // Advances the working-day Calendar one day; today is a fresh Calendar from
                    // getRestaurantWorkingDay, so no interval is touched by this.
                    today.add(Calendar.DAY_OF_WEEK, 1)
                    day = dayFormat.format(today.time).lowercase()
                }
                dayToFormat = scheduleStore?.get(day)
                // Moves the next day's intervals forward one day in place, so the same Calendars
                // in the schedule map keep these dates afterwards.
                dayToFormat?.forEach { interval ->
                    interval.startDate.add(Calendar.DAY_OF_WEEK, 1)
                    interval.endDate.add(Calendar.DAY_OF_WEEK, 1)
                }
            }
        }
        // Reached when eight passes find no interval that starts after now.
        return ""
    }
}
