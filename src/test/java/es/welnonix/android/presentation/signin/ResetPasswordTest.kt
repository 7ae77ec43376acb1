/*
 * Walks the full reset. From the signed-out profile tab, the forgot-password link opens
 * ResetPasswordActivity, where the email is entered and the pager moves to its second page once
 * the request is sent. The mailed link, opened through the launcher, leads through MainActivity to
 * NewPasswordActivity. Setting a matching new password there must finish it with result code 205,
 * leave the user signed in, and create a server session.
 */
package es.welnonix.android.presentation.signin

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.resetPassword.newPassword.NewPasswordActivity
import es.welnonix.android.presentation.resetPassword.regeneratePassword.ResetPasswordActivity
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.follow
import es.welnonix.android.presentation.signin.SignInScreens.type
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ResetPasswordTest : AppTestBase() {

    @Test
    fun resetThePasswordThroughTheMailedLink() {
        val main = SignInScreens.startMain()
        click(awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView(), R.id.textViewForgotPassword)
        val reset = follow(main, ResetPasswordActivity::class.java)
        // The box id editTextBox is searched within layoutEmailEditText, so the lookup reaches
        // this field's box and not another with the same id.
        val emailBox = reset.findViewById<View>(R.id.layoutEmailEditText)
        type(emailBox, R.id.editTextBox, "demo@example.com")
        click(reset.window.decorView, R.id.buttonNextStep)
        // Moving to page 1 is the sign that the reset request went through; the mail link read
        // below depends on it.
        assertTrue(awaitUntil { reset.findViewById<ViewPager>(R.id.resetPasswordFragmentsPager).currentItem == 1 })

        // The mailed link opens the app at its launcher, which routes it to the new-password screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.lastMailLink("demo@example.com")))
        val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, link).setup().get()
        val linkedMain = follow(launcher, MainActivity::class.java)
        val newPassword = follow(linkedMain, NewPasswordActivity::class.java)
        // Both password layouts contain a view with id editTextPassword, so each is typed within
        // its own layout; a search from the activity root would return the first match for both.
        type(newPassword.findViewById(R.id.layoutNewPassword), R.id.editTextPassword, "Nueva2024x")
        type(newPassword.findViewById(R.id.layoutRepeatNewPassword), R.id.editTextPassword, "Nueva2024x")
        click(newPassword.window.decorView, R.id.buttonSetNewPassword)

        // The wait covers the request to set the password, after which the activity finishes.
        assertTrue(awaitUntil { newPassword.isFinishing })
        assertEquals(205, shadowOf(newPassword).resultCode)
        assertTrue(BKApplication.getBKPreferences().isUserLoggedIn)
        assertTrue(server.hasSession("demo@example.com"))
    }
}
