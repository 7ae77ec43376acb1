package es.welnonix.android.mo

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpFragment
import com.belrabex.mo.ux.menu.MobileOrderingMenuFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import com.belrabex.mo.ux.ordering.webview.MobileOrderingWebActivity
import org.robolectric.RuntimeEnvironment
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.belrabex.mo.R as MO

/** Shared steps of the mobile-ordering checkout tests: from the launcher to the sum-up, payment, promo codes. */
object CheckoutFlow {


    class Checkout(val main: MainActivity, val basketIntent: Intent, val basket: ActivityController<FragmentActivity>, val sumUp: MobileShoppingSumUpFragment) {
        val activity: FragmentActivity get() = basket.get()
    }

    /** A Whopper from the menu into the basket, the basket from the order bar, and the basket's footer: the sum-up. */
    fun toSumUp(start: Pair<MainActivity, MobileOrderingMenuFragment> = MoFlow.toMenu()): Checkout {
        val (main, menu) = start
        tap(MoFlow.rowWith(MoFlow.page(menu, 0), "Whopper"))
        val intent = MoFlow.started(main, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        val details = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().visible().get()
        assertTrue(awaitUntil { details.findViewById<View>(MO.id.footerButton)?.isShown == true })
        tap(details.findViewById(MO.id.footerButton))
        assertTrue(awaitUntil { details.isFinishing })
        shadowOf(main).receiveResult(intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        val bar = main.findViewById<View>(es.welnonix.android.R.id.orderBarWidget)
        assertTrue("no order bar", awaitUntil { bar.isShown })
        tap((bar as android.view.ViewGroup).getChildAt(0))
        val basketIntent = MoFlow.started(main, "com.belrabex.mo.ux.ordering.MobileOrderingActivity")
        val basket = Robolectric.buildActivity(Class.forName(basketIntent.component!!.className) as Class<FragmentActivity>, basketIntent).setup().visible()
        val list = basket.get().findViewById<RecyclerView>(MO.id.recyclerShoppingList)
        assertTrue("empty basket", awaitUntil { OrderFlow.rowCount(list) > 0 })
        tap(basket.get().findViewById(MO.id.footerButton))
        return Checkout(main, basketIntent, basket, OrderFlow.awaitFragment(basket.get(), MO.id.nav_host_order_main))
    }

    /** The payment row of the sum-up opens the sheet; the row of [method] in it is tapped as a person taps it. */
    fun choosePayment(checkout: Checkout, method: Int) {
        AppTestBase.tapOnScreen(checkout.sumUp.requireView().findViewById(MO.id.itemPaymentMethodRootView))
        val sheet = OrderFlow.awaitChild<DialogFragment>(checkout.sumUp, "tag_dialog_fragment_sumup_payment_methods")
        AppTestBase.tapOnScreen(shownRow(sheet.requireView().findViewById(MO.id.recyclerPaymentMethod), checkout.activity.getString(method)))
        assertTrue(awaitUntil { checkout.sumUp.requireView().findViewById<TextView>(MO.id.textActionTitle).text == checkout.activity.getString(method) })
    }

    /** The row of [list] showing [text], as the sheet lays it out on screen (the list is not measured again). */
    fun shownRow(list: RecyclerView, text: String): View {
        var row: View? = null
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue("no row $text shown", awaitUntil { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(text) } }?.also { row = it } != null })
        return row!!
    }

    /** Types [code] in the promo sheet and sends it; answers the sheet. */
    fun redeem(checkout: Checkout, code: String): DialogFragment {
        val sumUp = checkout.sumUp
        if (sumUp.childFragmentManager.findFragmentByTag("TAG_PROMO_CODE")?.isAdded != true) tap(sumUp.requireView().findViewById(MO.id.textPromoCode))
        val sheet = OrderFlow.awaitChild<DialogFragment>(sumUp, "TAG_PROMO_CODE")
        Thread.sleep(900)   // the shopper types the code: the send button takes no second tap within 800 ms
        sheet.requireView().findViewById<EditText>(MO.id.ediTextPromoCode).setText(code)
        tap(sheet.requireView().findViewById(MO.id.btNext))
        return sheet
    }

    fun footer(checkout: Checkout) = tap(checkout.activity.findViewById(MO.id.footerButton))

