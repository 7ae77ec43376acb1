/*
 * Follows one cash order through its four steps. The sheet on home and the status screen both
 * start at step one. Each time the server moves the order on and the screen is paused and resumed,
 * the title and the count of reached steps advance, and at step three the step container changes
 * its child fragment. StatusFlow.stepsReached counts the step labels drawn in the brown_grey
 * colour.
 */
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
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OrderStatusTest : AppTestBase() {

    @Test
    fun theStatusScreenFollowsTheOrderAsTheRestaurantMovesItOn() {
        val main = OrderFlow.signedInMain()
        val id = StatusFlow.placeCashOrder(main)
        var sheet: OrderStatusBottomSheet? = null
        // The sheet is kept only once its view exists, because its progress widget is read from
        // that view next.
        assertTrue(awaitUntil { (main.supportFragmentManager.findFragmentByTag("TAG") as? OrderStatusBottomSheet)?.takeIf { it.view != null }?.also { sheet = it } != null })
        // Right after placing, exactly one step is drawn as reached.
        assertEquals(1, StatusFlow.stepsReached(sheet!!.requireView().findViewById(R.id.statusProgress)))

        val controller = StatusFlow.openStatusFromOrderBar(main)
        val fragment = StatusFlow.statusFragment(controller.get())
        val title = fragment.requireView().findViewById<TextView>(R.id.textViewStatusTitle)
        // A title is accepted only while it is shown and matches, so a stale title on a hidden
        // view does not pass.
        fun shows(step: Int) = awaitUntil { title.isShown && title.text == main.getString(step) }
        assertTrue(shows(R.string.order_status_step1_title))
        val steps = fragment.requireView().findViewById<WidgetOrderStatus>(R.id.statusProgress)
        assertEquals(1, StatusFlow.stepsReached(steps))
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.toolbarAddress).text.isNotEmpty())
        // At step one the step container holds the cooking fragment.
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentById(R.id.container_status_step) is OrderStatusCookingFragment })

        // The restaurant moves it on; the screen asks again each time it comes back to the front.
        for ((index, step) in listOf(R.string.order_status_step2_title, R.string.order_status_step3_title, R.string.order_status_step4_title).withIndex()) {
            server.orders.moveOn(id)
            controller.pause().resume()
            assertTrue(main.getString(step), shows(step))
            // Index 0 is step two, so after each move the reached count is index + 2, from 2 up to
            // 4.
            assertEquals(index + 2, StatusFlow.stepsReached(steps))
            if (step == R.string.order_status_step3_title) {
                // Only from step three does the container switch to the motorcycle fragment.
                assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentById(R.id.container_status_step) is OrderStatusMotorcycleFragment })
            }
        }
        // After the three moves the server's record for this order, its id followed by a space and
        // a number, ends in " 3".
        assertTrue(server.orders.ordersOf("demo@example.com")[0].endsWith(" 3"))
        // After the last step the stored current order id must be gone.
        assertNull(UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD)
    }
}
