/*
 * Checks two basket rules. Free ketchups are capped at the number of Whoppers and fall with them.
 * A product line stops at ten units. Quantities are read both from the HomeDeliveryShoppingCart
 * singleton and from the WidgetFreeOptional and row views, so each step confirms that the cart and
 * the screen agree.
 */
package es.welnonix.android.presentation.orders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.mo.MoFlow.rowWith
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.widget.WidgetFreeOptional
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryBasketRulesTest : AppTestBase() {

    @Test
    fun theFreeKetchupsFollowTheWhoppersAndAProductStopsAtItsMaximum() {
        val main = OrderFlow.signedInMain()
        OrderFlow.orderNowWithProducts(main)   // a Whopper (one free ketchup each) and fries
        val basket = OrderFlow.openBasket(main)
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerShoppingList)
        val ketchup = list.requireView().findViewById<WidgetFreeOptional>(R.id.widgetFreeOptional)
        val cart = HomeDeliveryShoppingCart.getInstance()
        // The wait covers both the two rows and the ketchup widget being shown, since the taps
        // below need both.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 && ketchup.isShown })

        // Two Whoppers: two free ketchups, and no more.
        tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonAdd))
        tap(ketchup.getButtonAdd())
        tap(ketchup.getButtonPlus())
        assertEquals(2, cart.optionalNumber)
        // With ketchups equal to Whoppers, the plus button is disabled.
        assertFalse(ketchup.getButtonPlus().isEnabled)

        // One Whopper fewer leaves one ketchup; without Whoppers there is none.
        tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonRemove))
        // Going from 2 Whoppers to 1 lowers the ketchups from 2 to 1 without a ketchup tap, in
        // both the cart and the widget.
        assertTrue(awaitUntil { cart.optionalNumber == 1 && ketchup.getQuantity().text.toString() == "1" })
        tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonRemove))
        // Removing the last Whopper drops its row, leaving only the fries, and hides the widget.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 1 && !ketchup.isShown })
        assertEquals(0, cart.optionalNumber)

        // Fries: at most ten in one order; the eleventh is refused.
        repeat(9) { tap(rowWith(rows, "Patatas").findViewById(R.id.imageButtonAdd)) }
        assertEquals("10", rowWith(rows, "Patatas").findViewById<TextView>(R.id.textProductQuantity).text.toString())
        // An eleventh tap brings the generic error popup and the cart keeps 10; single() also
        // proves the fries are the only line left.
        tap(rowWith(rows, "Patatas").findViewById(R.id.imageButtonAdd))
        OrderFlow.awaitChild<BKOneOptionAlertDialog>(list, "generic_error_popup")
        assertEquals(10, cart.products.single().quantity)
    }
}
