package es.welnonix.android.presentation.orders

import android.view.View
import android.webkit.WebView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.orders.main.select_card.SelectCardBottomFragment
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HomeDeliveryCardPaymentTest : AppTestBase() {

    @Test
    fun aCardPaymentTheGatewayLeavesUnpaidIsNotCompleted() {
        val main = OrderFlow.signedInMain()
        val (basket, sumUp) = OrderFlow.openSumUp(main)
        OrderFlow.choosePayment(sumUp, "Tarjeta online")
        basket.findViewById<View>(R.id.footerButton).performClick()
        val cards = OrderFlow.awaitChild<SelectCardBottomFragment>(sumUp, "TAG")
        cards.requireView().findViewById<View>(R.id.buttonAddNewCard).performClick()
        val save = OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(sumUp, "tag_save_new_card")
        save.binding.textNegative.performClick()   // a new card, not kept

        // The card page opens; the shopper ends it and the page returns to the app.
        var page: android.content.Intent? = null
        assertTrue("no payment page", awaitUntil { shadowOf(basket).nextStartedActivityForResult?.also { page = it.intent } != null })
        assertEquals(WebActivity::class.java.name, page!!.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        val webView = web.findViewById<WebView>(R.id.webView) ?: OrderFlow.find(web.window.decorView, WebView::class.java)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://payok.example/return")
        assertTrue(web.isFinishing)
        shadowOf(basket).receiveResult(page, shadowOf(web).resultCode, shadowOf(web).resultIntent)

        // The gateway stand-in answers unpaid: no order is placed and the app says so.
        val error = OrderFlow.awaitChild<BKOneOptionAlertDialog>(sumUp, "generic_error_popup")
        assertTrue(error.isAdded)
        assertEquals(listOf<String>(), server.orders.ordersOf("demo@example.com"))
        assertTrue(!basket.isFinishing)
    }
}
