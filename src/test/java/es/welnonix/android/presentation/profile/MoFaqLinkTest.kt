/*
 * Follows a launch that carries the "mo_faq" section extra through the launcher, the main screen
 * and the profile actions activity into the FAQ activity. It then checks that the FAQ activity's
 * web view loaded the FAQ page from the test server. Each hop is made by hand: the test waits for
 * the intent an activity started and builds the next activity from it.
 */
package es.welnonix.android.presentation.profile

import android.content.Intent
import android.webkit.WebView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.profile.activity.MOFAQActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MoFaqLinkTest : AppTestBase() {

    @Test
    fun aMoFaqPushOpensTheMobileOrderingFaqPage() {
        // A spinner's setSelection calls its listener only on a change, as on a device (the settings' provinces).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent().putExtra("sec", "mo_faq")).setup().get()
        var next: Intent? = null
        // Polls until the launcher has started something; the also-block keeps that intent in next
        // as a side effect of the null check.
        awaitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        var actions: Intent? = null
        awaitUntil { shadowOf(main).nextStartedActivity?.also { actions = it } != null }
        val profile = Robolectric.buildActivity(ProfileActionsActivity::class.java, actions).setup().get()
        var faqIntent: Intent? = null
        awaitUntil { shadowOf(profile).nextStartedActivity?.also { faqIntent = it } != null }
        // The third hop has to target the FAQ activity by class name.
        assertEquals(MOFAQActivity::class.java.name, faqIntent?.component?.className)
        val faq = Robolectric.buildActivity(MOFAQActivity::class.java, faqIntent).setup().get()
        // The expected URL is the test server's base URL plus the page name, so the check holds
        // for whatever base URL the server has.
        assertEquals(server.baseUrl() + "faqs-express.html", shadowOf(faq.findViewById<WebView>(R.id.wvFaq)).lastLoadedUrl)
    }
}
