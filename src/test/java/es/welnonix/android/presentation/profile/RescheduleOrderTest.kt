package es.welnonix.android.presentation.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.profile.orderhistory.details.HDOrderDetailsFragment
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RescheduleOrderTest : AppTestBase() {

    private fun dialog(details: HDOrderDetailsFragment, shown: BKTwoOptionsAlertDialog? = null): BKTwoOptionsAlertDialog {
        var found: BKTwoOptionsAlertDialog? = null
        assertTrue(awaitUntil {
            found = details.childFragmentManager.fragments.filterIsInstance<BKTwoOptionsAlertDialog>().lastOrNull { it !== shown && it.view != null }
            found != null
        })
        return found!!
    }

    private fun scheduled() = ProfileFlow.record()!!["orders"].asJsonArray.first { it.asJsonObject["orderId"].asString == "HD-9002" }.asJsonObject

    /** The scheduled order's page, opened from the history; its change-time button tapped as a person does. */
    private fun tapChangeTime(): HDOrderDetailsFragment {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(activity)
        assertTrue(awaitUntil { host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)?.adapter?.itemCount == 2 })
        ProfileFlow.clickRow(host.requireView().findViewById(R.id.recyclerOrderHistory), 0)
        val details = ProfileFlow.awaitScreen<HDOrderDetailsFragment>(activity)
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(details.requireView()).any { "HD-9002" in it } })
        val change = details.requireView().findViewById<View>(R.id.btPickTime)
        assertTrue(awaitUntil { change.height > 0 })
        tapOnScreen(change)
        return details
    }

    @Test
    fun moveAScheduledOrderToALaterSlotThenToNow() {
        val details = tapChangeTime()
        val before = scheduled()["scheduledStart"].asLong
        // "now or later?" (asked while the store is open now) → later → the time picker's first slot → Hecho.
        val app = shadowOf(details.requireActivity().application)
        assertTrue(awaitUntil { app.latestPopupWindow?.isShowing == true || details.childFragmentManager.fragments.any { it is BKTwoOptionsAlertDialog } })
        if (app.latestPopupWindow?.isShowing != true) tapOnScreen(dialog(details).binding.textPositive)
        OrderFlow.tapPickerDone(app.latestPopupWindow.contentView)
        assertTrue(awaitUntil { scheduled()["scheduledStart"]?.asLong.let { it != null && it != before } })
        val change = details.requireView().findViewById<View>(R.id.btPickTime)
        assertTrue(awaitUntil { change.isShown })
        // The order's page reads its store's hours 0..4 as tomorrow's, so after midnight it offers no "now".
        if (java.time.LocalTime.now(java.time.ZoneId.of("Europe/Madrid")).hour < 5) return
        // "now or later?" → now → "it can't be changed afterwards" → confirm.
        tapOnScreen(change)
        val nowOrLater = dialog(details)
        nowOrLater.binding.textNegative.performClick()
        dialog(details, nowOrLater).binding.textPositive.performClick()
        assertTrue(awaitUntil { !scheduled().has("scheduledStart") })
        assertFalse(scheduled()["status"].asInt == 4)
    }
}
