package es.welnonix.android.presentation.orders

import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupOrderLockTest : AppTestBase() {

    @Test
    fun lockingTheGroupOrderBringsEveryonesProductsIntoTheBasket() {
        val (main, sheet) = GroupOrderFlow.startGroupOrder()
        val group = server.groupOrders.groupOf("demo@example.com")!!.substringBefore(" ")
        server.groupOrders.guestSends(group, "gonzalo@example.com", """[{"productPriceOid":9101,"name":"Whopper","quantity":1,"price":6.5}]""")
        val basket = GroupOrderFlow.ownerBasket(main, sheet)

        // The owner's basket first asks to lock the group order.
        basket.findViewById<View>(R.id.footerButton).performClick()
        val host = basket.supportFragmentManager.findFragmentById(R.id.nav_host_order_main)!!
        OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(host, "group_lock").binding.textPositive.performClick()

        // Locked on the server, the basket holds each one's products and lists them under their name.
        assertTrue(awaitUntil { server.groupOrders.groupOf("demo@example.com") == "$group locked 2" })
        val cart = HomeDeliveryShoppingCart.getInstance()
        assertTrue(awaitUntil { cart.products.size == 3 })
        assertEquals(mapOf("Demo" to listOf("Whopper", "Patatas Clásicas"), "Gonzalo" to listOf("Whopper")),
            cart.products.groupBy({ GroupOrderPreferences.owners!![it.productOwnerId] }, { it.name }))
        val list = basket.findViewById<RecyclerView>(R.id.recyclerShoppingList)
        OrderFlow.layout(list)
        assertTrue(OrderFlow.texts(list).toString(), OrderFlow.texts(list).containsAll(listOf("Demo", "Gonzalo")))
        assertEquals(View.GONE, basket.findViewById<View>(R.id.imageButtonInvite).visibility)
    }
}
