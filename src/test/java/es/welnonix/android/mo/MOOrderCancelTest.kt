/*
 * Opens order 811, waits for its two lines to show and for the loading fragment to leave, and
 * checks the shown date against the order's pickup_time and the paid status. It then taps cancel
 * and confirms in the dialog tagged orderDetailsFrag. Last, it waits first for the server to
 * record CANCELED, then for the screen to show the cancelled status with the cancel button gone.
 */
package es.welnonix.android.mo

import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Cancelling a paid pick-up order from its details. */
@RunWith(AppTestRunner::class)
class MOOrderCancelTest : AppTestBase() {

    @Test
    fun cancelAPaidOrder() {
        val details = MoDetails.open(811)
        // the order's lines and its pick-up time
        val lines = details.view(R.id.rvOrderDetailsProducts) as androidx.recyclerview.widget.RecyclerView
        assertTrue("no lines shown", awaitUntil { lines.isShown && lines.childCount == 2 })
        // The returned row is unused; the call only looks up a row holding that text.
        MoFlow.rowWith(lines, "Coca-Cola")
        // once the details are shown, their loader is gone and the page can be used
        assertTrue("the loader stays over the details", awaitUntil { details.fragment().childFragmentManager.findFragmentByTag("generic_loading")?.isAdded != true })
        // Only the day is compared, formatted as dd.MM.yyyy in the device's zone by
        // MoDetails.time.
        assertTrue(details.text(R.id.tvTime), details.text(R.id.tvTime).contains(MoDetails.time(MoDetails.order(811)["pickup_time"].asString, "dd.MM.yyyy")))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.order_paid), details.text(R.id.tvOrderStatus))
        tap(details.view(R.id.btnCancelOrder))
        val dialog = details.dialog("orderDetailsFrag")
        tap(dialog.requireView().findViewById(R.id.textPositive))
        // The server's status is checked before the screen, so a screen change alone cannot pass
        // the test.
        assertTrue("not cancelled", awaitUntil { MoDetails.order(811)["status"].asString == "CANCELED" })
        assertTrue(awaitUntil { details.text(R.id.tvOrderStatus) == app.getString(R.string.order_cancelled) && !details.view(R.id.btnCancelOrder).isShown })
    }
}
