/*
 * Checks that a PayPal payment the gateway does not confirm leaves the order unplaced: an error
 * popup shows on the sum-up, the server lists no orders for the user and the basket stays open.
 */
package es.welnonix.android.presentation.orders

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryPayPalTest : AppTestBase() {

    @Test
    fun aPayPalPaymentTheGatewayLeavesUnpaidIsNotCompleted() {
        // No gateway rule is set here, unlike in the paid PayPal test, so the server's own answer
        // decides.
        val (basket, sumUp) = OrderFlow.payWithPayPal()

        // Back from PayPal, the gateway stand-in answers unpaid: no order is placed and the app says so.
        val error = OrderFlow.awaitChild<BKOneOptionAlertDialog>(sumUp, "generic_error_popup")
        assertTrue(error.isAdded)
        assertEquals(listOf<String>(), server.orders.ordersOf("demo@example.com"))
        assertTrue(!basket.isFinishing)
    }
}
