/*
 * Checks that signing in with a Facebook account unknown to the server opens the register form
 * filled in from that account. The test taps the Facebook login on the signed-out profile tab and
 * captures the login Intent the SDK starts for a result. It answers that Intent with one built by
 * facebookAnswer, holding a token from the account stub. The app then asks the server, finds no
 * account and moves on to RegisterActivity.
 */
package es.welnonix.android.presentation.signin

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.presentation.register.RegisterFormFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.FacebookAccounts

@RunWith(AppTestRunner::class)
class FacebookSignInTest : AppTestBase() {

    /**
     * Facebook's login screen (FacebookActivity, talking to Facebook) is not here: the test answers
     * the app's login Intent in its place, as Facebook does once the user has signed in, with an
     * access token for that account.
     */
    private fun facebookAnswer(loginIntent: Intent, id: String, email: String, name: String): Intent {
        // The SDK packs its login request into the Intent's bundle; the answer must be built from
        // that same request object.
        val request = loginIntent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // The token string is what FacebookAccounts.issue returns for this account, with email and
        // user_likes granted and the remaining fields left null.
        val token = AccessToken(FacebookAccounts.issue(id, email, name), FacebookSdk.getApplicationId(), id,
            listOf("email", "user_likes"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult is not public, so it is found by reflection and made accessible;
        // invoking it on null works only because it is a static method.
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }
            .invoke(null, request, token) as Parcelable
        // The result goes back under the extra key that the SDK reads from the login answer.
        return Intent().putExtra("com.facebook.LoginFragment:Result", result)
    }

    @Test
    fun facebookSignInOfANewUserOpensTheRegisterFormFilledIn() {
        val main = SignInScreens.startMain()
        click(awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView(), R.id.containerFacebookLogin)
        // The shadow keeps the Intent started for a result, so the test can answer it with
        // RESULT_OK.
        val loginIntent = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, facebookAnswer(loginIntent, "fb-2001", "marta@example.com", "Marta López Díaz"))

        // No account has this address: sociallogin.do says so and the app opens the register form with its data.
        val register = SignInScreens.follow(main, RegisterActivity::class.java)
        // The form fields show the email and the full name split at the first space: a three-word
        // name gives its first word as the name and the other two as the surname.
        val form = register.supportFragmentManager.fragments.first { it is RegisterFormFragment }.requireView()
        assertEquals("marta@example.com", form.findViewById<TextView>(R.id.etEmail).text.toString())
        assertEquals("Marta", form.findViewById<TextView>(R.id.etName).text.toString())
        assertEquals("López Díaz", form.findViewById<TextView>(R.id.etSurname).text.toString())
    }
}
