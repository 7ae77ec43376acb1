/*
 * Starts main as a signed-out user and checks that it lands on the profile tab. It then taps each
 * bottom-navigation item in turn and checks that the navigation host shows the matching fragment,
 * resumed, with the nav controller at that destination.
 */
package es.welnonix.android.presentation.main

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.presentation.main.HomeFeedTest.Companion.selectedTab
import es.welnonix.android.presentation.main.home.HomeFragment
import es.welnonix.android.presentation.main.menu.MenuContainerFragment
import es.welnonix.android.presentation.main.profile.ProfileContainerFragment
import es.welnonix.android.presentation.main.promotions.PromotionsTabFragment
import es.welnonix.android.presentation.main.service.ServicesTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class MainTabsTest : AppTestBase() {

    @Test
    fun loggedOutUserStartsOnProfileAndTheTabsSwitch() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The shown fragment is the host's primary navigation fragment, read fresh on each call.
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(awaitUntil { shown() is ProfileContainerFragment })
        assertEquals(R.id.profileFragment, activity.selectedTab())

        // Profile comes last, so after the other four tabs the test also checks the return to the
        // tab it started on.
        for ((tab, screen) in listOf(
            R.id.homeFragment to HomeFragment::class.java,
            R.id.promotionsFragment to PromotionsTabFragment::class.java,
            R.id.menuFragment to MenuContainerFragment::class.java,
            R.id.servicesFragment to ServicesTabFragment::class.java,
            R.id.profileFragment to ProfileContainerFragment::class.java,
        )) {
            activity.findViewById<View>(R.id.main_navigationView).findViewById<View>(tab).performClick()
            // The message names the tab's resource entry, so a failure tells which tab did not
            // switch.
            assertTrue("tab ${activity.resources.getResourceEntryName(tab)}", awaitUntil { screen.isInstance(shown()) && shown()!!.isResumed })
            // The current destination id must equal the tapped menu item id, so menu ids and
            // navigation graph ids have to match.
            assertEquals(tab, host.navController.currentDestination?.id)
        }
    }
}
