/*
 * Opens the order history from the profile tab and waits for its two orders. It then opens the
 * first order's details and checks its number, products and cancel button. Finally it cancels the
 * order through the confirmation dialog and waits for the server to record the new status.
 */
package es.welnonix.android.presentation.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class OrderHistoryTest : AppTestBase() {

    @Test
    fun openAScheduledOrderAndCancelIt() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment>(activity)
        // The list is looked up inside the poll; the ?. calls turn a list or adapter that isn't
        // there yet into a failed check that is retried.
        assertTrue(awaitUntil { host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)?.adapter?.itemCount == 2 })
        val list = host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)
        // Newest first: the scheduled order of 01.12 leads; its details show its number and its products.
        ProfileFlow.clickRow(list, 0)
        val details = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.orderhistory.details.HDOrderDetailsFragment>(activity)
        val view = details.requireView()
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(view).any { "HD-9002" in it } })
        assertTrue(ProfileFlow.visibleTexts(view).containsAll(listOf("Long Chicken", "Patatas Clásicas")))
        assertTrue(view.findViewById<View>(R.id.btnCancelOrder).isShown)
        view.findViewById<View>(R.id.btnCancelOrder).performClick()
        // Waits until the dialog is attached and has a view, so that its binding can be used on
        // the next line.
        assertTrue(awaitUntil { details.childFragmentManager.fragments.any { it is BKTwoOptionsAlertDialog && it.view != null } })
        (details.childFragmentManager.fragments.first { it is BKTwoOptionsAlertDialog } as BKTwoOptionsAlertDialog).binding.textPositive.performClick()
        // Finds the order by its id in the server's stored record and waits for its status to
        // become 4; the other order is not checked.
        assertTrue(awaitUntil { ProfileFlow.record()!!["orders"].asJsonArray.first { it.asJsonObject["orderId"].asString == "HD-9002" }.asJsonObject["status"].asInt == 4 })
    }
}
