/*
 * Signs in with an account whose email is not yet validated. The login shows the validate-email
 * dialog, and its positive button resends the mail and shows a confirmation. Once the mailed link
 * is fetched from the test server, the same login succeeds into the signed-in profile tab.
 */
package es.welnonix.android.presentation.signin

import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.main.profile.signedIn.ProfileTabFragment
import es.welnonix.android.presentation.main.profile.signedOut.ProfileLoginTabFragment
import es.welnonix.android.presentation.signin.SignInScreens.awaitDialog
import es.welnonix.android.presentation.signin.SignInScreens.awaitProfileTab
import es.welnonix.android.presentation.signin.SignInScreens.click
import es.welnonix.android.presentation.signin.SignInScreens.type
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

@RunWith(AppTestRunner::class)
class ValidateEmailTest : AppTestBase() {

    @Test
    fun validateTheEmailOfANewAccountThenSignIn() {
        val main = SignInScreens.startMain()
        val login = awaitProfileTab<ProfileLoginTabFragment>(main)!!
        type(login.requireView(), R.id.editTextEmail, "pending@example.com")
        type(login.requireView(), R.id.editTextPassword, "Pending123")
        click(login.requireView(), R.id.buttonLogin)

        // The dialog is a child of the login fragment, and the resend confirmation below is a
        // child of this dialog, so each lookup uses a different fragment manager.
        val dialog = awaitDialog<ValidateEmailDialog>(login.childFragmentManager, "validate_email_fragment")!!
        click(dialog.requireView(), R.id.textPositive)
        assertNotNull(awaitDialog<BKOneOptionAlertDialog>(dialog.childFragmentManager, "email_validation_resent_tag"))
        // The user opens the link of the mail in a browser.
        URL(server.baseUrl() + server.lastMailLink("pending@example.com")).readText()

        // The fields still hold the email and password typed earlier, so this second press retries
        // the same login.
        click(login.requireView(), R.id.buttonLogin)
        assertNotNull(awaitProfileTab<ProfileTabFragment>(main))
    }
}
