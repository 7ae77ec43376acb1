/*
 * Builds a signed-in user whose server session has expired and starts the app from its launcher,
 * which must route to AuthenticationActivity. Logging out from there through the confirmation
 * dialog must lead to MainActivity showing the signed-out profile tab, with no stored login.
 */
package es.welnonix.android.presentation.signin

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.authentication.AuthenticationActivity
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ReauthenticationLogoutTest : AppTestBase() {

    @Test
    fun expiredSessionLogsOutFromTheAuthenticationScreen() {
        // The flag is set before the launcher is built so the launcher can route past the
        // walkthrough to AuthenticationActivity, which follow then waits for.
        BKApplication.getBKPreferences().walkthroughSeen = true
        SignInScreens.signIn("demo@example.com", "Demo1234")
        // Expiring sessions after signing in leaves the app's stored login in place while the
        // server no longer accepts it.
        server.expireSessions()
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        val auth = SignInScreens.follow(launcher, AuthenticationActivity::class.java)
        SignInScreens.click(auth.window.decorView, R.id.imageViewLogout)
        val confirm = SignInScreens.awaitDialog<BKTwoOptionsAlertDialog>(auth.supportFragmentManager, "close_session_confirmation_dialog")!!
        SignInScreens.click(confirm.requireView(), R.id.textPositive)

        // follow fails with an error if the authentication screen never starts MainActivity, so
        // this line also checks that the logout moved on.
        val main = SignInScreens.follow(auth, MainActivity::class.java)
        assertNotNull(SignInScreens.awaitProfileTab<ProfileLoginTabFragment>(main))
        assertFalse(BKApplication.getBKPreferences().isUserLoggedIn)
    }
}
