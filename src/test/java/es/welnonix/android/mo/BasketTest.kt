/*
 * Changes a Whopper's quantity in the basket and then cancels the order from the more-options
 * menu. The cart singleton's quantities and the total text are checked after each tap. The item
 * ids come from the mobile-ordering module's R, named in full because this package's own R is
 * imported.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class BasketTest : AppTestBase() {

    @Test
    fun changeQuantitiesRemoveAProductAndCancelTheOrder() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Whopper")
        MoFlow.add(details)
        val basket = MoFlow.toBasket(main, details)
        val cart = MobileOrderCart.getInstance()
        val list = basket.findViewById<RecyclerView>(com.belrabex.mo.R.id.recyclerShoppingList)
        assertTrue("empty basket", awaitUntil { OrderFlow.rowCount(list) > 0 })
        val row = MoFlow.rowWith(list, "Whopper")
        val total = basket.findViewById<TextView>(com.belrabex.mo.R.id.textTotal)
        assertTrue(awaitUntil { total.text.isNotBlank() })
        // The total for one Whopper is kept as text, so later steps can compare against it without
        // knowing the price.
        val one = total.text.toString()

        tap(row.findViewById(com.belrabex.mo.R.id.imageButtonAdd))
        // Quantities are summed over all cart products, so the check holds whether the cart keeps
        // one line of two or two lines.
        assertTrue(awaitUntil { cart.getShoppingProducts().value.orEmpty().sumOf { it.quantity } == 2 })
        assertTrue("total stays $one", awaitUntil { total.text.toString() != one })
        // The row is looked up again rather than reusing row, as the list may have rebound its
        // views after the change.
        assertTrue(awaitUntil { MoFlow.rowWith(list, "Whopper").findViewById<TextView>(com.belrabex.mo.R.id.textProductQuantity).text == "2" })

        tap(MoFlow.rowWith(list, "Whopper").findViewById(com.belrabex.mo.R.id.imageButtonRemove))
        assertTrue(awaitUntil { cart.getShoppingProducts().value.orEmpty().sumOf { it.quantity } == 1 })
        // Removing one brings the total back to exactly the one-Whopper text.
        assertTrue(awaitUntil { total.text.toString() == one })

        tap(basket.findViewById(com.belrabex.mo.R.id.imageButtonMore))
        assertTrue(awaitUntil { basket.supportFragmentManager.findFragmentByTag("MORE_OPTIONS")?.view != null })
        // The first option of the more-options sheet leads to the cancel-order dialog.
        tap(basket.supportFragmentManager.findFragmentByTag("MORE_OPTIONS")!!.requireView().findViewById(com.belrabex.mo.R.id.optionOne))
        assertTrue(awaitUntil { basket.supportFragmentManager.findFragmentByTag("CANCEL_ORDER")?.view != null })
        tap(basket.supportFragmentManager.findFragmentByTag("CANCEL_ORDER")!!.requireView().findViewById(com.belrabex.mo.R.id.buttonAccept))
        assertTrue(awaitUntil { basket.isFinishing })
        // Accepting the cancellation finishes the basket with result code 700 and leaves the cart
        // empty.
        assertEquals(700, shadowOf(basket).resultCode)
        assertTrue(cart.getShoppingProducts().value.orEmpty().isEmpty())
    }
}
