package es.welnonix.android.presentation.orders

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.mo.MoFlow
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.sumup.repeat_sheet.RepeatOrderMismatchedProductsBottomSheet
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.profile.ProfileFlow
import es.welnonix.android.presentation.profile.orderhistory.list.OrderHistoryHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class HomeDeliveryRepeatOrderTest : AppTestBase() {

    @Test
    fun repeatAPastOrderFromTheHistoryIntoTheBasket() {
        val main = ProfileFlow.openProfileTab()
        val history = ProfileFlow.openSection(main, R.id.sectionViewHistoric)
        val host = ProfileFlow.awaitScreen<OrderHistoryHostFragment>(history)
        val orders = host.requireView().findViewById<RecyclerView>(R.id.recyclerOrderHistory)
        assertTrue(awaitUntil { orders.adapter?.itemCount == 2 })
        ProfileFlow.clickRow(orders, 1, R.id.buttonRepeatOrder)   // 20 Nov: a Menú Whopper and nuggets
        assertTrue(awaitUntil { history.isFinishing })
        shadowOf(main).receiveResult(history.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)

        // Delivered now to the user's address: the order's products still on the menu go into the cart.
        val onboarding = Robolectric.buildActivity(OrderOnboardingActivity::class.java,
            MoFlow.started(main, OrderOnboardingActivity::class.java.name)).setup().visible().get()
        val configuration = OrderFlow.startWithAddress(onboarding)
        configuration.requireView().findViewById<View>(R.id.layoutOrderNow).performClick()
        configuration.requireView().findViewById<View>(R.id.buttonStartOrderNow).performClick()
        assertTrue(awaitUntil { onboarding.isFinishing })
        shadowOf(main).receiveResult(onboarding.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the menu tab takes the order's extras a moment later

        // The menu hands on to the basket: the nuggets, and word that the menu is no longer offered.
        val basket = Robolectric.buildActivity(OrderMainActivity::class.java,
            MoFlow.started(main, OrderMainActivity::class.java.name)).setup().visible().get()
        val list = OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerShoppingList)
        assertTrue(awaitUntil { OrderFlow.rowCount(rows) == 1 })
        assertTrue(OrderFlow.rowText(rows, 0), OrderFlow.rowText(rows, 0).contains("Nuggets x6"))
        assertEquals(listOf("Nuggets x6" to 1), HomeDeliveryShoppingCart.getInstance().products.map { it.name to it.quantity })
        var sheet: RepeatOrderMismatchedProductsBottomSheet? = null
        assertTrue(awaitUntil { (basket.supportFragmentManager.findFragmentByTag("TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET") as? RepeatOrderMismatchedProductsBottomSheet)
            ?.takeIf { it.view != null }?.also { sheet = it } != null })
        val unmatched = sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerMismatchedProducts)
        assertTrue(awaitUntil { OrderFlow.rowCount(unmatched) == 1 })
        assertTrue(OrderFlow.rowText(unmatched, 0), OrderFlow.rowText(unmatched, 0).contains("Menú Whopper"))
    }
}
