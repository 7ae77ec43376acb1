package es.welnonix.android.presentation.orders.status

import android.content.Intent
import android.view.View
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.AppTestBase.Companion.server
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.widget.WidgetOrderBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps of the order status tests: an order placed from the launcher, and the screens it opens. */
object StatusFlow {

    /** From the launcher, an order of two products paid in cash on delivery; home gets the result. Returns its id at the server. */
    fun placeCashOrder(main: MainActivity): String {
        val (basket, sumUp) = OrderFlow.openSumUp(main)
        OrderFlow.choosePayment(sumUp, "Efectivo")
        basket.findViewById<View>(R.id.footerButton).performClick()
        assertTrue("order not finished", awaitUntil { basket.isFinishing })
        shadowOf(main).receiveResult(Intent(main, OrderMainActivity::class.java), shadowOf(basket).resultCode, shadowOf(basket).resultIntent)
        val placed = server.orders.ordersOf("demo@example.com")
        assertEquals(1, placed.size)
        return placed[0].substringBefore(' ')
    }

    /** The [cls] activity that [from] started (passing over others it started before), built and shown, with its controller. */
    fun <T : android.app.Activity> follow(from: android.app.Activity, cls: Class<T>): ActivityController<T> {
        var next: Intent? = null
        assertTrue("no ${cls.simpleName} started", awaitUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { next = it } != null })
        return Robolectric.buildActivity(cls, next).setup().visible()
    }

    /** Home's order bar, which shows the order's "see status", opens the status screen. */
    fun openStatusFromOrderBar(main: MainActivity): ActivityController<OrderStatusActivity> {
        val bar = main.findViewById<WidgetOrderBar>(R.id.orderBarWidget)
        assertTrue(awaitUntil { bar.isShown && OrderFlow.texts(bar).contains(main.getString(R.string.widget_order_bar_see_status)) })
        bar.getBinding().root.performClick()
        return follow(main, OrderStatusActivity::class.java)
    }

    /** How many of the four steps the status widget shows reached. */
    fun stepsReached(widget: WidgetOrderStatus): Int {
        val reached = widget.context.getColor(R.color.brown_grey)
        return listOf(R.id.textStep1, R.id.textStep2, R.id.textStep3, R.id.textStep4)
            .count { widget.findViewById<android.widget.TextView>(it).currentTextColor == reached }
    }

    fun statusFragment(status: OrderStatusActivity): OrderStatusFragment =
        status.supportFragmentManager.findFragmentById(R.id.fragmentOrderStatus) as OrderStatusFragment
}
