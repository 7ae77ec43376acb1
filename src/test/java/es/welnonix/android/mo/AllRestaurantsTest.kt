/*
 * Drives the eat-in onboarding end to end on a phone-sized screen, from the signed-in home through
 * the order type and closest-restaurants pages to the all-restaurants tabs. On the map it picks a
 * restaurant by its marker. In the list it starts an order past the proximity warning. It then
 * searches by postcode, once with the Buscar text and once with the keyboard's search key. Two
 * helpers check each step: assertCard waits for a carousel card and its address, and
 * assertConfiguration checks the configuration screen's store and order type. The onboarding
 * result is handed back to the main activity by hand before the chosen store is read.
 */
package es.welnonix.android.mo

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.configuration.MobileOrderConfigurationFragment
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.MobileOrderSelectAllRestaurantsTabFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.closestRestaurants.MobileOrderSelectClosestRestaurantsFragment
import es.welnonix.android.presentation.services.mapIn
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The qualifiers fix a 360×640 dp screen, and native graphics mode gives views real layout, which
 * the on-screen taps and checks below rely on.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AllRestaurantsTest : AppTestBase() {

    @Test
    fun eatInAtARestaurantChosenInTheListOrFoundByItsPostcodeOnTheMap() {
        placeUser(40.3947, -3.6785)   // at Estación Sur; Gran Vía is 3 km away
        val main = OrderFlow.signedInMain()
        val onboarding = OrderFlow.startOrderFromHome(main)
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        // The eat-in toggle is a compound view, so the click goes to its inner select button
        // rather than the toggle's root.
        select.requireView().findViewById<View>(R.id.toggleEatIn).findViewById<View>(R.id.buttonToggleSelect).performClick()
        val closest = OrderFlow.awaitFragment<MobileOrderSelectClosestRestaurantsFragment>(onboarding, R.id.nav_host_order_oboarding)
        val viewAll = closest.requireView().findViewById<View>(R.id.buttonViewRestaurants)
        // The button is tapped only once it is shown, because an on-screen tap on a hidden view
        // would reach nothing.
        assertTrue(awaitUntil { viewAll.isShown })
        tapOnScreen(viewAll)

        // The map: Estación Sur's marker brings its card up.
        var all = OrderFlow.awaitFragment<MobileOrderSelectAllRestaurantsTabFragment>(onboarding, R.id.nav_host_order_oboarding)
        val map = mapIn(onboarding, R.id.mapViewSelectRestaurant)
        // Markers load asynchronously, so the test waits for the one tagged 2, which is the marker
        // whose card shows Estación Sur below.
        assertTrue(awaitUntil { map.markers.any { it.tag == 2 } })
        map.performMarkerClick(map.markers.first { it.tag == 2 })
        // The view model is looked up scoped to the onboarding activity, and its live view state
        // is read on each poll.
        val state = ViewModelProvider(onboarding)[MobileOrderSelectRestaurantsVM::class.java].viewState
        // The selected marker id must reach 2 before the card position is read, or the position
        // would belong to an earlier selection.
        assertTrue(awaitUntil { state.value?.selectedMarkerId == 2 })
        // The card's position is taken from the view state rather than a fixed index, since the
        // carousel order follows the restaurant data.
        assertCard(all, state.value!!.selectedRestaurantPosition, "Estación Sur, local 3")

        // The list: Gran Vía is too far for the distance check; the user goes on anyway.
        tapOnScreen(all.requireView().findViewById<TabLayout>(R.id.tabLayoutRestaurants).getTabAt(1)!!.view)
        // The pager's page fragments are tagged "f" plus their item id, so "f1" is the list tab
        // opened above. The wait also requires at least one row before capturing the list.
        var list: RecyclerView? = null
        assertTrue(awaitUntil { all.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.recyclerViewRestaurantList)
            ?.takeIf { OrderFlow.rowCount(it) > 0 }?.also { list = it } != null })
        tap(MoFlow.rowWith(list!!, "Gran Vía").findViewById(R.id.buttonStartOrder))
        // The distance check answers with a two-option dialog added as a child of the tab fragment
        // under this tag.
        val warning = OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(all, "PROXIMITY_ALERT_ONBOARDING")
        // The positive option lets the order go on despite the distance, which leads to Gran Vía's
        // configuration screen.
        tap(warning.binding.textPositive)
        assertConfiguration(onboarding, "R0001")

        // Back on Mapa: a postcode without restaurants, sent with "Buscar", says so; Estación Sur's,
        // sent with the keyboard's search key, brings its card, whose button goes on to its menu.
        onboarding.onBackPressedDispatcher.onBackPressed()
        // The tab fragment is looked up again after going back, so later steps use the instance
        // now in the nav host rather than the earlier reference.
        all = OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding)
        val page = all.requireView()
        tapOnScreen(page.findViewById<TabLayout>(R.id.tabLayoutRestaurants).getTabAt(0)!!.view)
        val field = page.findViewById<EditText>(R.id.editViewSearchRestaurant)
        // Masking with IME_MASK_ACTION keeps only the action bits, so the check holds whatever
        // other IME flags the field also sets.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, field.imeOptions and EditorInfo.IME_MASK_ACTION)
        field.setText("99999")
        tapOnScreen(page.findViewById(R.id.textViewSearchRestaurant))
        val message = page.findViewById<TextView>(R.id.textViewNoRestaurantFoundMessage)
        assertTrue(awaitUntil { message.isShown })
        assertOnScreen(message)
        assertEquals("No hay restaurantes para tu búsqueda", message.text.toString())
        field.setText("28045")
        // Calling onEditorAction with the search action stands for the keyboard's search key, the
        // second way a search is sent.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty-result message hiding again is the sign that the new postcode returned
        // restaurants.
        assertTrue(awaitUntil { !message.isShown })
        // After the postcode search the matching card is the first one, at position 0.
        tapOnScreen(assertCard(all, 0, "Estación Sur, local 3").findViewById(R.id.buttonStartOrder))
        val configuration = assertConfiguration(onboarding, "R0007").requireView()
        tapOnScreen(configuration.findViewById(R.id.layoutTimeNow))
        val now = configuration.findViewById<View>(R.id.buttonTimeNowSelect)
        assertTrue(awaitUntil { now.isShown })
        tapOnScreen(now)
        // Choosing "now" finishes the onboarding activity with a result, and the test waits for
        // that before delivering it.
        assertTrue(awaitUntil { onboarding.isFinishing })
        // Robolectric does not pass results between activities by itself, so the onboarding's
        // result code and intent are handed to the main activity here.
        shadowOf(main).receiveResult(onboarding.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        MoFlow.orderMenu(main)
        // The chosen configuration ends up in the shared user selections, which must now hold
        // Estación Sur's store, R0007.
        assertEquals("R0007", MobileOrderUserSelections.restaurantConfigurationDetails?.id)
    }

    /** The Mapa page's card at [position], as it shows on the phone, with [address] on screen. */
    private fun assertCard(all: MobileOrderSelectAllRestaurantsTabFragment, position: Int, address: String): View {
        // The carousel binds its cards asynchronously, so the wait loops until the holder at
        // position is bound and its item view is shown, capturing it.
        val carousel = all.requireView().findViewById<RecyclerView>(R.id.recyclerViewTakeAway)
        var card: View? = null
        assertTrue(awaitUntil { carousel.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }?.also { card = it } != null })
        val text = card!!.findViewById<TextView>(R.id.textViewRestaurantAddress)
        assertEquals(address, text.text.toString())
        assertOnScreen(text)
        return card!!
    }

    /**
     * Waits for the configuration fragment and checks that its arguments carry store and the
     * EAT_IN order type. It then waits until the "now" time row is shown, so callers can tap it,
     * and answers the fragment.
     */
    private fun assertConfiguration(onboarding: OrderOnboardingActivity, store: String): MobileOrderConfigurationFragment {
        val configuration = OrderFlow.awaitFragment<MobileOrderConfigurationFragment>(onboarding, R.id.nav_host_order_oboarding)
        assertEquals(store, configuration.requireArguments().getString("meu_restaurant_id"))
        assertEquals(MobileOrderingOrderType.EAT_IN, configuration.requireArguments().getParcelable<MobileOrderingOrderType>("arg_order_type"))
        assertTrue(awaitUntil { configuration.requireView().findViewById<View>(R.id.layoutTimeNow).isShown })
        return configuration
    }
}
