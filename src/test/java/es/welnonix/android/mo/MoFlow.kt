package es.welnonix.android.mo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.ux.configuration.MobileOrderConfigurationFragment
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.OrderFlow
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.onboarding.select.OrderSelectTypeFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.closestRestaurants.MobileOrderSelectClosestRestaurantsFragment
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertTrue

/** Shared steps of the mobile-ordering tests, from the launcher on, as a signed-in user standing at Estación Sur. */
object MoFlow {

    class Started(val main: MainActivity, val onboarding: OrderOnboardingActivity, val configuration: MobileOrderConfigurationFragment)

    /** Home's "order now", take-away, the closest restaurant (Estación Sur, open all day): the pick-up time screen. */
    fun toPickUpTime(): Started {
        placeUser(40.3947, -3.6785)
        val main = OrderFlow.signedInMain()
        val onboarding = OrderFlow.startOrderFromHome(main)
        val select = OrderFlow.awaitFragment<OrderSelectTypeFragment>(onboarding, R.id.nav_host_order_oboarding)
        select.requireView().findViewById<View>(R.id.toggleTakeAway).findViewById<View>(R.id.buttonToggleSelect).performClick()
        val closest = OrderFlow.awaitFragment<MobileOrderSelectClosestRestaurantsFragment>(onboarding, R.id.nav_host_order_oboarding)
        val list = closest.requireView().findViewById<RecyclerView>(R.id.recyclerViewRestaurantList)
        assertTrue(awaitUntil { OrderFlow.rowCount(list) > 0 })
        assertTrue(OrderFlow.rowText(list, 0), OrderFlow.rowText(list, 0).contains("Estación Sur"))
        tap(list.row(0).findViewById(R.id.buttonStartOrder))
        return Started(main, onboarding, OrderFlow.awaitFragment(onboarding, R.id.nav_host_order_oboarding))
    }
}
