/*
 * Checks that when a remote config value names a tab icon the app has no drawable for, the first
 * bottom-navigation item of the main screen still ends up with an icon.
 */
package es.welnonix.android.presentation.main

import com.google.android.material.navigation.NavigationBarView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Its own class: Remote Config's values outlive a test, and MainTabsTest's first start would keep them. */
@RunWith(AppTestRunner::class)
class TabIconsTest : AppTestBase() {

    @Test
    fun aTabIconNamedByRemoteConfigThatTheAppLacksShowsThePlaceholder() {
        // The key and value are set before the activity is built, so the tabs can read them on
        // their first setup.
        server.setRemoteConfig("rc_navmenu_inicio_icons", "ic_nav_home_2025")
        BKApplication.getBKPreferences().walkthroughSeen = true
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()
        // Only a non-null icon is asserted; which placeholder drawable is used is not checked.
        assertNotNull(activity.findViewById<NavigationBarView>(R.id.main_navigationView).menu.getItem(0).icon)
    }
}
