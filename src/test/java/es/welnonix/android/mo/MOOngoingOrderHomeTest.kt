/*
 * Starts home for the default seed user and waits for the order bar, which must read the
 * see-status text while the refill widget stays hidden. Clicking the bar starts the order details
 * activity. The test builds that activity from the started intent and waits until its details
 * fragment shows order 812 with the paid status.
 */
package es.welnonix.android.mo

import android.view.View
import com.belrabex.mo.ux.orderdetails.OrderDetailsActivity
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.main.widget.WidgetOrderBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Home shows the bar of the user's ongoing mobile-ordering order (latest_ongoing_summary), which opens its details. */
@RunWith(AppTestRunner::class)
class MOOngoingOrderHomeTest : AppTestBase() {

    @Test
    fun homeBarOpensTheOngoingOrder() {
        val main = MoDetails.home()
        val bar = main.findViewById<WidgetOrderBar>(R.id.orderBarWidget)
        assertTrue("no order bar", awaitUntil { bar.isShown })
        assertEquals(main.getString(R.string.widget_order_bar_see_status), bar.getBinding().orderBarStatus.text.toString())
        assertFalse(main.findViewById<View>(R.id.containerRefillQrWidget).isShown)
        // The click goes to the bar binding's root view, which is what starts the details
        // activity.
        bar.getBinding().root.performClick()
        // The newest order under way: the eat-in order 812 (stubs/data/mo_orders.json)
        val details = MoDetails.Screen(Robolectric.buildActivity(OrderDetailsActivity::class.java, MoFlow.started(main, OrderDetailsActivity::class.java.name)).setup().visible().get())
        // The order number must end with a space and then 812, so a longer number that merely ends
        // in those digits does not match.
        assertTrue("order 812 not shown", awaitUntil {
            details.fragment().javaClass.simpleName == "MOOrderDetailsFragment" && details.fragment().view != null && details.text(com.belrabex.mo.R.id.tvOrderNumber).endsWith(" 812")
        })
        assertEquals(main.getString(R.string.order_paid), details.text(com.belrabex.mo.R.id.tvOrderStatus))
    }
}
