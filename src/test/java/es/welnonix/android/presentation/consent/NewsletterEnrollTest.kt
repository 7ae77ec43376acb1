/*
 * Walks the newsletter offer for a user who has not answered it. signInFromTheLoginTab signs in
 * through the profile login form, waits for the signed-in profile tab and goes home, where the app
 * starts NewsletterEnrollActivity. The test opens that activity three times from the same intent:
 * to join, to leave, and to leave with the test server stopped. After each answer it checks the
 * server's consent store and the local UserSessionManager flag. Between the leave and the offline
 * attempt it checks that requestLogin no longer returns optInDialog true. server.stop() comes last
 * because every earlier step needs the server.
 */
package es.welnonix.android.presentation.consent

import android.view.View
import android.widget.CheckBox
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.newsletter.NewsletterEnrollActivity
import es.welnonix.android.presentation.signin.SignInScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class NewsletterEnrollTest : AppTestBase() {

    /** Signs in from the profile tab, as a person does, and goes home. */
    private fun signInFromTheLoginTab(): MainActivity {
        // With tracking consent already answered, home goes on to other questions instead of the
        // tracking screen.
        UserSelectionsManager(BKApplication.getBKPreferences()).setTrackingConsentSelection(true)
        val main = SignInScreens.startMain()
        val login = SignInScreens.awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView()
        SignInScreens.type(login, R.id.editTextEmail, "nuria@example.com")
        SignInScreens.type(login, R.id.editTextPassword, "Nuria1234")
        SignInScreens.click(login, R.id.buttonLogin)
        // Waiting for the signed-in profile tab confirms the login went through before leaving the
        // tab.
        assertNotNull(SignInScreens.awaitProfileTab<ProfileTabFragment>(main))
        // Going home is what makes the app start the newsletter offer.
        main.findViewById<View>(R.id.homeFragment).performClick()
        return main
    }

    @Test
    fun aUserWhoHasNotAnsweredIsOfferedTheNewsletterAndCanJoinAndLeaveIt() {
        // Nuria has not answered the newsletter question: her login asks the app to offer it (optInDialog).
        val intent = SignedInStart.awaitStarted(signInFromTheLoginTab(), NewsletterEnrollActivity::class.java)!!

        val join = Robolectric.buildActivity(NewsletterEnrollActivity::class.java, intent).setup().get()
        val positive = join.findViewById<View>(R.id.btPositive)
        // Joining stays disabled until the newsletter box is ticked.
        assertFalse(positive.isEnabled)
        join.findViewById<CheckBox>(R.id.cbNewsletter).isChecked = true
        assertTrue(positive.isEnabled)
        positive.performClick()
        assertTrue(awaitUntil { join.isFinishing })
        assertTrue(server.consent.subscribedToNewsletter("nuria@example.com"))
        assertTrue(UserSessionManager(BKApplication.getBKPreferences()).isNewsletterActive)

        // A fresh activity from the same intent gives the second answer after the first screen
        // finished.
        val leave = Robolectric.buildActivity(NewsletterEnrollActivity::class.java, intent).setup().get()
        leave.findViewById<View>(R.id.btNegative).performClick()
        assertTrue(awaitUntil { leave.isFinishing })
        assertFalse(server.consent.subscribedToNewsletter("nuria@example.com"))
        assertFalse(UserSessionManager(BKApplication.getBKPreferences()).isNewsletterActive)

        // Answered: the next sign-in does not ask again.
        assertFalse(ProfileTabRepository.getInstance().requestLogin("nuria@example.com", "Nuria1234", null, null, null, null).blockingGet().optInDialog!!)

        // With the connection gone the answer cannot be sent: the screen stays, no longer blocked, and says so.
        val offline = Robolectric.buildActivity(NewsletterEnrollActivity::class.java, intent).setup().get()
        // The server stops after the screen is set up, so only sending the answer fails.
        server.stop()
        offline.findViewById<View>(R.id.btNegative).performClick()
        // The failure shows the popup tagged "generic_error_popup" rather than finishing.
        assertTrue(awaitUntil { offline.supportFragmentManager.findFragmentByTag("generic_error_popup") != null })
        // The loading overlay is hidden again, so the screen no longer blocks input.
        assertEquals(View.GONE, offline.findViewById<View>(R.id.flLoading).visibility)
        assertFalse(offline.isFinishing)
    }
}
