/*
 * Starts a group order, opens the owner's basket with two products, and cancels through the
 * more-options sheet and its confirmation. It then checks that the basket closes with result code
 * 700, the cart is empty, and the server's record of the group reads cancelled.
 */
package es.welnonix.android.presentation.orders

import android.view.View
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GroupOrderCancelTest : AppTestBase() {

    @Test
    fun cancellingTheGroupOrderEndsItOnTheServer() {
        val (main, sheet) = GroupOrderFlow.startGroupOrder()
        val basket = GroupOrderFlow.ownerBasket(main, sheet)

        // More options, cancel the order, confirm.
        basket.findViewById<View>(R.id.imageButtonMore).performClick()
        // Here optionOne is the sheet's cancel entry. Each dialog is looked up by its tag, once
        // its view exists.
        GroupOrderFlow.awaitDialog<MoreOptionsBottomSheet>(basket, "MORE_OPTIONS").requireView().findViewById<View>(R.id.optionOne).performClick()
        GroupOrderFlow.awaitDialog<BKOneOptionAlertDialog>(basket, "CANCEL_ORDER").binding.buttonAccept.performClick()

        // The basket closes empty and the group order is cancelled on the server.
        assertTrue(basket.isFinishing)
        assertEquals(700, shadowOf(basket).resultCode)
        assertEquals(0, HomeDeliveryShoppingCart.getInstance().products.size)
        // The record holds an id, a state and a count separated by spaces, as in "<id> locked 2"
        // in GroupOrderLockTest. The surrounding spaces make the match hit only the state field.
        assertTrue(awaitUntil { server.groupOrders.groupOf("demo@example.com")!!.contains(" cancelled ") })
    }
}
