/*
 * Checks that an address outside every delivery area is refused. After the search and the address
 * type confirmation, a generic error popup saying "no repartimos" appears, the user's addresses on
 * the server are unchanged and onboarding stays on the search screen.
 */
package es.welnonix.android.presentation.orders

import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeBottomFragment
import es.welnonix.android.presentation.orders.onboarding.search.SearchAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDeliveryAddressOutOfAreaTest : AppTestBase() {

    @Test
    fun anAddressOutsideEveryDeliveryAreaIsRefused() {
        val (onboarding, search) = OrderFlow.openNewAddress()
        // city = 2 is passed here, while HomeDeliveryAddressTest picks its city from the city list
        // and calls fillAndSearch without it.
        OrderFlow.fillAndSearch(search, "sierpes", "5", "41004", city = 2)
        search.requireView().findViewById<TextView>(R.id.btnSearchAction).performClick()
        val type = OrderFlow.awaitChild<AddressTypeBottomFragment>(search, "modify_label_fragment_tag")
        type.requireView().findViewById<TextView>(R.id.buttonConfirm).performClick()

        val error = OrderFlow.awaitChild<BKOneOptionAlertDialog>(search, "generic_error_popup")
        assertTrue(OrderFlow.texts(error.requireView()).any { it.contains("no repartimos") })
        // These are the same four addresses HomeDeliveryAddressTest starts from, so equality shows
        // that nothing was added.
        assertEquals(listOf("Calle de Atocha 27", "Calle de Alcalá 120", "Paseo de la Castellana 95", "Calle Mayor 5"), server.orders.addressesOf("demo@example.com"))
        // OrderFlow.current reads the fragment shown in the onboarding nav host; still being on
        // SearchAddressFragment means the flow did not move on.
        assertTrue(OrderFlow.current(onboarding, R.id.nav_host_order_oboarding) is SearchAddressFragment)
    }

}
