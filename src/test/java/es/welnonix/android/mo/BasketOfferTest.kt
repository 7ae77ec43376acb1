package es.welnonix.android.mo

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.services.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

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
        val crowns = server.offers.crowns("demo@example.com")
        tap(offers.row(0).findViewById(R.id.tvButtonProductAction))
        assertTrue(awaitUntil { server.offers.activeOffers("demo@example.com").contains("ro-201") })
        assertEquals(crowns - 400, server.offers.crowns("demo@example.com"))

        assertTrue(awaitUntil { OrderFlow.rowCount(offers) > 0 && offers.texts(R.id.tvOfferTitle) == listOf("Whopper gratis") })
        tap(offers.row(0).findViewById(R.id.tvButtonProductAction))   // now the user's own: into the order
        val intent = MoFlow.started(basket, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        @Suppress("UNCHECKED_CAST")
        val offerDetails = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().visible().get()
        assertTrue(awaitUntil { offerDetails.findViewById<View>(R.id.footerButton)?.isShown == true })
        tap(offerDetails.findViewById(R.id.footerButton))
        assertTrue(awaitUntil { offerDetails.isFinishing })

        assertEquals("ro-201", MobileOrderCart.getInstance().getOffer().value?.rootOfferId)
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        assertTrue(awaitUntil { (0 until OrderFlow.rowCount(list)).any { OrderFlow.texts(list.row(it)).any { t -> t.contains("Whopper gratis") } } })
    }
}
