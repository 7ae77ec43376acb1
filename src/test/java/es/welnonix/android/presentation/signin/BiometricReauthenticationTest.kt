/*
 * Checks that with biometric sign-in on and the server session expired, starting from the launcher
 * leads to the authentication screen and its biometric prompt. A successful prompt signs the user
 * in again and reaches the main activity. The setup runs in order: sign in, turn on the
 * preference, report an enrolled fingerprint, then expire the server's sessions.
 */
package es.welnonix.android.presentation.signin

import android.hardware.biometrics.BiometricManager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.presentation.authentication.AuthenticationActivity
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(AppTestRunner::class)
class BiometricReauthenticationTest : AppTestBase() {

    @Test
    fun expiredSessionSignsInAgainWithBiometrics() {
        val preferences = BKApplication.getBKPreferences()
        preferences.walkthroughSeen = true
        SignInScreens.signIn("demo@example.com", "Demo1234")
        // Turns biometric sign-in on directly in the preferences rather than through the settings
        // screen.
        preferences.setIsBiometricsActive(true)
        // The device has a fingerprint enrolled.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // Expires the sessions on the server, so the stored session no longer works.
        server.expireSessions()

        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        // Starting at the launcher must lead to the authentication activity, which follow builds
        // from the next started intent.
        val auth = SignInScreens.follow(launcher, AuthenticationActivity::class.java)
        assertTrue(awaitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null })
        // Completes the shown prompt successfully; the app then has to renew the session with the
        // server.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        SignInScreens.follow(auth, MainActivity::class.java)
        // The server holds a live session for the account again.
        assertTrue(server.hasSession("demo@example.com"))
    }
}
