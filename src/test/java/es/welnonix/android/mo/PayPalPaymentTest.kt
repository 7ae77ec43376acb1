/*
 * Pays an order through PayPal and checks that result 503 carries the same order id. It also
 * checks that the server marks the order PAID with method PAYPAL.
 */
package es.welnonix.android.mo

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The qualifiers fix a 360×640 dp screen for this test.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PayPalPaymentTest : AppTestBase() {

    @Test
    fun byPayPalTheCustomTabReturnsThroughTheAppsLinkAndTheOrderIsProcessed() {
        val checkout = CheckoutFlow.toSumUp()
        val id = CheckoutFlow.payByPayPal(checkout)
        val result = CheckoutFlow.awaitResult(checkout, 503)
        // The id comes back as a Long, while the result's extra is an Int, hence toInt.
        assertEquals(id.toInt(), result.getIntExtra("arg_order_success_id", -1))
        assertEquals("PAID", server.moCheckout.order(id)!!["status"])
        assertEquals("PAYPAL", server.moCheckout.order(id)!!["payment_method"])
    }
}
