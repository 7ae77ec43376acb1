/*
 * Signs in from the signed-out profile tab with the demo credentials and checks three effects of a
 * successful login: the tab swaps to the signed-in ProfileTabFragment, the stored preferences hold
 * the email, and the test server has a session for it.
 */
package es.welnonix.android.presentation.signin

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LoginTest : AppTestBase() {

    @Test
    fun logInFromTheProfileTab() {
        val main = SignInScreens.startMain()
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView()
        type(login, R.id.editTextEmail, "demo@example.com")
        type(login, R.id.editTextPassword, "Demo1234")
        click(login, R.id.buttonLogin)
        // Waiting for the signed-in fragment also waits out the login request, so the preference
        // and server checks below run after the swap.
        assertNotNull(awaitProfileTab<ProfileTabFragment>(main))
        assertEquals("demo@example.com", BKApplication.getBKPreferences().userEmail)
        assertTrue(server.hasSession("demo@example.com"))
    }
}
