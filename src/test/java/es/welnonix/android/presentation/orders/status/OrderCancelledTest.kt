/*
 * Checks that when the server cancels an order while its status screen is open, the screen closes
 * with result code 4 and the stored current order is cleared. Home, handed that result, then shows
 * a one-button alert with the cancelled-order text.
 */
package es.welnonix.android.presentation.orders.status

import android.content.Intent
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.orders.OrderFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OrderCancelledTest : AppTestBase() {

    @Test
    fun aCancelledOrderClosesTheStatusScreenAndHomeSaysSo() {
        val main = OrderFlow.signedInMain()
        val id = StatusFlow.placeCashOrder(main)
        val controller = StatusFlow.openStatusFromOrderBar(main)
        val status = controller.get()
        val title = StatusFlow.statusFragment(status).requireView().findViewById<TextView>(R.id.textViewStatusTitle)
        // The screen must first show step one, so the cancellation below is seen by a screen that
        // had already loaded the live order.
        assertTrue(awaitUntil { title.text == main.getString(R.string.order_status_step1_title) })

        server.orders.cancel(id)
        // Pausing and resuming makes the status screen ask the server again, and that is when it
        // learns of the cancellation.
        controller.pause().resume()
        assertTrue(awaitUntil { status.isFinishing })
        // Home is handed this same code below.
        assertEquals(4, shadowOf(status).resultCode)
        assertNull(UserSelectionsManager(BKApplication.getBKPreferences()).currentOrderOidHD)

        // Robolectric does not pass results between activities, so home is handed the status
        // screen's code by hand, with no data intent.
        shadowOf(main).receiveResult(Intent(main, OrderStatusActivity::class.java), 4, null)
        var error: BKOneOptionAlertDialog? = null
        // The lambda both tests and stores: the dialog is kept in error only once it has a view,
        // so the texts read below exist.
        assertTrue(awaitUntil { (main.supportFragmentManager.findFragmentByTag("TAG") as? BKOneOptionAlertDialog)?.takeIf { it.view != null }?.also { error = it } != null })
        assertTrue(OrderFlow.texts(error!!.requireView()).contains(main.getString(R.string.error_order_cancelled)))
    }
}
