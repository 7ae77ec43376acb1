/*
 * Follows an order from payment to review. A PayPal payment ends with result 503, which carries
 * the order id. MainActivity then shows a success sheet, and a review notification later opens the
 * app on a rating sheet. Submitting that sheet stores the rating on the server's order.
 */
package es.welnonix.android.mo

import android.content.Intent
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belrabex.mo.R as MO
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class OrderSuccessTest : AppTestBase() {

    /**
     * Reads the order the test server recorded; the !! fails the test when the server has no order
     * with that id.
     */
    private fun order(id: Long) = server.moCheckout.order(id)!!

    @Test
    fun theSuccessSheetFollowsThePlacedOrderAndTheOrderIsRated() {
        val checkout = CheckoutFlow.toSumUp()
        CheckoutFlow.payByPayPal(checkout)
        val result = CheckoutFlow.awaitResult(checkout, 503)
        // -1 is what a missing extra gives, and it would make every later server lookup fail.
        val id = result.getIntExtra("arg_order_success_id", -1)
        // The 503 result and its intent are handed back to MainActivity by hand, and the success
        // sheet follows from it.
        shadowOf(checkout.main).receiveResult(checkout.basketIntent, 503, result)
        var sheet: DialogFragment? = null
        // A sheet counts only once its view exists, so the reads below have a view to search.
        assertTrue("no success sheet", awaitUntil {
            (checkout.main.supportFragmentManager.findFragmentByTag("tag_order_success_bottom_sheet") as? DialogFragment)?.takeIf { it.view != null }?.also { sheet = it } != null
        })
        val shown = sheet!!.requireView()
        assertEquals(checkout.main.getString(MO.string.order_placed_title_mobile_ordering_pickup_now), shown.findViewById<TextView>(MO.id.tvTitle).text.toString())
        // These five stars stay on the success sheet; the server's rating has to come from the
        // rating sheet instead.
        shown.findViewById<RatingBar>(MO.id.rbStars).rating = 5f

        // The order's review notification opens the app on the rating sheet.
        val notification = Intent(checkout.main, WalkthroughIntroActivity::class.java).putExtra("sec", "order-review").putExtra("order_id", id.toString())
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, notification).setup().get()
        // The launcher passes the user on through an intent, and that intent is what builds the
        // MainActivity that should show the rating sheet.
        val main = Robolectric.buildActivity(MainActivity::class.java, MoFlow.started(launcher, MainActivity::class.java.name)).setup().visible().get()
        var rating: DialogFragment? = null
        assertTrue("no rating sheet", awaitUntil {
            (main.supportFragmentManager.findFragmentByTag("RATING_BOTTOM_SHEET") as? DialogFragment)?.takeIf { it.view != null }?.also { rating = it } != null
        })
        // This rbStars comes from the app's R, not from the library's MO used on the success
        // sheet.
        rating!!.requireView().findViewById<RatingBar>(es.welnonix.android.R.id.rbStars).rating = 4f
        tap(rating!!.requireView().findViewById(es.welnonix.android.R.id.btSubmitHigh))
        assertTrue("no review", awaitUntil { order(id.toLong())["review"] != null })
        // Expecting 4 proves that the rating sheet's value was sent, not the 5 set earlier.
        assertEquals(4, (order(id.toLong())["review"] as Map<*, *>)["rating"])
    }
}