    /** Picks the saved card ending in [ending] in the card sheet the footer opens, and confirms it. */
    fun paySavedCard(checkout: Checkout, ending: String) {
        choosePayment(checkout, MO.string.mobile_order_payment_method_online)
        footer(checkout)
        val cards = OrderFlow.awaitChild<DialogFragment>(checkout.sumUp, "MobileOrderSelectCardBottomFragment")
        AppTestBase.tapOnScreen(shownRow(cards.requireView().findViewById(MO.id.recyclerCreditCards), ending))
        tap(OrderFlow.awaitChild<DialogFragment>(cards, "TAG_USE_CARD").requireView().findViewById(MO.id.textPositive))
    }

    /** The card page the sum-up opened, and the order id in its payment URL. */
    fun cardPage(checkout: Checkout): Intent {
        var page: Intent? = null
        assertTrue("no card page", awaitUntil { generateSequence { shadowOf(checkout.activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == MobileOrderingWebActivity::class.java.name }?.also { page = it.intent } != null })
        return page!!
    }

    /**
     * PayPal from the sum-up: the order waits unpaid while the shopper is at PayPal in a Custom Tab of the
     * device's browser; PayPal (made to pay by the test) then opens the app's return link. Answers the order id.
     */
    fun payByPayPal(checkout: Checkout): Long {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        val tabs = ComponentName("org.example.browser", "org.example.browser.Tabs")
        pm.addServiceIfNotPresent(tabs)
        pm.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))

        choosePayment(checkout, MO.string.mobile_order_payment_method_paypal)
        footer(checkout)
        var found: Intent? = null
        assertTrue("no custom tab", awaitUntil { generateSequence { shadowOf(checkout.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { found = it } != null })
        val tab = found!!
        assertEquals("org.example.browser", tab.`package`)
        assertTrue(tab.data.toString(), tab.data.toString().contains("/mo/gateway/paypal/"))
        val id = tab.data.toString().substringAfterLast('/').toLong()
        assertEquals("CREATED", AppTestBase.server.moCheckout.order(id)!!["status"])

        AppTestBase.server.moCheckout.setGateway { _, _ -> true }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(AppTestBase.server.moCheckout.order(id)!!["return_url_ok"] as String))
        checkout.basket.pause().newIntent(back).resume()
        return id
    }

    /** As MoFlow.toBasket, but answers the basket's controller, so the basket can be paused and resumed as the user leaves and comes back. */
    fun basket(main: MainActivity, details: MoFlow.Details): ActivityController<FragmentActivity> {
        shadowOf(main).receiveResult(details.intent, shadowOf(details.activity).resultCode, shadowOf(details.activity).resultIntent)
        val bar = main.findViewById<View>(es.welnonix.android.R.id.orderBarWidget)
        assertTrue("no order bar", awaitUntil { bar.isShown })
        tap((bar as android.view.ViewGroup).getChildAt(0))
        val intent = MoFlow.started(main, "com.belrabex.mo.ux.ordering.MobileOrderingActivity")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().visible()
    }

    /**
     * The basket's loyalty offer bought with crowns, then taken into the order through the product screen in offer mode;
     * with the basket's [controller], the basket pauses under that screen and resumes when it closes.
     */
    fun takeOffer(basket: FragmentActivity, controller: ActivityController<FragmentActivity>? = null, user: String = "demo@example.com") {
        val offers = basket.findViewById<RecyclerView>(MO.id.rvOffers)
        assertTrue("no offers", awaitUntil { OrderFlow.rowCount(offers) > 0 })
        tap(offers.row(0).findViewById(MO.id.tvButtonProductAction))
        assertTrue(awaitUntil { AppTestBase.server.offers.activeOffers(user).isNotEmpty() })
        // the carousel reloads: the row's button turns from activate to add once the offer is the user's
        val add = basket.getString(MO.string.promotions_offer_button_add)
        assertTrue(awaitUntil { OrderFlow.rowCount(offers) > 0 && offers.row(0).findViewById<TextView>(MO.id.tvButtonProductAction).text == add })
        tap(offers.row(0).findViewById(MO.id.tvButtonProductAction))
        val intent = MoFlow.started(basket, "com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity")
        controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val details = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().visible().get()
        assertTrue(awaitUntil { details.findViewById<View>(MO.id.footerButton)?.isShown == true })
        tap(details.findViewById(MO.id.footerButton))
        assertTrue(awaitUntil { details.isFinishing })
        controller?.resume()
    }

    fun awaitResult(checkout: Checkout, code: Int): Intent {
        assertTrue("order not placed", awaitUntil(60) { checkout.activity.isFinishing })
        assertEquals(code, shadowOf(checkout.activity).resultCode)
        return shadowOf(checkout.activity).resultIntent
    }
}
