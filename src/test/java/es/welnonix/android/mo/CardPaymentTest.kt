/*
 * Pays an order by a new card through the gateway's web page and checks that the order stays
 * unpaid until the server's gateway reports it paid. It reaches the sum-up with CheckoutFlow, adds
 * a card and opens the card page. It then ends that page by its return URL and hands the result
 * back to the basket by hand.
 */
package es.welnonix.android.mo

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belrabex.mo.R as MO
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CardPaymentTest : AppTestBase() {

    @Test
    fun byCardTheOrderWaitsUnpaidUntilTheGatewayPaysIt() {
        val checkout = CheckoutFlow.toSumUp()
        CheckoutFlow.choosePayment(checkout, MO.string.mobile_order_payment_method_online)
        CheckoutFlow.footer(checkout)
        val cards = OrderFlow.awaitChild<DialogFragment>(checkout.sumUp, "MobileOrderSelectCardBottomFragment")
        tapOnScreen(cards.requireView().findViewById(MO.id.buttonAddNewCard))
        tap(OrderFlow.awaitChild<DialogFragment>(cards, "tag_save_new_card").requireView().findViewById(MO.id.textPositive))

        // The card page shows the gateway's page; the shopper ends it and it returns to the sum-up.
        val page = CheckoutFlow.cardPage(checkout)
        // The card page is only recorded as a started intent, so the test builds that activity
        // itself from the intent's class name.
        val web = Robolectric.buildActivity(Class.forName(page.component!!.className) as Class<FragmentActivity>, page).setup().get()
        var webView: WebView? = null
        assertTrue("no web view", awaitUntil { web.findViewById<WebView>(MO.id.webView)?.also { webView = it } != null })
        val url = shadowOf(webView!!).lastLoadedUrl
        assertTrue(url, url.contains("/mo/gateway/card/"))
        // The order id is the last path segment of the gateway URL and is used to query the
        // server's order.
        val id = url.substringAfterLast('/').toLong()
        // Passing the gateway's return URL to the page's web client stands for the shopper
        // finishing on the gateway, which closes the page.
        shadowOf(webView!!).webViewClient.shouldOverrideUrlLoading(webView, "https://payok.gateway/return")
        assertTrue(web.isFinishing)
        shadowOf(checkout.activity).receiveResult(page, shadowOf(web).resultCode, shadowOf(web).resultIntent)

        // The stand-in gateway answers unpaid: the app keeps asking and the order stays unpaid.
        assertFalse(awaitUntil(3) { checkout.activity.isFinishing })
        assertEquals("CREATED", server.moCheckout.order(id)!!["status"])

        server.moCheckout.setGateway { _, _ -> true }
        // Once the gateway pays, the basket finishes with result code 503.
        CheckoutFlow.awaitResult(checkout, 503)
        assertEquals("PAID", server.moCheckout.order(id)!!["status"])
        // The kept card's last four digits come from the order id. For example, id 51234 gives
        // 51234 % 10000 = 1234 and "4000 00** **** 1234", while id 123 is padded to "0123".
        assertTrue("the new card is kept", server.profileOf("demo@example.com").contains("4000 00** **** " + "%04d".format(id % 10000)))
    }
}
