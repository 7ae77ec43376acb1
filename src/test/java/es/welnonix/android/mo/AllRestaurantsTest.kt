package es.welnonix.android.mo

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.ux.configuration.MobileOrderConfigurationFragment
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
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AllRestaurantsTest : AppTestBase() {

    @Test
    fun eatInAtARestaurantChosenOnTheMapOrInTheList() {
        placeUser(40.3947, -3.6785)   // at Estación Sur; Gran Vía is 3 km away
        val onboarding = OrderFlow.startOrderFromHome(OrderFlow.signedInMain())
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        select.requireView().findViewById<View>(R.id.toggleEatIn).findViewById<View>(R.id.buttonToggleSelect).performClick()
        val closest = OrderFlow.awaitFragment<MobileOrderSelectClosestRestaurantsFragment>(onboarding, R.id.nav_host_order_oboarding)
        tap(closest.requireView().findViewById(R.id.buttonViewRestaurants))

        // The map: Estación Sur's marker brings its card up; its button starts the order there.
        var all = OrderFlow.awaitFragment<MobileOrderSelectAllRestaurantsTabFragment>(onboarding, R.id.nav_host_order_oboarding)
        val map = mapIn(onboarding, R.id.mapViewSelectRestaurant)
        assertTrue(awaitUntil { map.markers.any { it.tag == 2 } })
        map.performMarkerClick(map.markers.first { it.tag == 2 })
        val state = ViewModelProvider(onboarding)[MobileOrderSelectRestaurantsVM::class.java].viewState
        assertTrue(awaitUntil { state.value?.selectedMarkerId == 2 })
        val card = all.requireView().findViewById<RecyclerView>(R.id.recyclerViewTakeAway).row(state.value!!.selectedRestaurantPosition)
        assertTrue(OrderFlow.texts(card).toString(), OrderFlow.texts(card).contains("Estación Sur, local 3"))
        tap(card.findViewById(R.id.buttonStartOrder))
        assertConfiguration(onboarding, "R0007")

        // Back to the list: Gran Vía is too far for the distance check; the user goes on anyway.
        onboarding.onBackPressedDispatcher.onBackPressed()
        all = OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding)
        all.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutRestaurants).getTabAt(1)!!.select()
        var list: RecyclerView? = null
        assertTrue(awaitUntil { all.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.recyclerViewRestaurantList)
            ?.takeIf { OrderFlow.rowCount(it) > 0 }?.also { list = it } != null })
        tap(MoFlow.rowWith(list!!, "Gran Vía").findViewById(R.id.buttonStartOrder))
        val warning = OrderFlow.awaitChild<BKTwoOptionsAlertDialog>(all, "PROXIMITY_ALERT_ONBOARDING")
        tap(warning.binding.textPositive)
        assertConfiguration(onboarding, "R0001")
    }

    private fun assertConfiguration(onboarding: OrderOnboardingActivity, store: String) {
        val configuration = OrderFlow.awaitFragment<MobileOrderConfigurationFragment>(onboarding, R.id.nav_host_order_oboarding)
        assertEquals(store, configuration.requireArguments().getString("meu_restaurant_id"))
        assertEquals(MobileOrderingOrderType.EAT_IN, configuration.requireArguments().getParcelable<MobileOrderingOrderType>("arg_order_type"))
        assertTrue(awaitUntil { configuration.requireView().findViewById<View>(R.id.layoutTimeNow).isShown })
    }
}
