package es.welnonix.android.mo

import android.widget.NumberPicker
import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Moving a paid order to a later pick-up slot from its details. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MOOrderRescheduleTest : AppTestBase() {

    @Test
    fun rescheduleToALaterSlot() {
        val details = MoDetails.open(812)
        tap(details.view(R.id.btPickTime))
        val picker = details.dialog("TIME_PICKER_BOTTOM_FRAGMENT").requireView()
        val slots = picker.findViewById<NumberPicker>(R.id.npSlot)
        slots.value = 1
        val chosen = slots.displayedValues[1]
        tapOnScreen(picker.findViewById(R.id.btPick))
        assertTrue("not rescheduled", awaitUntil { MoDetails.time(MoDetails.order(812)["pickup_time"].asString, "HH : mm") == chosen })
        // Confirmed, and the latest time to change it again is 30 minutes before the new pick-up
        val latest = MoDetails.time(MoDetails.order(812)["max_modify_time"].asString, "HH:mm")
        assertTrue(awaitUntil { details.fragment().childFragmentManager.findFragmentByTag("TAG")?.isAdded == true && details.text(R.id.tvTimePickerContent).endsWith(latest) })
    }
}
