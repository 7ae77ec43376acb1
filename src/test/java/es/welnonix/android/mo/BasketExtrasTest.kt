/*
 * Adds nuggets to the basket and checks how the total follows the basket's extras. These are the
 * free sauce notice, a first free sauce, a paid second one, a paper bag and a suggested sundae.
 * The total is polled after each tap because the basket updates asynchronously. The cart singleton
 * is read alongside to confirm where each extra is stored.
 */
package es.welnonix.android.mo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.ux.ordering.shopping_list.FreeOptionalSauceDialogFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BasketExtrasTest : AppTestBase() {

    @Test
    fun nuggetsWithTheirFreeSauceAnExtraOneAPaperBagAndASuggestedSundae() {
        val (main, menu) = MoFlow.toMenu()
        val details = MoFlow.openDetails(main, menu, 0, "Nuggets")
        MoFlow.add(details)
        val basket = MoFlow.toBasket(main, details)
        val cart = MobileOrderCart.getInstance()
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        assertTrue("rows: ${OrderFlow.rowCount(list)}", awaitUntil { OrderFlow.rowCount(list) == 3 })   // the nuggets, their sauce, the paper bag
        var free: FreeOptionalSauceDialogFragment? = null
        // The free-sauce notice is a dialog fragment found through the shown helper, and it is
        // captured only once its view exists so its continue button can be tapped.
        assertTrue("no free sauce notice", awaitUntil { basket.shown<FreeOptionalSauceDialogFragment>()?.takeIf { it.view != null }?.also { free = it } != null })
        tap(free!!.requireView().findViewById(R.id.textViewContinue))
        assertTrue(awaitUntil { basket.shown<FreeOptionalSauceDialogFragment>() == null })

        val total = basket.findViewById<TextView>(R.id.textTotal)
        // Each total check polls until the text contains the amount and reports the current total
        // if it never does.
        val shows = { amount: String -> assertTrue("total ${total.text}, not $amount", awaitUntil { total.text.contains(amount) }) }
        shows("3.99")
        tap(MoFlow.rowWith(list, "Salsa barbacoa").findViewById(R.id.buttonAdd))
        assertTrue(awaitUntil { cart.getOptionalProduct()?.quantity == 1 })
        shows("3.99")   // the first sauce is free
        tap(MoFlow.rowWith(list, "Salsa barbacoa").findViewById(R.id.imageButtonAdd))
        // The second sauce is charged: 4.39 − 3.99 = 0.40.
        shows("4.39")
        tap(MoFlow.rowWith(list, "Bolsa de papel").findViewById(R.id.buttonAdd))
        // The bag adds 0.10, from 4.39 to 4.49.
        shows("4.49")
        assertEquals(1, cart.getPaperBag()!!.bag.quantity)

        val suggestions = basket.findViewById<RecyclerView>(R.id.rvProductsSuggestion)
        assertTrue(awaitUntil { OrderFlow.rowCount(suggestions) == 1 })
        tap(MoFlow.rowWith(suggestions, "Sundae").findViewById(R.id.tvAddProduct))
        // Only Nuggets and Sundae are shopping products, so the sauce and bag are kept apart,
        // through getOptionalProduct and getPaperBag. With the sundae the total goes from 4.49 to
        // 5.99, an added 1.50.
        assertTrue(awaitUntil { cart.getShoppingProducts().value.orEmpty().map { it.name } == listOf("Nuggets", "Sundae") })
        shows("5.99")
    }
}
