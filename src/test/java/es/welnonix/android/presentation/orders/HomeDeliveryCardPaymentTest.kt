/*
 * Checks that when the payment gateway does not confirm a new card payment, the sum-up screen
 * shows a generic error popup, the server holds no order for the user and the basket activity
 * stays open.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDeliveryCardPaymentTest : AppTestBase() {

    @Test
    fun aCardPaymentTheGatewayLeavesUnpaidIsNotCompleted() {
        // No gateway rule is set here, unlike in the paid card test, so the server's own answer
        // decides.
        val (basket, sumUp) = OrderFlow.payOnlineWithNewCard()

        // The gateway stand-in answers unpaid: no order is placed and the app says so.
        val error = OrderFlow.awaitChild<BKOneOptionAlertDialog>(sumUp, "generic_error_popup")
        assertTrue(error.isAdded)
        assertEquals(listOf<String>(), server.orders.ordersOf("demo@example.com"))
        assertTrue(!basket.isFinishing)
    }
}
