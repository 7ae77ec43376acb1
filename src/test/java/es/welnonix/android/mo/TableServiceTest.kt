/*
 * Chooses table 120 at Estación Sur during onboarding. The number shows on the checkout sum-up and
 * is changed there to 215 through the edit screen. A PayPal payment then checks the server order's
 * type and table number. Table numbers on both screens are entered through one helper, and each
 * step waits for the next screen, since screens appear asynchronously.
 */
package es.welnonix.android.mo

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.belrabex.mo.R as MO
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileOrderEditTableServiceFragment
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.tableService.MobileOrderTableServiceFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TableServiceTest : AppTestBase() {

    /** Types [number] into a table-number screen and ends it with the keyboard's Done. */
    private fun enterTable(screen: View, number: String) {
        // Both table screens use the library's field and button ids, so one helper serves
        // onboarding and checkout.
        val field = screen.findViewById<EditText>(MO.id.editTextTableNumber)
        field.setText(number)
        // Done has to come before the tap, since the start button is enabled only after the number
        // is checked.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        tap(screen.findViewById(MO.id.btnAction))
    }

    @Test
    fun theTableNumberChosenAtTheRestaurantCanBeChangedAtCheckoutAndGoesWithTheOrder() {
        placeUser(40.3947, -3.6785)   // at Estación Sur, which has table service
        val main = OrderFlow.signedInMain()
        val onboarding = OrderFlow.startOrderFromHome(main)
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        val toggle = select.requireView().findViewById<View>(R.id.toggleTableService)
        tap(toggle)
        // The toggle's own select button is tapped only after the toggle reports itself selected.
        assertTrue(awaitUntil { toggle.isSelected })
        tap(toggle.findViewById(R.id.buttonToggleSelect))
        val table = OrderFlow.awaitFragment<MobileOrderTableServiceFragment>(onboarding, R.id.nav_host_order_oboarding)
        enterTable(table.requireView(), "120")
        assertTrue(awaitUntil { onboarding.isFinishing })
        // Handing over the onboarding's result takes MainActivity to the order's menu.
        shadowOf(main).receiveResult(onboarding.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        val menu = MoFlow.orderMenu(main)

        // The pair hands over the menu already reached here, instead of running the onboarding
        // again.
        val checkout = CheckoutFlow.toSumUp(main to menu)
        val number = checkout.sumUp.requireView().findViewById<TextView>(MO.id.textViewMobileOrderTableNumber)
        assertTrue(number.isShown)
        // The sum-up shows the table chosen during onboarding.
        assertEquals("120", number.text.toString())
        tap(checkout.sumUp.requireView().findViewById(MO.id.textViewMobileOrderTableNumberEdit))
        // The edit screen replaces the sum-up in the same navigation host.
        val edit = OrderFlow.awaitFragment<MobileOrderEditTableServiceFragment>(checkout.activity, MO.id.nav_host_order_main)
        enterTable(edit.requireView(), "215")
        // After the edit is confirmed, navigation returns to the sum-up, and the test waits for
        // that before reading the number.
        OrderFlow.awaitFragment<MobileShoppingSumUpFragment>(checkout.activity, MO.id.nav_host_order_main)
        // The number now reads 215, not 120, so the edit has reached the sum-up's view.
        assertEquals("215", checkout.sumUp.requireView().findViewById<TextView>(MO.id.textViewMobileOrderTableNumber).text.toString())

        val id = CheckoutFlow.payByPayPal(checkout)
        val order = server.moCheckout.order(id)!!
        // The server records the order as table service.
        assertEquals("TABLE_SERVICE", order["type"])
        // The table travels in custom_fields and holds the edited 215, not the 120 chosen first.
        assertEquals("215", (order["custom_fields"] as Map<*, *>)["table_number"])
    }
}
