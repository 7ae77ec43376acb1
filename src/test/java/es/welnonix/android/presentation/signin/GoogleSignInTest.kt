package es.welnonix.android.presentation.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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

    /**
     * The account picker of Google's sign-in runs in Play services, which is not here: the test
     * answers the app's sign-in Intent in its place, with the account the user picked.
     */
    private fun googleAccount(email: String, id: String, authCode: String): Intent = Intent()
        .putExtra("googleSignInAccount", GoogleSignInAccount.zab(
            """{"id":"$id","email":"$email","displayName":"Demo Tester","serverAuthCode":"$authCode","expirationTime":${System.currentTimeMillis() / 1000 + 3600},"obfuscatedIdentifier":"$id","grantedScopes":["email"]}"""))
        .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)

    @Test
    fun googleSignInLinksTheExistingAccount() {
        val main = SignInScreens.startMain()
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!
        click(login.requireView(), R.id.containerGoogleLogin)
        val signInIntent = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(signInIntent, Activity.RESULT_OK, googleAccount("demo@example.com", "g-1001", "4/auth-code-1"))

        // The address already has an account: the app asks for its password to link Google to it.
        val link = awaitDialog<LinkAccountDialog>(login.childFragmentManager, "link_account_fragment")!!
        type(link.requireView(), R.id.etPassword, "Demo1234")
        click(link.requireView(), R.id.textPositive)
        assertNotNull(awaitProfileTab<ProfileTabFragment>(main))
        assertTrue(server.hasSession("demo@example.com"))
    }
}
