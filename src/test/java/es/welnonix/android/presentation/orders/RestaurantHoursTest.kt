/*
 * Checks how OnboardingMapper turns a restaurant response into a closed status with an hours text.
 * restaurant builds that response from JSON with Gson and empties the hours of the restaurant's
 * working day so that it counts as closed. One test checks that back-to-back intervals in the
 * listed hours are merged. The other checks that a week with no hours at all still maps within a
 * time limit.
 */
package es.welnonix.android.presentation.orders

import com.google.gson.Gson
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.api.homeria.client_address.response.RestaurantOrderResponse
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.util.mappers.order.OnboardingMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

/** The opening hours a closed restaurant shows, as the onboarding maps them from loadaddress.do. */
@RunWith(AppTestRunner::class)
class RestaurantHoursTest : AppTestBase() {

    private val zone = TimeZone.getTimeZone("Europe/Madrid")

    /** A restaurant with no hours on its working day and [hours] on every other day. */
    private fun restaurant(hours: String): RestaurantOrderResponse {
        // Formatted in the same zone and in English so that the lowercased name matches a
        // DayOfWeek key such as "tuesday".
        val workingDay = SimpleDateFormat("EEEE", Locale.ENGLISH).apply { timeZone = zone }
            .format(OnboardingMapper.getRestaurantWorkingDay(zone).time).lowercase()
        val week = DayOfWeek.values().map { it.name.lowercase() }
            .joinToString(",") { "\"$it\": [${if (it == workingDay) "" else hours}]" }
        return Gson().fromJson("""{"storeBKCode": "R9", "active": 1, "menuGPS": "M", "cityOid": 1,
            "currentOrderWaitingTime": 30, "minOrderAmount": 10.0, "paymentMethodOnline": [],
            "paymentMethodScheduledOrders": [], "scheduledOrderTimeSlots": [], "storeTimeZone": "Europe/Madrid",
            "scheduleStore": [{$week}]}""", RestaurantOrderResponse::class.java)
    }

    @Test
    fun theNextDaysHoursAreAllListedWithBackToBackHoursJoined() {
        val result = OnboardingMapper.mapOnboardingResult(restaurant(
            """{"start": "10:00", "end": "12:00"}, {"start": "13:00", "end": "15:00"}, {"start": "15:00", "end": "17:00"}"""))
        assertEquals(OnboardingStatus.RESTAURANT_CLOSED, result.status)
        // 13:00 to 15:00 ends where 15:00 to 17:00 starts, so the two are joined into 13:00 -
        // 17:00. 10:00 to 12:00 stays apart, and each interval gets its own line.
        assertEquals("10:00 - 12:00\n13:00 - 17:00", result.status.content)
    }

    @Test
    fun aRestaurantWithNoHoursAllWeekIsMapped() {
        var result: OnboardingResult? = null
        // Runs on a daemon thread joined for at most 10 seconds, so a mapping that never returns
        // fails the test instead of hanging the run.
        val mapping = thread(isDaemon = true) { result = OnboardingMapper.mapOnboardingResult(restaurant("")) }
        mapping.join(10_000)
        assertFalse("the mapping never ends", mapping.isAlive)
        assertEquals(OnboardingStatus.RESTAURANT_CLOSED, result!!.status)
        assertEquals("", result!!.status.content)
    }
}
