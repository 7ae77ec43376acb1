/*
 * Orders for a later pick-up at Estación Sur. A slot is chosen in the time picker and checked in
 * three places: the subtitle, the stored selection and the sum-up. A Whopper is ordered through
 * menu, details and basket to reach that sum-up.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.belrabex.mo.utils.TimePickerDialogFragment
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpFragment
import com.belrabex.mo.ux.MobileOrderUserSelections
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PickUpLaterTest : AppTestBase() {

    @Test
    fun takeAwayAtEstacionSurInALaterSlot() {
        val started = MoFlow.toPickUpTime()
        val view = started.configuration.requireView()
        // The "later" row appears only once the configuration screen has loaded, so the test waits
        // before tapping it.
        assertTrue(awaitUntil { view.findViewById<View>(R.id.layoutTimeLater).isShown })
        tap(view.findViewById(R.id.layoutTimeLater))
        val picker = OrderFlow.awaitChild<TimePickerDialogFragment>(started.configuration, "TIME_PICKER_BOTTOM_FRAGMENT")
        val slots = picker.requireView().findViewById<NumberPicker>(R.id.npSlot)
        // Setting the picker's value selects the third slot directly, with no scroll gesture.
        slots.value = 2
        // The picker spaces its colon, so "12 : 30" becomes "12:30" to match the subtitle and the
        // HH:mm format below.
        val time = slots.displayedValues[2].replace(" : ", ":")
        tapOnScreen(picker.requireView().findViewById(R.id.btPick))
        assertTrue(awaitUntil { view.findViewById<View>(R.id.buttonTimeLaterSelect).isShown })
        assertTrue(view.findViewById<TextView>(R.id.textViewTimeLaterSubtitle).text.contains(time))

        tap(view.findViewById(R.id.buttonTimeLaterSelect))
        assertTrue(awaitUntil { started.onboarding.isFinishing })
        // 700 is the result MainActivity takes as a started order.
        assertEquals(700, shadowOf(started.onboarding).resultCode)
        val slot = MobileOrderUserSelections.userOrderSelections!!.selectedCalendarSlot!!
        // The stored slot is formatted with HH:mm in the default time zone, so it equals the
        // picked text only if both use the same clock.
        assertEquals(time, java.text.SimpleDateFormat("HH:mm").format(slot.calendar.time))

        // the order's sum-up shows that time
        shadowOf(started.main).receiveResult(started.onboarding.intent, 700, shadowOf(started.onboarding).resultIntent)
        val menu = MoFlow.orderMenu(started.main)
        val details = MoFlow.openDetails(started.main, menu, 0, "Whopper")
        MoFlow.add(details)
        val basket = MoFlow.toBasket(started.main, details)
        // The basket's footer moves on to the sum-up inside nav_host_order_main.
        tap(basket.findViewById(com.belrabex.mo.R.id.footerButton))
        val sumUp = OrderFlow.awaitFragment<MobileShoppingSumUpFragment>(basket, com.belrabex.mo.R.id.nav_host_order_main)
        val hour = sumUp.requireView().findViewById<TextView>(com.belrabex.mo.R.id.textMobileOrderHourValue)
        // The hour is filled in asynchronously, so the test waits until it contains the picked
        // time.
        assertTrue(hour.text.toString(), awaitUntil { hour.text.contains(time) })
    }
}
