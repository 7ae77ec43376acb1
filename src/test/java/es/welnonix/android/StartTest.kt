/*
 * Checks where launching the intro activity leads. A first run stays on the intro navigation
 * graph, while a returning user is sent on to MainActivity. launchAndAwaitRoute is also used by
 * SessionExpiryTest to see where an expired session lands.
 */
package es.welnonix.android

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class StartTest : AppTestBase() {

    /**
     * Returns the first intent the intro activity starts within the default 30 seconds, or null if
     * it starts none.
     */
    fun launchAndAwaitRoute(): Intent? {
        val activity = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        var next: Intent? = null
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun firstRunShowsTheIntro() {
        val activity = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until navigation has a current destination, so the graph check below runs only
        // after the host has set its graph up.
        assertTrue(awaitUntil { host.navController.currentDestination != null })
        assertEquals(R.id.nav_graph_intro, host.navController.graph.id)
    }

    @Test
    fun returningUserReachesMain() {
        // Set before launch, so the intro routes straight to the main screen.
        BKApplication.getBKPreferences().walkthroughSeen = true
        assertEquals(MainActivity::class.java.name, launchAndAwaitRoute()?.component?.className)
    }
}
