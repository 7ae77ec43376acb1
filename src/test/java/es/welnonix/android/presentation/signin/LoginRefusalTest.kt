/*
 * Drives the signed-out profile tab with a wrong password and checks that the app stays signed out
 * on both sides: the error text shows, the tab stays the login fragment, preferences report no
 * login and the test server holds no session for the email. Two more presses of the login button
 * must then bring up a one-option dialog. Each retry first waits for the button to be enabled
 * again, because click fails its check on a disabled view.
 */
package es.welnonix.android.presentation.signin

import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.type
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LoginRefusalTest : AppTestBase() {

    @Test
    fun wrongPasswordShowsTheLoginErrorAndTheThirdOffersAReset() {
        val main = SignInScreens.startMain()
        // awaitProfileTab returns null if the login fragment never got a view within the wait, so
        // the non-null assertion fails the test here rather than further on.
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!.requireView()
        type(login, R.id.editTextEmail, "demo@example.com")
        type(login, R.id.editTextPassword, "Demo12345")
        click(login, R.id.buttonLogin)
        // The check polls with awaitUntil because the error view may become visible only after the
        // login call returns.
        assertTrue(awaitUntil { login.findViewById<View>(R.id.textViewError).visibility == View.VISIBLE })
        assertTrue(SignInScreens.profileTab(main) is ProfileLoginTabFragment)
        assertFalse(BKApplication.getBKPreferences().isUserLoggedIn)
        assertFalse(server.hasSession("demo@example.com"))

        // The third wrong password in a row offers to reset it instead.
        repeat(2) { awaitUntil { login.findViewById<View>(R.id.buttonLogin).isEnabled }; click(login, R.id.buttonLogin) }
        // The reset offer is looked up in the current profile tab's child fragments, so moving the
        // dialog to another host or changing its tag breaks this lookup.
        val fragments = SignInScreens.profileTab(main)!!.childFragmentManager
        assertNotNull(SignInScreens.awaitDialog<BKOneOptionAlertDialog>(fragments, "OfferOnlineDetailsFragment"))
    }
}
