/*
 * Checks that opening the modify screen for a basket line of six Whoppers and saving it unchanged
 * keeps the line at six, with no quantity error. The basket list, the shared
 * HomeDeliveryShoppingCart singleton and the MenuActivity opened for the edit are driven in order.
 * The free optional dialog is dismissed before any row is tapped. Quantities are raised one tap at
 * a time, and each tap is awaited in the cart.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.mo.MoFlow.rowWith
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.main.shoppingList.FreeOptionalDialogFragment
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryBasketEditTest : AppTestBase() {

    @Test
    fun savingALineOfSixUnchangedKeepsItInTheBasket() {
        val main = OrderFlow.signedInMain()
        OrderFlow.orderNowWithProducts(main)   // Whopper (at most 10 a line), Patatas
        val basket = OrderFlow.openBasket(main)
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerShoppingList)
        val cart = HomeDeliveryShoppingCart.getInstance()
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 })
        val dialog = OrderFlow.awaitChild<FreeOptionalDialogFragment>(list.requireParentFragment(), "FREE_OPTIONAL_DIALOG")
        // The dialog is dismissed first so that the row taps below are not made while it is up.
        tap(dialog.requireView().findViewById(R.id.textContinue))

        // Six Whoppers, then "modify" on their line and save it as it is.
        for (n in 2..6) {
            tap(rowWith(rows, "Whopper").findViewById(R.id.imageButtonAdd))
            assertTrue(awaitUntil { cart.products.single { it.name == "Whopper" }.quantity == n })
        }
        tap(rowWith(rows, "Whopper").findViewById(R.id.textModifyOption))
        // follow returns the MenuActivity started from the basket to edit the line.
        val edit = OrderFlow.follow(basket, MenuActivity::class.java)
        // The footer button is clicked only once it is shown, so the edit screen has finished
        // loading.
        assertTrue(awaitUntil { edit.findViewById<View>(R.id.footerButton)?.isShown == true })
        edit.findViewById<View>(R.id.footerButton).performClick()

        // Six of at most ten: the edit is saved and the screen closes, with no quantity error.
        assertTrue(awaitUntil { edit.isFinishing })
        // Patatas Clásicas is still 1, so saving the edited line left the other line alone.
        assertEquals(mapOf("Whopper" to 6, "Patatas Clásicas" to 1), cart.products.associate { it.name to it.quantity })
    }
}
