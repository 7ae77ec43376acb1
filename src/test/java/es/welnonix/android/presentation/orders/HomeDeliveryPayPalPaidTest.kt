package es.welnonix.android.presentation.orders

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryPayPalPaidTest : AppTestBase() {

    @Test
    fun aPayPalPaymentTheGatewayConfirmsPlacesTheOrder() {
        server.orders.setGateway { _, amount -> amount > 0 }   // the shopper paid, as a test only may say
        val (basket, _) = OrderFlow.payWithPayPal()

        // Back from PayPal, the gateway confirms the payment: the order is placed and the basket closes with it.
        assertTrue("order not placed", awaitUntil { basket.isFinishing })
        assertEquals(501, shadowOf(basket).resultCode)
        val placed = server.orders.ordersOf("demo@example.com")
        assertEquals(1, placed.size)
        assertTrue(placed[0], placed[0].endsWith(" 20 0"))
    }
}
