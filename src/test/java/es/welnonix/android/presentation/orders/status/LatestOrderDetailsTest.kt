/*
 * From a placed cash order, the status sheet on home opens the latest order's details screen. The
 * test checks its order number, its product rows in order and its total. Each step waits with
 * awaitUntil until the sheet, fragment or text is there before using it.
 */
package es.welnonix.android.presentation.orders.status

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.profile.orderhistory.details.HDOrderDetailsFragment
import es.welnonix.android.presentation.profile.orderhistory.latestOrderDetails.LatestOrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LatestOrderDetailsTest : AppTestBase() {

    @Test
    fun theSheetOfAPlacedOrderOpensItsDetails() {
        val main = OrderFlow.signedInMain()
        val id = StatusFlow.placeCashOrder(main)
        var sheet: OrderStatusBottomSheet? = null
        // The sheet is looked up on home's fragment manager under the tag "TAG". takeIf skips it
        // until its view is created.
        assertTrue(awaitUntil { (main.supportFragmentManager.findFragmentByTag("TAG") as? OrderStatusBottomSheet)?.takeIf { it.view != null }?.also { sheet = it } != null })
        sheet!!.requireView().findViewById<View>(R.id.btnViewStatus).performClick()

        val latest = StatusFlow.follow(main, LatestOrderDetailsActivity::class.java).get()
        var details: HDOrderDetailsFragment? = null
        assertTrue(awaitUntil { (latest.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as? HDOrderDetailsFragment)?.takeIf { it.view != null }?.also { details = it } != null })
        val view = details!!.requireView()
        assertTrue(awaitUntil { view.findViewById<TextView>(R.id.tvOrderNumber).isShown })
        // The expected text uses the same string resource with the order's id, so the check is on
        // the id and not on the wording.
        assertEquals(latest.getString(R.string.order_details_number, id), view.findViewById<TextView>(R.id.tvOrderNumber).text.toString())
        val rows = view.findViewById<RecyclerView>(R.id.rvOrderDetailsProducts)
        val lines = (0 until OrderFlow.rowCount(rows)).map { OrderFlow.rowText(rows, it) }
        // rowText joins a row's shown texts with " | ", so startsWith tests the row's first text,
        // the product name.
        assertTrue(lines.toString(), lines[0].startsWith("Whopper") && lines[1].startsWith("Patatas Clásicas"))
        assertEquals(latest.getString(R.string.order_details_product_price, 11.5), view.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
    }
}
