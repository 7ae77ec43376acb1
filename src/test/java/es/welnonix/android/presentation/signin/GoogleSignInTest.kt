/*
 * Checks Google sign-in with an address that already has a password account not yet linked to
 * Google. The link dialog opens in the login fragment. Once the password is typed and confirmed,
 * the signed-in profile tab shows and the server holds a session.
 */
package es.welnonix.android.presentation.signin

import android.app.Activity
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.linkaccount.LinkAccountDialog
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitDialog
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.type
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GoogleSignInTest : AppTestBase() {

    @Test
    fun googleSignInLinksTheExistingAccount() {
        val main = SignInScreens.startMain()
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!
        click(login.requireView(), R.id.containerGoogleLogin)
        val signInIntent = shadowOf(main).nextStartedActivityForResult.intent
        // The answer carries the seeded account's address with a new Google id and auth code, so
        // the server finds an existing account to link.
        shadowOf(main).receiveResult(signInIntent, Activity.RESULT_OK, SignInScreens.googleAccount("demo@example.com", "g-1001", "Demo Tester", "4/auth-code-1"))

        // The address already has an account: the app asks for its password to link Google to it.
        val link = awaitDialog<LinkAccountDialog>(login.childFragmentManager, "link_account_fragment")!!
        type(link.requireView(), R.id.etPassword, "Demo1234")
        // Confirming with the typed password links the accounts, and the profile tab then switches
        // to its signed-in fragment.
        click(link.requireView(), R.id.textPositive)
        assertNotNull(awaitProfileTab<ProfileTabFragment>(main))
        assertTrue(server.hasSession("demo@example.com"))
    }
}
