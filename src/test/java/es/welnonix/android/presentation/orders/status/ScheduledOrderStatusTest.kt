/*
 * Places an order for a later time slot, paid by a new card through a gateway that accepts any
 * positive amount. It then checks what shows the order is for later. The bottom sheet on home
 * shows the "later" text with no step progress, and the status screen shows the "later" body and
 * the slot's start time. After the activity is recreated, the sheet must come back with the same
 * content.
 */
package es.welnonix.android.presentation.orders.status

import android.content.Intent
import android.view.View
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.shoppingList.HomeDeliveryShoppingListFragment
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScheduledOrderStatusTest : AppTestBase() {

    @Test
    fun anOrderForLaterShowsItsSlotAndNoStepsYet() {
        val main = OrderFlow.signedInMain()
        val onboarding = OrderFlow.startOrderFromHome(main)
        val configuration = OrderFlow.startWithAddress(onboarding).requireView()
        // Tapping the scheduled-order row opens a time picker in a popup window, whose content is
        // taken from the latest popup below.
        configuration.findViewById<View>(R.id.layoutScheduledOrder).performClick()
        OrderFlow.tapPickerDone(shadowOf(onboarding.application).latestPopupWindow.contentView)
        // The start button for a scheduled order shows only once a slot has been chosen.
        assertTrue(awaitUntil { configuration.findViewById<View>(R.id.buttonStartScheduledOrder).isShown })
        configuration.findViewById<View>(R.id.buttonStartScheduledOrder).performClick()
        val cart = HomeDeliveryShoppingCart.getInstance()
        var product: Product? = null
        HomeDeliveryMenuManager.getInstance().getProductById(101, null).subscribe { p -> product = p }
        // The && waits for the product to load before adding it, and addProduct must then return
        // true.
        assertTrue(awaitUntil { product != null } && cart.addProduct(product))
        // The start of the chosen slot is copied into a calendar in the default time zone, so its
        // hour and minute match what the screen prints.
        val slotStart = Calendar.getInstance().apply { timeInMillis = cart.scheduleTimeInterval!!.startDate.timeInMillis }
        // Zero-padded hour and minute, so 9:05 gives "09:05", which is matched against the slot
        // text later.
        val start = String.format("%02d:%02d", slotStart[Calendar.HOUR_OF_DAY], slotStart[Calendar.MINUTE])

        val basket = OrderFlow.openBasket(main)
        OrderFlow.awaitFragment<HomeDeliveryShoppingListFragment>(basket, R.id.nav_host_order_main)
        // The basket's footer button leads on to the sum-up screen.
        basket.findViewById<View>(R.id.footerButton).performClick()
        // An order for later is paid online (a card the gateway takes, as a test only may say).
        server.orders.setGateway { _, amount -> amount > 0 }
        val sumUp = OrderFlow.awaitFragment<ShoppingSumUpFragment>(basket, R.id.nav_host_order_main)
        OrderFlow.payWithNewCard(basket, sumUp)
        // The failure message lists the server's orders, so a failed payment shows what, if
        // anything, was recorded.
        assertTrue("order not placed: ${server.orders.ordersOf("demo@example.com")}", awaitUntil(60) { basket.isFinishing })
        // The basket finishes with code 504, and home is handed that same code next, since
        // Robolectric does not pass it on by itself.
        assertEquals(504, shadowOf(basket).resultCode)
        shadowOf(main).receiveResult(Intent(main, OrderMainActivity::class.java), 504, null)

        // The sheet says the order is for later, without the steps.
        var sheet: OrderStatusBottomSheet? = null
        assertTrue(awaitUntil { (main.supportFragmentManager.findFragmentByTag("TAG") as? OrderStatusBottomSheet)?.takeIf { it.view != null }?.also { sheet = it } != null })
        assertEquals(main.getString(R.string.order_status_bottom_sheet_text_order_later), sheet!!.requireView().findViewById<TextView>(R.id.textViewBody1).text.toString())
        // An order for later shows no step progress in the sheet.
        assertFalse(sheet!!.requireView().findViewById<View>(R.id.statusProgress).isShown)

        // The status screen shows the slot and the "later" text.
        val status = StatusFlow.statusFragment(StatusFlow.openStatusFromOrderBar(main).get()).requireView()
        val body = status.findViewById<TextView>(R.id.textViewStatusBody)
        assertTrue(awaitUntil { body.text == main.getString(R.string.order_status_step1_body_later) })
        // The status screen shows the slot row only for a scheduled order.
        assertTrue(status.findViewById<View>(R.id.layoutScheduledOrder).isShown)
        val slot = status.findViewById<TextView>(R.id.textViewOrderSchedule).text.toString()
        assertTrue("$slot has no $start", slot.contains(start))

        // Turning the phone brings the sheet back as it was: for later, without the steps.
        main.recreate()
        // After recreate the old main reference still points to the destroyed activity, so the new
        // one is read from the shadow's private controller field.
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(main), "controller")
        // Identity is compared, so this waits for a new instance rather than an equal one.
        assertTrue("not recreated", awaitUntil { controller.get() !== main })
        // The sheet is looked up again in the new activity's fragment manager.
        assertTrue(awaitUntil { (controller.get().supportFragmentManager.findFragmentByTag("TAG") as? OrderStatusBottomSheet)?.takeIf { it.view != null }?.also { sheet = it } != null })
        assertEquals(main.getString(R.string.order_status_bottom_sheet_text_order_later), sheet!!.requireView().findViewById<TextView>(R.id.textViewBody1).text.toString())
        assertFalse(sheet!!.requireView().findViewById<View>(R.id.statusProgress).isShown)
    }
}
