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

    private fun order(id: String) = ProfileFlow.record()!!["orders"].asJsonArray.first { it.asJsonObject["orderId"].asString == id }.asJsonObject

    /** The page of the order [id], at [row] of the history (newest first), with its change-time button shown. */
    private fun openOrder(row: Int, id: String): HDOrderDetailsFragment {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(activity)
        assertTrue(awaitUntil { host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)?.adapter?.itemCount == 3 })
        ProfileFlow.clickRow(host.requireView().findViewById(R.id.recyclerOrderHistory), row)
        val details = ProfileFlow.awaitScreen<HDOrderDetailsFragment>(activity)
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(details.requireView()).any { id in it } })
        assertTrue(awaitUntil { details.requireView().findViewById<View>(R.id.btPickTime).height > 0 })
        return details
    }

    @Test
    fun moveAndCancelAnOrderForLaterPlacedInTheApp() {
        // An order for later paid by card (the gateway takes it, as a test only may say).
        server.orders.setGateway { _, amount -> amount > 0 }
        val (basket, _) = OrderFlow.payOnlineWithNewCard(later = true)
        assertTrue("order not placed", awaitUntil(20) { basket.isFinishing })
        val id = server.orders.ordersOf(ProfileFlow.EMAIL).single().substringBefore(' ')
        val details = openOrder(0, id)
        val before = order(id)["scheduledStart"].asLong

        // Change time: "now or later?" (asked while the store is open now) → later → the picker's next slot → Hecho.
        tapOnScreen(details.requireView().findViewById(R.id.btPickTime))
        val app = shadowOf(details.requireActivity().application)
        assertTrue(awaitUntil { app.latestPopupWindow?.isShowing == true || details.childFragmentManager.fragments.any { it is BKTwoOptionsAlertDialog } })
        if (app.latestPopupWindow?.isShowing != true) tapOnScreen(dialog(details).binding.textPositive)
        OrderFlow.tapPickerDone(app.latestPopupWindow.contentView, slot = 1)
        assertTrue(awaitUntil { order(id)["scheduledStart"]?.asLong.let { it != null && it != before } })
        assertTrue(awaitUntil { "Has cambiado la hora de tu pedido" in OrderFlow.texts(details.requireActivity().window.decorView) })

        // Cancel it, at the foot of the page: "cancel the order?" → yes.
        val cancel = details.requireView().findViewById<View>(R.id.btnCancelOrder)
        assertTrue(awaitUntil { cancel.isShown })
        cancel.requestRectangleOnScreen(android.graphics.Rect(0, 0, cancel.width, cancel.height), true)   // scrolled to
        tapOnScreen(cancel)
        tapOnScreen(dialog(details).binding.textPositive)
        assertTrue(awaitUntil { order(id)["status"].asInt == 4 })

        // The order's page reads its store's hours 0..4 as tomorrow's, so after midnight it offers no "now".
        if (java.time.LocalTime.now(java.time.ZoneId.of("Europe/Madrid")).hour < 5) return
        // The seeded scheduled order: "now or later?" → now → "it can't be changed afterwards" → confirm.
        val seeded = openOrder(1, "HD-9002")
        tapOnScreen(seeded.requireView().findViewById(R.id.btPickTime))
        val nowOrLater = dialog(seeded)
        nowOrLater.binding.textNegative.performClick()
        dialog(seeded, nowOrLater).binding.textPositive.performClick()
        assertTrue(awaitUntil { !order("HD-9002").has("scheduledStart") })
        assertFalse(order("HD-9002")["status"].asInt == 4)
    }
}
