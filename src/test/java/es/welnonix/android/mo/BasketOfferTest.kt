/*
 * Puts a Whopper in the basket and buys its loyalty offer with crowns through
 * CheckoutFlow.takeOffer. It then checks three things: the server's record of the user's offers
 * and crowns, the cart's offer, and the offer's line in the shopping list.
 */
package es.welnonix.android.mo

import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BasketOfferTest : AppTestBase() {

    @Test
    fun activateAFreeWhopperWithCrownsAndAddItToTheOrder() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Whopper")
        MoFlow.add(details)
        val basket = MoFlow.toBasket(main, details)
        val offers = basket.findViewById<RecyclerView>(R.id.rvOffers)
        assertTrue("no offers", awaitUntil { OrderFlow.rowCount(offers) > 0 })
        assertEquals(listOf("Whopper gratis"), offers.texts(R.id.tvOfferTitle))   // the offers the user can spend crowns on in this channel
        // The crown balance is read before the offer is taken, so the drop can be measured against
        // it.
        val crowns = server.offers.crowns("demo@example.com")
        CheckoutFlow.takeOffer(basket)
        assertTrue(server.offers.activeOffers("demo@example.com").contains("ro-201"))
        // Taking the offer costs exactly 400 crowns of the balance read above.
        assertEquals(crowns - 400, server.offers.crowns("demo@example.com"))

        assertEquals("ro-201", MobileOrderCart.getInstance().getOffer().value?.rootOfferId)
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        // Every row's texts are searched, because the offer's line is not at a fixed position in
        // the list.
        assertTrue(awaitUntil { (0 until OrderFlow.rowCount(list)).any { OrderFlow.texts(list.row(it)).any { t -> t.contains("Whopper gratis") } } })
    }
}
