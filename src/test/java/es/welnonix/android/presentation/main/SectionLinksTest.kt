/*
 * Checks that a deep link and a push extra given to the launcher route main to their sections.
 * launch runs the launcher, takes the intent it starts, checks that it targets MainActivity and
 * builds main from it.
 */
package es.welnonix.android.presentation.main

import android.content.Intent
import android.net.Uri
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.main.HomeFeedTest.Companion.selectedTab
import es.welnonix.android.presentation.services.ServicesActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SectionLinksTest : AppTestBase() {

    /** The launcher opened by [intent] (a link or a push notification), and the MainActivity it routes to. */
    private fun launch(intent: Intent): MainActivity {
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // This polls until the launcher starts something. The wait itself is not asserted; the
        // class check below fails if no intent came.
        awaitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun linkAndPushExtraReachTheirSections() {
        BKApplication.getBKPreferences().walkthroughSeen = true

        // A link ?sec=cercademi: services tab and the restaurant finder.
        val linked = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/app?sec=cercademi")))
        // The result of the wait is ignored, and the assert below reports the actual tab if it
        // never switches.
        awaitUntil { linked.selectedTab() == R.id.servicesFragment }
        assertEquals(R.id.servicesFragment, linked.selectedTab())
        // Besides switching tab, cercademi also starts ServicesActivity, the restaurant finder.
        assertEquals(ServicesActivity::class.java.name, shadowOf(linked).nextStartedActivity?.component?.className)

        // A push with sec=coupons: the promotions tab.
        val pushed = launch(Intent(Intent.ACTION_MAIN).putExtra("sec", "coupons"))
        awaitUntil { pushed.selectedTab() == R.id.promotionsFragment }
        assertEquals(R.id.promotionsFragment, pushed.selectedTab())
    }
}
