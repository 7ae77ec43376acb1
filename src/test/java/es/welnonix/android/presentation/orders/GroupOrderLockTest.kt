/*
 * Covers locking a group order, and matching a guest's menu against what the restaurant still
 * offers. The first test has a guest send a product to the server before the owner opens the
 * basket. It then locks the order and checks the server state, the merged cart and the owner names
 * shown in the list. The second test builds a combo in memory and gives GroupOrderMatcher two
 * guest menus that differ only in the drink.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import es.welnonix.android.api.homeria.client_products.group.GroupOrderProductResponse
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.business.order.group.GroupOrderMatcher
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupOrderLockTest : AppTestBase() {

    @Test
    fun lockingTheGroupOrderBringsEveryonesProductsIntoTheBasket() {
        val (main, sheet) = GroupOrderFlow.startGroupOrder()
        // The server record has the form "<id> <state> <count>", so the id is the text before the
        // first space.
        val group = server.groupOrders.groupOf("demo@example.com")!!.substringBefore(" ")
        // The guest's product is sent as the JSON the server stores: one product with price oid
        // 9101, quantity 1, price 6.5.
        server.groupOrders.guestSends(group, "gonzalo@example.com", """[{"productPriceOid":9101,"name":"Whopper","quantity":1,"price":6.5}]""")
        val basket = GroupOrderFlow.ownerBasket(main, sheet)

        // The owner's basket first asks to lock the group order.
        basket.findViewById<View>(R.id.footerButton).performClick()
        val host = basket.supportFragmentManager.findFragmentById(R.id.nav_host_order_main)!!
        OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(host, "group_lock").binding.textPositive.performClick()

        // Locked on the server, the basket holds each one's products and lists them under their name.
        assertTrue(awaitUntil { server.groupOrders.groupOf("demo@example.com") == "$group locked 2" })
        val cart = HomeDeliveryShoppingCart.getInstance()
        // Three lines are expected: the owner's two products plus the guest's one.
        assertTrue(awaitUntil { cart.products.size == 3 })
        // Groups line names by owner name, found by looking up each line's productOwnerId in
        // GroupOrderPreferences.owners. The !! fails if no owners have been stored.
        assertEquals(mapOf("Demo" to listOf("Whopper", "Patatas Clásicas"), "Gonzalo" to listOf("Whopper")),
            cart.products.groupBy({ GroupOrderPreferences.owners!![it.productOwnerId] }, { it.name }))
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        OrderFlow.layout(list)
        assertTrue(OrderFlow.texts(list).toString(), OrderFlow.texts(list).containsAll(listOf("Demo", "Gonzalo")))
        assertEquals(View.GONE, basket.findViewById<View>(R.id.imageButtonInvite).visibility)
    }

    @Test
    fun aGuestsMenuWhoseDrinkIsNoLongerOfferedDoesNotMatch() {
        // A combo with price oid 9200 and one option in each of its three choices: 9101, 9103, and
        // the drink 9108.
        fun menu() = Product(type = "combo", priceOid = 9200, available = true, subProducts = listOf(
            Subproduct(0, 0, "burgers", products = mutableListOf(Product(priceOid = 9101, available = true)), subtitle = null, title = null),
            Subproduct(1, 1, "sides", products = mutableListOf(Product(priceOid = 9103, available = true)), subtitle = null, title = null),
            Subproduct(2, 2, "drinks", products = mutableListOf(Product(priceOid = 9108, available = true)), subtitle = null, title = null)))
        // A guest's menu in the server's response form, with empty include and extra maps. The
        // drink's price oid is the only field that varies.
        fun guestsMenu(drink: Int) = Gson().fromJson("""{"productPriceOid": 9200, "quantity": 1, "includeOid": "{}", "includeSelect": "{}", "extraOid": "{}", "extraSelect": "{}",
            "subproducts": [{"productPriceOid": 9101, "quantity": 1}, {"productPriceOid": 9103, "quantity": 1}, {"productPriceOid": $drink, "quantity": 1}]}""", GroupOrderProductResponse::class.java)

        val offered = menu()
        assertTrue(GroupOrderMatcher.matchProductRecursively(offered, offered, guestsMenu(9108)))
        val withdrawn = menu()
        // 9109 is not among the combo's drink options, so the guest's menu no longer matches.
        assertFalse(GroupOrderMatcher.matchProductRecursively(withdrawn, withdrawn, guestsMenu(9109)))
    }
}
