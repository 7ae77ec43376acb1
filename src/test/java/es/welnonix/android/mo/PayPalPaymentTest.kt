package es.welnonix.android.mo

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belrabex.mo.R as MO
import com.google.android.material.textfield.TextInputLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PayPalPaymentTest : AppTestBase() {

    @Test
    fun byPayPalTheCustomTabReturnsThroughTheAppsLinkAndTheOrderIsProcessed() {
        val checkout = CheckoutFlow.toSumUp()
        val id = CheckoutFlow.payByPayPal(checkout)
        val result = CheckoutFlow.awaitResult(checkout, 503)
        assertEquals(id.toInt(), result.getIntExtra("arg_order_success_id", -1))
        assertEquals("PAID", server.moCheckout.order(id)!!["status"])
        assertEquals("PAYPAL", server.moCheckout.order(id)!!["payment_method"])
    }
}
