/*
 * Walks through adding a home delivery address from order onboarding: opening the city list,
 * recreating the activity while it is shown, picking a city, searching a street, confirming the
 * address type and accepting the confirmation dialog. It then checks that the new address is
 * listed and chosen, and that the server stores it after the four existing ones. After recreation
 * the activity and search fragment references are replaced, because the old instances no longer
 * drive the screen.
 */
package es.welnonix.android.presentation.orders

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentOrderHomeDeliveryBinding
import es.welnonix.android.presentation.orders.onboarding.results.AddressResultsFragment
import es.welnonix.android.presentation.orders.onboarding.search.SearchAddressFragment
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.homeDelivery.HomeDeliveryOnboardingFragment
import es.welnonix.android.presentation.profile.address.edit.cities.CityListBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.address.AddressTypeBottomFragment
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(AppTestRunner::class)
class HomeDeliveryAddressTest : AppTestBase() {

    @Test
    fun addANewAddressAndChooseIt() {
        // Declared with var because both the activity and the fragment are swapped for the
        // recreated instances further down.
        var (onboarding, search) = OrderFlow.openNewAddress()
        // Turning the phone while the city list is shown brings the list back, and a city picked there fills the field.
        search.requireView().findViewById<EditText>(R.id.inputCity).performClick()
        OrderFlow.awaitChild<CityListBottomFragment>(search, "cityListFragmentTag")
        // recreate replaces this activity with a new instance, which is reachable only through the
        // Robolectric controller.
        onboarding.recreate()
        // The controller field of the shadow is read by reflection; controller.get() returns the
        // activity the controller drives now.
        val controller = ReflectionHelpers.getField<ActivityController<OrderOnboardingActivity>>(shadowOf(onboarding), "controller")
        // The identity check waits until the controller holds a different object from the old
        // activity.
        assertTrue("not recreated", awaitUntil { controller.get() !== onboarding })
        onboarding = controller.get()
        search = OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding)
        // The city list is looked up in the new search fragment, which shows it was restored after
        // recreation; its row 0 is then clicked.
        OrderFlow.clickRow(OrderFlow.awaitChild<CityListBottomFragment>(search, "cityListFragmentTag").requireView().findViewById(R.id.rvCityList), 0)
        assertTrue(awaitUntil { search.requireView().findViewById<EditText>(R.id.inputCity).text.isNotEmpty() })
        // The typed "alcala" must come back as the normalised street name "Calle de Alcalá".
        OrderFlow.fillAndSearch(search, "alcala", "20", "28014")
        assertTrue(awaitUntil { search.requireView().findViewById<EditText>(R.id.inputStreet).text.toString() == "Calle de Alcalá" })

        search.requireView().findViewById<TextView>(R.id.btnSearchAction).performClick()
        val type = OrderFlow.awaitChild<AddressTypeBottomFragment>(search, "modify_label_fragment_tag")
        type.requireView().findViewById<TextView>(R.id.buttonConfirm).performClick()
        // The TAG_ADD_ADDRESS dialog confirms the address was added, and accepting it returns to
        // the address list.
        val added = OrderFlow.awaitChild<BKOneOptionAlertDialog>(search, "TAG_ADD_ADDRESS")
        added.binding.buttonAccept.performClick()

        // Back on the address list, the new address is there and chosen, and the server keeps it.
        val hd = OrderFlow.awaitFragment<HomeDeliveryOnboardingFragment>(onboarding, R.id.nav_host_order_oboarding)
        val list = hd.requireView().findViewById<RecyclerView>(R.id.recyclerViewHomeDeliveryAddresses)
        // Six rows against the five addresses the server then holds; the new address is the fifth,
        // at row index 4.
        assertTrue(awaitUntil { OrderFlow.rowCount(list) == 6 })
        // The enabled start button is taken as the sign that an address is chosen.
        assertTrue(awaitUntil { hd.requireView().findViewById<TextView>(R.id.buttonStartOrder).isEnabled })
        assertTrue(OrderFlow.rowText(list, 4).contains("Calle de Alcalá"))
        // The new address is appended last, with the number 20 typed in the search.
        assertEquals(listOf("Calle de Atocha 27", "Calle de Alcalá 120", "Paseo de la Castellana 95", "Calle Mayor 5", "Calle de Alcalá 20"), server.orders.addressesOf("demo@example.com"))
    }
}
