/*
 * Checks that a Google account already linked on the server signs in directly. After the Google
 * sign-in answer is delivered through the activity's shadow, the signed-in profile tab appears, no
 * link-account dialog is found and the server holds a session.
 */
package es.welnonix.android.presentation.signin

import android.app.Activity
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GoogleLinkedSignInTest : AppTestBase() {

    @Test
    fun anAccountLinkedToGoogleSignsInWithoutItsPassword() {
        val main = SignInScreens.startMain()
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!
        click(login.requireView(), R.id.containerGoogleLogin)
        val signInIntent = shadowOf(main).nextStartedActivityForResult.intent
        // The answer is built by googleAccount from an address, Google id, display name and auth
        // code, and is returned as the sign-in activity's result.
        shadowOf(main).receiveResult(signInIntent, Activity.RESULT_OK, SignInScreens.googleAccount("gonzalo@example.com", "g-3001", "Gonzalo Vidal", "4/auth-code-2"))

        assertNotNull(awaitProfileTab<ProfileTabFragment>(main))
        // No dialog under the link tag in the login fragment's child manager means no password was
        // asked for.
        assertNull(login.childFragmentManager.findFragmentByTag("link_account_fragment"))
        // The server issued a session for the linked account.
        assertTrue(server.hasSession("gonzalo@example.com"))
    }
}
