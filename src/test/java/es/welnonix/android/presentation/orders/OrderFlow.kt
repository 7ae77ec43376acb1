package es.welnonix.android.presentation.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.select_card.SelectCardBottomFragment
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import es.welnonix.android.presentation.orders.main.sumup.payment.OrderPaymentSelectionBottomFragment
import es.welnonix.android.presentation.orders.main.widget.WidgetOrderBar
import es.welnonix.android.presentation.orders.onboarding.results.AddressResultsFragment
import es.welnonix.android.presentation.orders.onboarding.location.AddressLocationFragment
import es.welnonix.android.presentation.orders.onboarding.search.SearchAddressFragment
import es.welnonix.android.presentation.profile.address.edit.cities.CityListBottomFragment
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.homeDelivery.HomeDeliveryOnboardingFragment
import es.welnonix.android.presentation.orders.onboarding.select.homeDelivery.HomeDeliveryOnboardingConfigurationFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.mo.MoFlow
import es.welnonix.android.presentation.profile.ProfileFlow
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the ordering tests: from the launcher to the ordering screens, as a signed-in user. */
object OrderFlow {

    fun signedInMain(): MainActivity {
        if (System.getenv("ORDERS_DEBUG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out
            System.setProperty("bk.stub.log", "true")
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler { it.printStackTrace(System.out) }
        }
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        return Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().visible().get()
    }

    /** The activity [from] started last, built and shown. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        assertTrue("no ${cls.simpleName} started", awaitUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null })
        assertTrue("started ${next?.component?.className}", next?.component?.className == cls.name)
        return Robolectric.buildActivity(cls, next).setup().visible().get()
    }

    /** Home's "order now" opens the ordering onboarding. */
    fun startOrderFromHome(main: MainActivity): OrderOnboardingActivity {
        assertTrue(awaitUntil { main.findViewById<View>(R.id.buttonOrderNow)?.isShown == true })
        main.findViewById<View>(R.id.buttonOrderNow).performClick()
        return follow(main, OrderOnboardingActivity::class.java)
    }

    /** On the channel screen, the home delivery toggle's button leads to the address list. */
    fun chooseHomeDelivery(onboarding: OrderOnboardingActivity): HomeDeliveryOnboardingFragment {
        val select = awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        select.requireView().findViewById<View>(R.id.toggleHomeDelivery).findViewById<View>(R.id.buttonToggleSelect).performClick()
        return awaitFragment(onboarding, R.id.nav_host_order_oboarding)
    }

    /** Chooses home delivery and the user's address at [row], and taps start. */
    fun tapStartAtAddress(onboarding: OrderOnboardingActivity, row: Int = 0) {
        val hd = chooseHomeDelivery(onboarding)
        val list = hd.requireView().findViewById<RecyclerView>(R.id.recyclerViewHomeDeliveryAddresses)
        assertTrue(awaitUntil { rowCount(list) >= 2 })
        if (!list.findViewHolderForAdapterPosition(row)!!.itemView.isSelected) clickRow(list, row)
        assertTrue(awaitUntil { hd.requireView().findViewById<View>(R.id.buttonStartOrder).isEnabled })
        hd.requireView().findViewById<View>(R.id.buttonStartOrder).performClick()
    }

    /** Chooses the user's address at [row] and starts the order: the restaurant for it is loaded. */
    fun startWithAddress(onboarding: OrderOnboardingActivity, row: Int = 0): HomeDeliveryOnboardingConfigurationFragment {
        tapStartAtAddress(onboarding, row)
        return awaitFragment(onboarding, R.id.nav_host_order_oboarding)
    }

    /** From the launcher to an order started now (or [later], at the picker's first slot) at the seeded address, with two products of the menu in the cart. */
    fun orderNowWithProducts(main: MainActivity, later: Boolean = false): OrderOnboardingActivity {
        val onboarding = startOrderFromHome(main)
        val configuration = startWithAddress(onboarding).requireView()
        if (later) {
            AppTestBase.tapOnScreen(configuration.findViewById(R.id.layoutScheduledOrder))
            tapPickerDone(shadowOf(onboarding.application).latestPopupWindow.contentView)
            assertTrue(awaitUntil { configuration.findViewById<View>(R.id.buttonStartScheduledOrder).isShown })
            configuration.findViewById<View>(R.id.buttonStartScheduledOrder).performClick()
        } else {
            configuration.findViewById<View>(R.id.layoutOrderNow).performClick()
            configuration.findViewById<View>(R.id.buttonStartOrderNow).performClick()
        }
        assertTrue(onboarding.isFinishing)
        val menu = HomeDeliveryMenuManager.getInstance()
        val cart = HomeDeliveryShoppingCart.getInstance()
        for (id in listOf(101, 103)) {   // Whopper, Patatas Clásicas
            var product: Product? = null
            menu.getProductById(id, null).subscribe { p -> product = p }
            assertTrue(awaitUntil { product != null })
            assertTrue(cart.addProduct(product))
        }
        return onboarding
    }

    /** The order bar's tap opens the basket. */
    fun openBasket(main: MainActivity): OrderMainActivity {
        val bar = main.findViewById<WidgetOrderBar>(R.id.orderBarWidget)
        assertTrue("order bar", awaitUntil { bar.isInProgress() })
        main.onWidgetClicked()
        return follow(main, OrderMainActivity::class.java)
    }

    /** From the launcher to the sum-up of a basket with two products, for now or [later]. */
    fun openSumUp(main: MainActivity, later: Boolean = false): Pair<OrderMainActivity, ShoppingSumUpFragment> {
        orderNowWithProducts(main, later)
        val basket = openBasket(main)
        awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        basket.findViewById<View>(R.id.footerButton).performClick()
        return basket to awaitFragment(basket, R.id.nav_host_order_main)
    }

    /** From the launcher to a new card paid online (an order for now or [later]): the card page opens, the shopper ends it and it returns to the basket. */
    fun payOnlineWithNewCard(later: Boolean = false): Pair<OrderMainActivity, ShoppingSumUpFragment> {
        val (basket, sumUp) = openSumUp(signedInMain(), later)
        payWithNewCard(basket, sumUp)
        return basket to sumUp
    }

    /** The sum-up's order paid online with a new card, not kept, on the card page; returns the page. */
    fun payWithNewCard(basket: OrderMainActivity, sumUp: ShoppingSumUpFragment): String {
        choosePayment(sumUp, "Tarjeta online")
        basket.findViewById<View>(R.id.footerButton).performClick()
        val cards = awaitChild<SelectCardBottomFragment>(sumUp, "TAG")
        cards.requireView().findViewById<View>(R.id.buttonAddNewCard).performClick()
        val save = awaitChild<BKTwoOptionsAlertDialog>(sumUp, "tag_save_new_card")
        save.binding.textNegative.performClick()   // a new card, not kept
        return payOnCardPage(basket)
    }

    /** The card page opens at the gateway's address; the shopper taps its "pay" link and the page returns to the basket. Returns the page. */
    fun payOnCardPage(basket: OrderMainActivity): String {
        var page: Intent? = null
        assertTrue("no payment page", awaitUntil {
            // what the basket started for a result before the payment page is passed over
            shadowOf(basket).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == WebActivity::class.java.name }?.also { page = it } != null
        })
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        val webView = web.findViewById<WebView>(R.id.webView) ?: find(web.window.decorView, WebView::class.java)!!
        val html = java.net.URL(shadowOf(webView).lastLoadedUrl).readText()
        assertTrue(html, html.contains("Pago con tarjeta"))
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1])
        assertTrue(web.isFinishing)
        shadowOf(basket).receiveResult(page, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        return html
    }

    /**
     * From the launcher to a PayPal payment: the app opens the PayPal page in a Custom Tab, the shopper pays
     * there and the page's return link brings the basket back (onNewIntent).
     */
    fun payWithPayPal(): Pair<OrderMainActivity, ShoppingSumUpFragment> {
        installCustomTabsBrowser()
        val main = signedInMain()
        orderNowWithProducts(main)
        assertTrue("order bar", awaitUntil { main.findViewById<WidgetOrderBar>(R.id.orderBarWidget).isInProgress() })
        main.onWidgetClicked()
        var started: Intent? = null
        assertTrue(awaitUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null })
        val controller = Robolectric.buildActivity(OrderMainActivity::class.java, started).setup().visible()
        val basket = controller.get()
        awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        basket.findViewById<View>(R.id.footerButton).performClick()
        val sumUp = awaitFragment<ShoppingSumUpFragment>(basket, R.id.nav_host_order_main)
        choosePayment(sumUp, "PayPal")
        basket.findViewById<View>(R.id.footerButton).performClick()

        var tab: Intent? = null
        assertTrue("no PayPal page", awaitUntil { shadowOf(basket).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { tab = it } != null })
        assertEquals("browser.example", tab!!.`package`)
        controller.pause().stop()   // the browser covers the app
        val page = java.net.URL(tab!!.dataString).readText()
        val paid = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]   // the page's "pay" link

        // The browser opens the link: the package manager resolves it to the app's activity, which is started.
        val context = BKApplication.getAppContext()
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(paid)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = context.packageManager.resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        assertEquals(OrderMainActivity::class.java.name, resolved?.name)
        assertTrue(resolved!!.exported)
        context.startActivity(Intent(link).setClassName(resolved.packageName, resolved.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val back = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.data == link.data }
        // OrderMainActivity is singleTop and on top of its task: Android hands it the link through onNewIntent.
        controller.newIntent(back).restart().start().resume()
        return basket to sumUp
    }

    /** A browser that offers Custom Tabs, as the PayPal page needs one. */
    fun installCustomTabsBrowser() {
        val pm = shadowOf(BKApplication.getAppContext().packageManager)
        val activity = android.content.ComponentName("browser.example", "browser.example.Browser")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        val service = android.content.ComponentName("browser.example", "browser.example.CustomTabs")
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, android.content.IntentFilter(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
    }

    /** Opens the sum-up's payment-method sheet and taps the method [name] in it, as a person does. */
    fun choosePayment(sumUp: ShoppingSumUpFragment, name: String) {
        sumUp.requireView().findViewById<View>(R.id.itemPaymentMethodRootView).performClick()
        val methods = awaitChild<OrderPaymentSelectionBottomFragment>(sumUp, "BOTTOM_SHEET_SUMUP_PEYMENT_METHODS")
        tapRowWithText(methods.requireView().findViewById(R.id.recyclerPaymentMethod), name)
    }

    /** In the delivery-time picker popup, the day and time wheels show a slot (the day wheel turned to the next day when today has none left); the time wheel swiped [slot] rows on, Hecho takes it, as a person taps it. */
    fun tapPickerDone(picker: View, slot: Int = 0) {
        val done = picker.findViewById<TextView>(R.id.textViewDone)
        assertTrue("picker not laid out", awaitUntil { done.height > 0 })
        val wheels = picker.findViewById<View>(R.id.intervalPicker)
        AppTestBase.assertOnScreen(wheels)
        val timeShown = { texts(wheels).any { Regex("\\d{2}:\\d{2}").containsMatchIn(it) } }
        if (!timeShown()) {   // today has no slot left (late at night): a person turns the day wheel on to the next day, whose times fill the time wheel
            val days = find(picker.findViewById(R.id.left_picker), RecyclerView::class.java)!!
            days.smoothScrollBy(0, days.getChildAt(0).height)
            awaitUntil(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); days.scrollState == RecyclerView.SCROLL_STATE_IDLE && timeShown() }
        }
        assertTrue("no time on the wheels", timeShown())
        val times = find(picker.findViewById(R.id.right_picker), RecyclerView::class.java)!!
        times.scrollBy(0, slot * times.getChildAt(0).height)
        AppTestBase.tapOnScreen(done)
    }

    /** Taps the row of [list] that shows [text], once the list has laid it out in its window, as a person does. */
    fun tapRowWithText(list: RecyclerView, text: String) = AppTestBase.tapOnScreen(rowOnScreen(list, text))

    /** The row of [list] that shows [text], as the list lays it out in its window (not laid out again). */
    fun rowOnScreen(list: RecyclerView, text: String): View {
        var row: View? = null
        assertTrue("no row $text", awaitUntil {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.height > 0 && texts(it).any { t -> text in t } }
            row != null
        })
        return row!!
    }

    fun current(activity: FragmentActivity, hostId: Int): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        host.childFragmentManager.executePendingTransactions()
        return host.childFragmentManager.primaryNavigationFragment
    }

    inline fun <reified F : Fragment> awaitFragment(activity: FragmentActivity, hostId: Int): F {
        var found: F? = null
        assertTrue("no ${F::class.java.simpleName}, at ${current(activity, hostId)} with ${current(activity, hostId)?.childFragmentManager?.fragments}",
            awaitUntil { (current(activity, hostId) as? F)?.takeIf { it.isResumed && it.view != null }?.also { found = it } != null })
        return found!!
    }

    inline fun <reified F : Fragment> awaitChild(parent: Fragment, tag: String): F {
        var found: F? = null
        assertTrue("no $tag", awaitUntil { (parent.childFragmentManager.findFragmentByTag(tag) as? F)?.takeIf { it.view != null }?.also { found = it } != null })
        return found!!
    }

    /** Lays the list out and clicks the row at [position] once rows are there. */
    fun clickRow(list: RecyclerView, position: Int) {
        assertTrue("no row $position", awaitUntil { layout(list); (list.adapter?.itemCount ?: 0) > position && list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    fun rowCount(list: RecyclerView): Int {
        layout(list)
        return list.adapter?.itemCount ?: 0
    }

    fun rowText(list: RecyclerView, position: Int): String {
        layout(list)
        return texts(list.findViewHolderForAdapterPosition(position)!!.itemView).joinToString(" | ")
    }

    /** The texts of the shown TextViews under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <V : View> find(view: View, cls: Class<V>): V? = when {
        cls.isInstance(view) -> cls.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), cls) }.firstOrNull()
        else -> null
    }

    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight.coerceAtLeast(1))
    }

    fun openNewAddress(): Pair<OrderOnboardingActivity, SearchAddressFragment> {
        val onboarding = OrderFlow.startOrderFromHome(OrderFlow.signedInMain())
        val hd = OrderFlow.chooseHomeDelivery(onboarding)
        val addresses = hd.requireView().findViewById<RecyclerView>(R.id.recyclerViewHomeDeliveryAddresses)
        assertTrue(awaitUntil { OrderFlow.rowCount(addresses) == 5 })   // the four seeded addresses and "new address"
        OrderFlow.clickRow(addresses, 4)
        return onboarding to OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding)
    }

    /** Types the address, picks the city, searches, looks at the first result's location and takes it. */
    fun fillAndSearch(search: SearchAddressFragment, street: String, number: String, zip: String, city: Int = 0) {
        val view = search.requireView()
        view.findViewById<EditText>(R.id.inputStreet).setText(street)
        view.findViewById<EditText>(R.id.inputStreetNumber).setText(number)
        view.findViewById<EditText>(R.id.inputPostcode).setText(zip)
        view.findViewById<EditText>(R.id.inputCity).performClick()
        val cities = OrderFlow.awaitChild<CityListBottomFragment>(search, "cityListFragmentTag")
        OrderFlow.clickRow(cities.requireView().findViewById(R.id.rvCityList), city)

        view.findViewById<TextView>(R.id.btnSearchAction).performClick()
        val results = OrderFlow.awaitChild<AddressResultsFragment>(search, "TAG")
        val rows = results.requireView().findViewById<RecyclerView>(R.id.recyclerAddresses)
        assertTrue(awaitUntil { rowCount(rows) > 0 })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btLocation).performClick()
        val location = awaitChild<AddressLocationFragment>(results, "TAG")
        location.requireView().findViewById<View>(R.id.btBack).performClick()
        clickRow(rows, 0)
    }

    /** Repeats the history's order at [row], delivered now to the user's address: the basket opens with its list. */
    fun repeatFromHistory(row: Int): Pair<OrderMainActivity, RecyclerView> {
        val main = ProfileFlow.openProfileTab()
        val history = ProfileFlow.openSection(main, R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(history)
        val orders = host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)
        assertTrue(awaitUntil { orders.adapter?.itemCount == 2 })
        ProfileFlow.clickRow(orders, row, R.id.buttonRepeatOrder)
        assertTrue(awaitUntil { history.isFinishing })
        shadowOf(main).receiveResult(history.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)

        val onboarding = Robolectric.buildActivity(OrderOnboardingActivity::class.java,
            MoFlow.started(main, OrderOnboardingActivity::class.java.name)).setup().visible().get()
        val configuration = OrderFlow.startWithAddress(onboarding)
        configuration.requireView().findViewById<View>(R.id.layoutOrderNow).performClick()
        configuration.requireView().findViewById<View>(R.id.buttonStartOrderNow).performClick()
        assertTrue(awaitUntil { onboarding.isFinishing })
        shadowOf(main).receiveResult(onboarding.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))   // the menu tab takes the order's extras a moment later

        // The menu hands on to the basket.
        val basket = Robolectric.buildActivity(OrderMainActivity::class.java,
            MoFlow.started(main, OrderMainActivity::class.java.name)).setup().visible().get()
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        return basket to list.requireView().findViewById(R.id.recyclerShoppingList)
    }
}
