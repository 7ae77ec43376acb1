package es.welnonix.android.presentation.orders.status

import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.status.cooking.OrderStatusCookingFragment
import es.welnonix.android.presentation.orders.status.motorcycle.OrderStatusMotorcycleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class OrderStatusTest : AppTestBase() {

    @Test
    fun theStatusScreenFollowsTheOrderAsTheRestaurantMovesItOn() {
        val main = OrderFlow.signedInMain()
        val id = StatusFlow.placeCashOrder(main)
        assertTrue(awaitUntil { main.supportFragmentManager.findFragmentByTag("TAG") is OrderStatusBottomSheet })

        val controller = StatusFlow.openStatusFromOrderBar(main)
        val fragment = StatusFlow.statusFragment(controller.get())
        val title = fragment.requireView().findViewById<TextView>(R.id.textViewStatusTitle)
        fun shows(step: Int) = awaitUntil { title.isShown && title.text == main.getString(step) }
        assertTrue(shows(R.string.order_status_step1_title))
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.toolbarAddress).text.isNotEmpty())
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentById(R.id.container_status_step) is OrderStatusCookingFragment })

        // The restaurant moves it on; the screen asks again each time it comes back to the front.
        val steps = listOf(R.string.order_status_step2_title, R.string.order_status_step3_title, R.string.order_status_step4_title)
        for (step in steps) {
            server.orders.moveOn(id)
            controller.pause().resume()
            assertTrue(main.getString(step), shows(step))
            if (step == R.string.order_status_step3_title) {
                assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentById(R.id.container_status_step) is OrderStatusMotorcycleFragment })
            }
        }
        assertTrue(server.orders.ordersOf("demo@example.com")[0].endsWith(" 3"))
        assertNull(UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD)
    }
}
