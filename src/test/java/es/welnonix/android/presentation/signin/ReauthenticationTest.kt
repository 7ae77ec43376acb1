/*
 * Re-authenticates after an expired session: the launcher routes to AuthenticationActivity and the
 * correct password is entered. The test then expects MainActivity to be started, the
 * authentication screen to finish, and the server to hold a new session.
 */
package es.welnonix.android.presentation.signin

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.authentication.AuthenticationActivity
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.type
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ReauthenticationTest : AppTestBase() {

    @Test
    fun expiredSessionSignsInAgainWithThePassword() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        SignInScreens.signIn("demo@example.com", "Demo1234")
        server.expireSessions()
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        val auth = SignInScreens.follow(launcher, AuthenticationActivity::class.java)
        type(auth.window.decorView, R.id.editTextPassword, "Demo1234")
        click(auth.window.decorView, R.id.buttonLogin)
        // follow fails with an error if AuthenticationActivity never starts MainActivity, so this
        // line is itself the check that the sign-in succeeded and moved on.
        SignInScreens.follow(auth, MainActivity::class.java)
        assertTrue(auth.isFinishing)
        assertTrue(server.hasSession("demo@example.com"))
    }
}
