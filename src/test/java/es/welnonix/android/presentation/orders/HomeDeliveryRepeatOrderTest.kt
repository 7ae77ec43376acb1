/*
 * Checks repeating a past order: matched products go into the basket, and unmatched ones are
 * listed in a bottom sheet. A second test calls RepeatOrderMatcher.matchProductRecursively
 * directly on a menu built in code and a past order parsed from JSON, so the matching is checked
 * without the UI.
 */
package es.welnonix.android.presentation.orders

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_products.OrderProductResponse
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.business.order.repeat.RepeatOrderMatcher
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.presentation.orders.main.sumup.repeat_sheet.RepeatOrderMismatchedProductsBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryRepeatOrderTest : AppTestBase() {

    @Test
    fun repeatAPastOrderFromTheHistoryIntoTheBasket() {
        // Repeats the history entry at index 1 and gets back the basket activity and its row list.
        val (basket, rows) = OrderFlow.repeatFromHistory(1)   // 20 Nov: a Menú Whopper and nuggets

        // The nuggets go into the basket, with word that the menu is no longer offered.
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 1 })
        assertTrue(OrderFlow.rowText(rows, 0), OrderFlow.rowText(rows, 0).contains("Nuggets x6"))
        assertEquals(listOf("Nuggets x6" to 1), HomeDeliveryShoppingCart.getInstance().products.map { it.name to it.quantity })
        var sheet: RepeatOrderMismatchedProductsBottomSheet? = null
        // The sheet is captured only once it is found under its tag and has a view.
        assertTrue(awaitUntil { (basket.supportFragmentManager.findFragmentByTag("TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET") as? RepeatOrderMismatchedProductsBottomSheet)
            ?.takeIf { it.view != null }?.also { sheet = it } != null })
        val unmatched = sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerMismatchedProducts)
        // Only the menu is left unmatched, so the sheet lists a single row.
        assertTrue(awaitUntil { OrderFlow.rowCount(unmatched) == 1 })
        assertTrue(OrderFlow.rowText(unmatched, 0), OrderFlow.rowText(unmatched, 0).contains("Menú Whopper"))
    }

    @Test
    fun aPastMenuWhoseDrinkIsNoLongerOfferedDoesNotMatch() {
        // Each call builds a fresh available combo with one offered product in each of its three
        // groups: whopper.normal, patatas.medianas and cola.mediana.
        fun menu() = Product(type = "combo", keyName = "menu-whopper", available = true, subProducts = listOf(
            Subproduct(0, 0, "burgers", products = mutableListOf(Product(keyName = "whopper.normal", available = true)), subtitle = null, title = null),
            Subproduct(1, 1, "sides", products = mutableListOf(Product(keyName = "patatas.medianas", available = true)), subtitle = null, title = null),
            Subproduct(2, 2, "drinks", products = mutableListOf(Product(keyName = "cola.mediana", available = true)), subtitle = null, title = null)))
        // The past order has the same burger and side as the menu and a drink chosen by the
        // caller, and Gson parses it into OrderProductResponse.
        fun pastMenu(drink: String) = Gson().fromJson("""{"keyname": "menu-whopper", "quantity": 1, "subproducts": [{"keyname": "whopper.normal", "quantity": 1},
            {"keyname": "patatas.medianas", "quantity": 1}, {"keyname": "$drink", "quantity": 1}]}""", OrderProductResponse::class.java)

        val offered = menu()
        // The offered menu is passed as both the first and the second argument. With cola.mediana,
        // every past subproduct has an offered counterpart, so the menu matches.
        assertTrue(RepeatOrderMatcher.matchProductRecursively(offered, offered, pastMenu("cola.mediana"), arrayListOf()))
        val withdrawn = menu()
        // fanta.mediana is in no drinks group, so the whole menu fails to match; a fresh menu is
        // built for this call.
        assertFalse(RepeatOrderMatcher.matchProductRecursively(withdrawn, withdrawn, pastMenu("fanta.mediana"), arrayListOf()))
    }
}
