/*
 * Starts signed in through the repository, opens the profile tab and closes the session through
 * its confirmation dialog. It then checks that the app is back on the signed-out tab, with no
 * stored login and no server session.
 */
package es.welnonix.android.presentation.signin

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitDialog
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LogoutTest : AppTestBase() {

    @Test
    fun logOutFromTheProfileTab() {
        // The session is created before MainActivity starts, so the awaited profile tab is the
        // signed-in one.
        SignInScreens.signIn("demo@example.com", "Demo1234")
        val main = SignInScreens.startMain()
        click(main.window.decorView, R.id.profileFragment)
        val profile = awaitProfileTab<ProfileTabFragment>(main)!!
        click(profile.requireView(), R.id.sectionViewCloseSession)
        // The confirmation is a child of the profile fragment, not of the activity, and pressing
        // its positive button is what triggers the logout checked below.
        val confirm = awaitDialog<BKTwoOptionsAlertDialog>(profile.childFragmentManager, "close_session_confirmation_dialog")!!
        click(confirm.requireView(), R.id.textPositive)
        assertNotNull(awaitProfileTab<ProfileLoginTabFragment>(main))
        assertFalse(BKApplication.getBKPreferences().isUserLoggedIn)
        assertFalse(server.hasSession("demo@example.com"))
    }
}
