/*
 * Checks that paper bags don't lift an order over a promo code's minimum. Nuggets go in the
 * basket, the free-sauce notice is dismissed and the bag count goes up to six. The MENOS20 code is
 * then redeemed on the sum-up. The code shows as applied while the minimum-order alert still
 * appears.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.ux.ordering.shopping_list.FreeOptionalSauceDialogFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Paper bags count once towards a promo code's minimum order. */
@RunWith(AppTestRunner::class)
class PaperBagPromoMinimumTest : AppTestBase() {

    @Test
    fun nuggetsWithSixPaperBagsStayBelowTheMinimumOfMenos20() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Nuggets")
        MoFlow.add(details)
        val controller = CheckoutFlow.basket(main, details)
        val basket = controller.get()
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        // The basket list fills asynchronously, so the test waits for all three rows before
        // touching any of them.
        assertTrue(awaitUntil { OrderFlow.rowCount(list) == 3 })   // the nuggets, their sauce, the paper bag
        var free: FreeOptionalSauceDialogFragment? = null
        // The free sauce notice covers the basket and is closed first, so the taps below reach the
        // list.
        assertTrue("no free sauce notice", awaitUntil { basket.shown<FreeOptionalSauceDialogFragment>()?.takeIf { it.view != null }?.also { free = it } != null })
        tap(free!!.requireView().findViewById(R.id.textViewContinue))
        assertTrue(awaitUntil { basket.shown<FreeOptionalSauceDialogFragment>() == null })

        // six bags at 0.10: 3.99 + 0.60 = 4.59, short of the code's 5.00 minimum
        tap(MoFlow.rowWith(list, "Bolsa de papel").findViewById(R.id.buttonAdd))
        repeat(5) {
            Thread.sleep(900)   // the button takes no second tap within 800 ms
            // The row is looked up again on each pass, so the tap lands on whatever view the list
            // holds at that position after the last change.
            tap(MoFlow.rowWith(list, "Bolsa de papel").findViewById(R.id.imageButtonAdd))
        }
        val total = basket.findViewById<TextView>(R.id.textTotal)
        // The total is read as text, so the test matches the "4.59" worked out above rather than a
        // number.
        assertTrue("total ${total.text}", awaitUntil { total.text.contains("4.59") })

        tap(basket.findViewById(R.id.footerButton))
        // The footer leads the basket to the sum-up; the Checkout is assembled from the basket's
        // own controller, intent and awaited fragment, as CheckoutFlow.redeem takes one.
        val checkout = CheckoutFlow.Checkout(main, controller.intent, controller, OrderFlow.awaitFragment(basket, R.id.nav_host_order_main))
        CheckoutFlow.redeem(checkout, "MENOS20")
        val applied = checkout.sumUp.requireView().findViewById<TextView>(R.id.textDeletePromoCode)
        assertTrue(awaitUntil { applied.isShown && applied.text.toString() == "MENOS20" })
        // The code is applied, yet the alert still shows, because 4.59 stays under the minimum.
        assertTrue("no minimum order notice", awaitUntil { basket.findViewById<View>(R.id.minimumOrderAlert).isShown })
    }
}
