/*
 * Places a home delivery order paid in cash and checks that it reaches the server and the home
 * screen. The basket's footer button is clicked twice: first to move from the list to the sum-up,
 * then, once a payment is chosen, to confirm. The basket finishes with result code 501. That
 * result is then handed to the main activity, which shows the order status sheet.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import org.junit.Assert.assertEquals
import es.welnonix.android.presentation.orders.status.OrderStatusBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryCheckoutTest : AppTestBase() {

    @Test
    fun payCashOnDeliveryAndFinishTheOrder() {
        val main = OrderFlow.signedInMain()
        OrderFlow.orderNowWithProducts(main)
        val basket = OrderFlow.openBasket(main)
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerShoppingList)
        // Waits both for two items in the adapter and for the first row to be bound, since that
        // row's view is read next.
        assertTrue(awaitUntil { (rows.adapter?.itemCount ?: 0) >= 2 && rows.findViewHolderForAdapterPosition(0) != null })
        assertTrue(OrderFlow.texts(rows.findViewHolderForAdapterPosition(0)!!.itemView).any { "Whopper" in it })

        basket.findViewById<View>(R.id.footerButton).performClick()
        val sumUp = OrderFlow.awaitFragment<ShoppingSumUpFragment>(basket, R.id.nav_host_order_main)
        // The payment method is chosen by its visible label before the confirming click.
        OrderFlow.choosePayment(sumUp, "Efectivo")
        basket.findViewById<View>(R.id.footerButton).performClick()

        // The failure message lists the sum-up's child fragments and visible texts, to show where
        // the flow stopped.
        assertTrue("order not finished: ${sumUp.childFragmentManager.fragments} ${OrderFlow.texts(sumUp.requireView())} ${OrderFlow.texts(basket.findViewById(R.id.footerButton))}", awaitUntil { basket.isFinishing })
        assertEquals(501, shadowOf(basket).resultCode)
        val placed = server.orders.ordersOf("demo@example.com")
        assertEquals(1, placed.size)
        assertTrue(placed[0], placed[0].endsWith(" 11.50 1 0"))   // 6.50 + 2.50 + 2.50 delivery, cash, received

        // Home shows the order placed.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult()?.intent ?: android.content.Intent(main, basket.javaClass), 501, null)
        // The status sheet is looked up under the tag "TAG".
        assertTrue(awaitUntil { main.supportFragmentManager.findFragmentByTag("TAG") is OrderStatusBottomSheet })
    }
}
