/*
 * Repeats the first order in the signed-in user's history through OrderFlow.repeatFromHistory,
 * which leaves the basket open on its list. It then checks the cart's products and quantities, in
 * order, and that no mismatched-products sheet was added.
 */
package es.welnonix.android.presentation.orders

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryRepeatScheduledOrderTest : AppTestBase() {

    @Test
    fun repeatTheScheduledOrderIntoTheBasket() {
        val (basket, rows) = OrderFlow.repeatFromHistory(0)   // 1 Dec: a Long Chicken and two fries, all on the menu
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 2 })
        assertEquals(listOf("Long Chicken" to 1, "Patatas Clásicas" to 2), HomeDeliveryShoppingCart.getInstance().products.map { it.name to it.quantity })
        // A null lookup under this tag means the sheet never appeared in the basket.
        assertTrue(basket.supportFragmentManager.findFragmentByTag("TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET") == null)
    }
}
