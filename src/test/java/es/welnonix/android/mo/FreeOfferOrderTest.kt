/*
 * Drives one checkout end to end: a product is added and then removed, so the basket is empty, and
 * then the free offer is taken. The basket must then show the offer's row and a 0.00 € total. The
 * footer button is tapped twice: first to reach the sum-up fragment, where no payment-method row
 * may show, and then to place the order. The test then checks the basket activity's result, the
 * intents it started and the server's record of the order. Finally it hands that result back to
 * the main activity, which must show its success sheet.
 */
package es.welnonix.android.mo

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R as MO
import com.belrabex.mo.ux.ordering.webview.MobileOrderingWebActivity
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FreeOfferOrderTest : AppTestBase() {

    @Test
    fun anOrderOfTheFreeOfferAloneIsPlacedAtOnceWithoutAPaymentPage() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Whopper")
        MoFlow.add(details)
        val controller = CheckoutFlow.basket(main, details)
        // controller.get() yields the basket activity; the controller itself is kept because
        // takeOffer needs it as well.
        val basket = controller.get()
        val list = basket.findViewById<RecyclerView>(MO.id.recyclerShoppingList)
        tap(MoFlow.rowWith(list, "Whopper").findViewById(MO.id.imageButtonRemove))   // the basket left empty
        CheckoutFlow.takeOffer(basket, controller)   // back in the basket, the offer is locked: nothing left to pay
        assertTrue(awaitUntil { OrderFlow.rowCount(list) > 0 && OrderFlow.texts(list.row(0)).contains("Whopper gratis") })
        // the offer's discount reaches the total a moment after its row: the person goes on at 0.00 €
        assertTrue(awaitUntil { basket.findViewById<TextView>(MO.id.textTotal).text.toString() == "0.00 €" })

        tap(basket.findViewById(MO.id.footerButton))
        // The sum-up fragment is awaited inside the order navigation host, so the test stops here
        // if that screen never appears.
        val sumUp = OrderFlow.awaitFragment<com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpFragment>(basket, MO.id.nav_host_order_main)
        assertTrue(awaitUntil { !sumUp.requireView().findViewById<android.view.View>(MO.id.itemPaymentMethodRootView).isShown })   // nothing to pay: no payment method asked
        // The same footer button, still found on the basket activity, now places the order from
        // the sum-up screen.
        tap(basket.findViewById(MO.id.footerButton))

        // Placing the order ends the basket activity; this wait passes 60 to awaitUntil instead of
        // using the form without an argument.
        assertTrue("order not placed", awaitUntil(60) { basket.isFinishing })
        assertEquals(503, shadowOf(basket).resultCode)
        // nextStartedActivity returns null once no intents are left, which ends the sequence, so
        // every intent the basket started is collected.
        val started = generateSequence { shadowOf(basket).nextStartedActivity }.toList()
        assertTrue("a payment page opened: $started", started.none { it.component?.className == MobileOrderingWebActivity::class.java.name || it.action == Intent.ACTION_VIEW })
        // The order id comes back as an Int extra and is widened to Long for the lookup; a missing
        // extra gives -1, and the non-null assertion below then fails.
        val id = shadowOf(basket).resultIntent.getIntExtra("arg_order_success_id", -1).toLong()
        val order = server.moCheckout.order(id)!!
        assertEquals("PAID", order["status"])
        // The field is read as any Number, so an integer or a decimal in the JSON both compare
        // equal to 0.0, with zero tolerance.
        assertEquals(0.0, (order["total_promo_applied"] as Number).toDouble(), 0.0)
        assertTrue(server.moCheckout.historyOf("demo@example.com").contains(id))

        // Without this step the main activity never sees the basket's result, and no success sheet
        // would appear.
        shadowOf(main).receiveResult(basket.intent, 503, shadowOf(basket).resultIntent)
        var sheet: DialogFragment? = null
        // The sheet is captured only once its view exists, so requireView below cannot throw.
        assertTrue("no success sheet", awaitUntil {
            (main.supportFragmentManager.findFragmentByTag("tag_order_success_bottom_sheet") as? DialogFragment)?.takeIf { it.view != null }?.also { sheet = it } != null
        })
        assertEquals(main.getString(MO.string.order_placed_title_mobile_ordering_pickup_now), sheet!!.requireView().findViewById<TextView>(MO.id.tvTitle).text.toString())
    }
}
