/*
 * Reaches the re-authentication screen with an expired session, enters a wrong password, and
 * checks that the error shows while the activity stays open and the server creates no session. Two
 * more attempts, each made once the screen's AuthenticationVM no longer reports busy, must open a
 * one-option dialog in the activity's own fragment manager.
 */
package es.welnonix.android.presentation.signin

import android.view.View
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.authentication.AuthenticationActivity
import es.welnonix.android.presentation.authentication.AuthenticationVM
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ReauthenticationRefusalTest : AppTestBase() {

    @Test
    fun wrongPasswordShowsTheErrorAndTheThirdOffersAReset() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        SignInScreens.signIn("demo@example.com", "Demo1234")
        server.expireSessions()
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        val auth = SignInScreens.follow(launcher, AuthenticationActivity::class.java)
        val screen = auth.window.decorView
        // Only the password is typed here, unlike the profile-tab login, which also takes the
        // email.
        SignInScreens.type(screen, R.id.editTextPassword, "Demo12345")
        SignInScreens.click(screen, R.id.buttonLogin)
        assertTrue(awaitUntil { auth.findViewById<View>(R.id.textViewError).visibility == View.VISIBLE })
        assertFalse(auth.isFinishing)
        assertFalse(server.hasSession("demo@example.com"))

        // Each press waits until the view model reports not busy, so the three attempts run one
        // after another rather than overlapping a pending request.
        repeat(2) { awaitUntil { !auth.viewModelBusy() }; SignInScreens.click(screen, R.id.buttonLogin) }
        assertNotNull(SignInScreens.awaitDialog<BKOneOptionAlertDialog>(auth.supportFragmentManager, "MobileShoppingListFragment"))
    }

    /**
     * ViewModelProvider on the activity returns the view model the activity already holds, so this
     * reads the screen's own busy state; a null isBusy counts as not busy.
     */
    private fun AuthenticationActivity.viewModelBusy(): Boolean =
        ViewModelProvider(this)[AuthenticationVM::class.java].isBusy.value == true
}
