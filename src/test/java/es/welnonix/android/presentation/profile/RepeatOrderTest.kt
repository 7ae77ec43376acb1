/*
 * Opens the order history and presses the repeat button on the second row. It then checks that the
 * profile activity finishes with the expected result code and with an intent extra holding that
 * order's timestamp.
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
class RepeatOrderTest : AppTestBase() {

    @Test
    fun repeatAnOrderFromTheHistory() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment>(activity)
        assertTrue(awaitUntil { host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)?.adapter?.itemCount == 2 })
        // clickRow lays the list out first, so the row at position 1 has a view holder whose
        // repeat button can be clicked.
        ProfileFlow.clickRow(host.requireView().findViewById(R.id.recyclerOrderHistory), 1, R.id.buttonRepeatOrder)
        // The profile screens hand the order's timestamp back to the main screen, which starts the order.
        assertTrue(awaitUntil { activity.isFinishing })
        assertEquals(202, shadowOf(activity).resultCode)
        // The timestamp travels as a formatted string extra, not a number.
        assertEquals("2026-11-20 21:15:00", shadowOf(activity).resultIntent.getStringExtra("order_repeat_timestamp"))
    }
}
