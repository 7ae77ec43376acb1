package es.welnonix.android.presentation.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.consent.TrackingConsentActivity
import es.welnonix.android.presentation.forceUpdate.ForceUpdateActivity
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity
import es.welnonix.android.presentation.loyalty.terms.LoyaltyTermsActivity
import es.welnonix.android.presentation.loyalty.terms.UpdateLegalsActivity
import es.welnonix.android.presentation.main.home.HomeFragment
import es.welnonix.android.presentation.newsletter.NewsletterEnrollActivity
import es.welnonix.android.presentation.privacyPolicy.PrivacyPolicyUpdatedActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class HomePopupsTest : AppTestBase() {

    /** A new start of the app (a new process: no popup seen yet) by [email], signed in; what the home shows. */
    class Start(email: String) {
        val controller = run {
            UserSelectionsManager.isPopupSeen = false
            ProfileTabRepository.getInstance().requestLogin(email, "Demo1234", null, null, null, null).blockingGet()
            Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup()
        }
        val started = mutableListOf<String>()
        var lastStarted: Intent? = null

        fun opens(screen: Class<*>) = AppTestBase.awaitUntil {
            generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { started += it.component!!.className; lastStarted = it }
            screen.name in started
        }

        fun shows(tag: String) = AppTestBase.awaitUntil { home()?.childFragmentManager?.findFragmentByTag(tag) != null }

        fun home(): Fragment? = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it is HomeFragment }

        fun close() = controller.pause().stop().destroy()
    }

    @Test
    fun eachPopupTypeOpensItsScreenAndAnOldBuildTheUpdateScreen() {
        BKApplication.getBKPreferences().walkthroughSeen = true

        // 2: tracking consent never asked; once answered, 0: the CMS popup of the stand-in.
        Start("demo@example.com").apply { assertTrue(opens(TrackingConsentActivity::class.java)); close() }
        UserDataTrackingClient.setTrackingEnabled(false)
        Start("demo@example.com").apply { assertTrue(shows("popup_fragment")); close() }

        // What the sign-in answer asks of each user: 8 privacy policy, 5 loyalty terms, 6 updated legals,
        // 4 a phone that is no longer valid, 3 a new password.
        Start("privacidad@example.com").apply { assertTrue(opens(PrivacyPolicyUpdatedActivity::class.java)); close() }
        Start("club.legal@example.com").apply { assertTrue(opens(LoyaltyTermsActivity::class.java)); close() }
        Start("legales@example.com").apply { assertTrue(opens(UpdateLegalsActivity::class.java)); close() }
        Start("telefono@example.com").apply { assertTrue(shows("CHANGE_PHONE_NUMBER_POPUP")); close() }
        Start("clave@example.com").apply { assertTrue(shows("CHANGE_PASSWORD_POPUP")); close() }

        // 1: loyalty enrolment, offered once (the backend notes it was seen); 7 the newsletter the
        // previous sign-in left pending.
        Start("nueva@example.com").apply { assertTrue(opens(LoyaltyEnrollActivity::class.java)); close() }
        BKApplication.getBKPreferences().setShowNewsletterDialog(true)
        Start("nueva@example.com").apply {
            assertTrue(opens(NewsletterEnrollActivity::class.java))
            assertTrue(LoyaltyEnrollActivity::class.java.name !in started)
            close()
        }

        // A build below the minimum: the forced update screen, and home closes.
        server.setMinimumBuild("android", 400)
        Start("demo@example.com").apply {
            assertTrue(opens(ForceUpdateActivity::class.java))
            assertTrue(controller.get().isFinishing)
        }
    }
}
