/*
 * Requests a password reset through the repository, swaps the token in the mailed link for another
 * value, and opens the app with that link. The launcher routes through MainActivity to
 * NewPasswordActivity, which must show a two-option error dialog whose positive button finishes it
 * with result code 204.
 */
package es.welnonix.android.presentation.signin

import android.content.Intent
import android.net.Uri
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.resetPassword.ResetPasswordRepository
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordActivity
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ResetLinkRefusalTest : AppTestBase() {

    @Test
    fun aLinkWithAnotherTokenIsRefused() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        ResetPasswordRepository.getInstance().run { applyEmail("demo@example.com"); sendResetPasswordRequest().blockingGet() }
        // The regex replaces everything after token= up to the next ampersand or the end of the
        // link, so any other query parameters are kept.
        val forged = server.lastMailLink("demo@example.com")!!.replace(Regex("token=[^&]+"), "token=0123456789abcdef")

        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(forged))).setup().get()
        // Each follow waits for the next started activity of the given class and builds it with
        // that intent, so both hops of the routing are checked.
        val newPassword = SignInScreens.follow(SignInScreens.follow(launcher, MainActivity::class.java), NewPasswordActivity::class.java)
        val error = SignInScreens.awaitDialog<BKTwoOptionsAlertDialog>(newPassword.supportFragmentManager, "HomeDeliveryShoppingListFragment")!!
        SignInScreens.click(error.requireView(), R.id.textPositive)
        assertTrue(newPassword.isFinishing)
        // The result code is compared as a literal, so a change to the value the activity sets
        // breaks this test.
        assertEquals(204, shadowOf(newPassword).resultCode)
    }
}
