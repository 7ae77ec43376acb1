/*
 * Places an order for now through PayPal and notes the clock just before and just after. It then
 * opens the order history and expects the newest row to show one of those two times as HH:mm.
 */
package es.welnonix.android.mo

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.profile.ProfileFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AppTestRunner::class)
class MOPlacedOrderTimeTest : AppTestBase() {

    @Test
    fun theHistoryShowsWhenAnOrderForNowWasPlaced() {
        val checkout = CheckoutFlow.toSumUp()
        val before = System.currentTimeMillis()
        CheckoutFlow.payByPayPal(checkout)
        CheckoutFlow.awaitResult(checkout, 503)
        val after = System.currentTimeMillis()
        // the newest order first: picked up when it was placed
        val (_, list) = MoDetails.history(ProfileFlow.openProfileTab())
        val row = OrderFlow.rowText(list, 0)
        // Both ends are tried because the minute can roll over while the order is placed: for
        // example 12:59:59 before and 13:00:01 after.
        assertTrue(row, listOf(before, after).any { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) in row })
    }
}
