/*
 * Exercises the basket screen step by step: dismissing the free optional notice, raising and
 * removing lines, taking a free ketchup and adding a suggested product. After each step it checks
 * the HomeDeliveryShoppingCart singleton, the row views and the total in the basket activity, so
 * the list, the cart and the price stay in step. Each change is awaited before the next tap,
 * because the list and the total update asynchronously.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.mo.MoFlow.rowWith
import es.welnonix.android.presentation.orders.main.shoppingList.FreeOptionalDialogFragment
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.widget.WidgetFreeOptional
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryBasketTest : AppTestBase() {

    @Test
    fun changeQuantitiesRemoveOneAddASuggestedProductAndTheFreeKetchup() {
        val main = OrderFlow.signedInMain()
        OrderFlow.orderNowWithProducts(main)   // Whopper 6.50 (one free ketchup each), Patatas 2.50
        val basket = OrderFlow.openBasket(main)
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val view = list.requireView()
        val rows = view.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        val cart = HomeDeliveryShoppingCart.getInstance()
        val total = basket.findViewById<TextView>(R.id.textTotal)
        // The basket opens with a Whopper and the fries, so two rows are expected before anything
        // is tapped.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 })

        // The basket tells once that the order comes with a free optional.
        val dialog = OrderFlow.awaitChild<FreeOptionalDialogFragment>(list.requireParentFragment(), "FREE_OPTIONAL_DIALOG")
        tap(dialog.requireView().findViewById(R.id.textContinue))

        // Two Whoppers, no fries.
        tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonAdd))
        // The cart is polled until the Whopper line reaches 2, before the fries are touched.
        assertTrue(awaitUntil { cart.products.single { it.name == "Whopper" }.quantity == 2 })
        tap(rowWith(rows, "Patatas").findViewById(R.id.imageButtonRemove))
        // Removing at quantity 1 drops the whole fries row, leaving one row.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 1 })
        assertEquals("2", rowWith(rows, "Whopper").findViewById<TextView>(R.id.textProductQuantity).text.toString())
        // Two Whoppers at 6.50 make 13.00. String.format uses the default locale, just as the
        // expected text must, so the decimal separator matches.
        assertTrue(awaitUntil { total.text.toString() == String.format("%.2f €", 13.0) })

        // One of the two free ketchups.
        val ketchup = view.findViewById<WidgetFreeOptional>(R.id.widgetFreeOptional)
        // The widget is awaited until it is shown and names Ketchup, since it appears once the
        // basket holds Whoppers.
        assertTrue(awaitUntil { ketchup.isShown && ketchup.getTvProductName().text.toString() == "Ketchup" })
        tap(ketchup.getButtonAdd())
        // Adding the ketchup counts it in optionalNumber, one of the two allowed with two
        // Whoppers.
        assertEquals(1, cart.optionalNumber)
        assertEquals("1", ketchup.getQuantity().text.toString())

        // A suggested product goes straight into the basket.
        val suggestions = view.findViewById<RecyclerView>(R.id.rvProductsSuggestion)
        // Two suggestions are expected, and Nuggets is picked by its text.
        assertTrue(awaitUntil { suggestions.isShown && OrderFlow.rowCount(suggestions) == 2 })
        tap(rowWith(suggestions, "Nuggets").findViewById(R.id.tvAddProduct))
        // With the fries gone, Nuggets brings the count back to two rows, after the Whopper at
        // index 1.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 })
        assertTrue(OrderFlow.rowText(rows, 1), OrderFlow.rowText(rows, 1).contains("Nuggets x6"))
        // The total goes from 13.00 to 16.75 once the nuggets are in.
        assertTrue(awaitUntil { total.text.toString() == String.format("%.2f €", 16.75) })
        // The cart lists the Whopper before the Nuggets, in the same order as the rows.
        assertEquals(listOf("Whopper" to 2, "Nuggets x6" to 1), cart.products.map { it.name to it.quantity })
    }
}
