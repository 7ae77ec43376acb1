/*
 * Orders table service at Estación Sur. The test waits until the view model names it the closest
 * restaurant, shows its address and rejects table 99. Table 120 is accepted, and onboarding ends
 * with result 700 with the restaurant and table stored.
 */
package es.welnonix.android.mo

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.ux.MobileOrderUserSelections
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectLocationVM
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.tableService.MobileOrderTableServiceFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TableNumberRangeTest : AppTestBase() {

    @Test
    fun tableServiceAtTheRestaurantTheUserIsIn() {
        placeUser(40.3947, -3.6785)   // inside Estación Sur, which serves at the table
        val onboarding = OrderFlow.startOrderFromHome(OrderFlow.signedInMain())
        // Table service is chosen on the order-type screen of the onboarding's navigation host.
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        val toggle = select.requireView().findViewById<View>(R.id.toggleTableService)
        tap(toggle)
        // The test waits for the closest restaurant to be resolved, so the select button acts on
        // Estación Sur.
        assertTrue(awaitUntil { ViewModelProvider(onboarding)[OrderSelectLocationVM::class.java].closestRestaurant.value?.name == "Estación Sur" })
        tap(toggle.findViewById(R.id.buttonToggleSelect))

        // The table number must be one of the restaurant's (101 to 499).
        val table = OrderFlow.awaitFragment<MobileOrderTableServiceFragment>(onboarding, R.id.nav_host_order_oboarding).requireView()
        // The address confirms that the table screen belongs to the restaurant found above.
        assertEquals("Estación Sur, local 3 - Madrid", table.findViewById<TextView>(R.id.textViewAddressContent).text.toString())
        val number = table.findViewById<EditText>(R.id.editTextTableNumber)
        val start = table.findViewById<View>(R.id.btnAction)
        number.setText("99")
        // Done is what triggers the number's check, so each value is followed by it.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 99 is below the lowest table, 101, so starting stays disabled.
        assertFalse(start.isEnabled)
        number.setText("120")
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 120 lies in 101–499, so start is enabled and ends onboarding.
        tap(start)
        assertTrue(awaitUntil { onboarding.isFinishing })
        assertEquals(700, shadowOf(onboarding).resultCode)
        assertEquals("R0007", MobileOrderUserSelections.restaurantConfigurationDetails?.id)
        // The table number is stored as text, just as it was typed.
        assertEquals("120", MobileOrderUserSelections.selectedRestaurantTableNumber)
    }
}
