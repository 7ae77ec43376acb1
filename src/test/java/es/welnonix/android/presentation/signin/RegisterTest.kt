/*
 * Registers a new user through the two-page register screen. The filled form moves the pager to
 * its second page and makes the server mail a validation link. On that page the user asks for the
 * mail again and confirms in a dialog, and closing the page finishes the register activity.
 */
package es.welnonix.android.presentation.signin

import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.register.RegisterValidateEmailFragment
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RegisterTest : AppTestBase() {

    @Test
    fun registerANewUserThroughBothSteps() {
        val (register, form) = SignInScreens.openRegisterForm()
        SignInScreens.fillRegisterForm(form, "lucia@example.com")
        SignInScreens.click(form, R.id.btRegister)
        val pager = register.findViewById<ViewPager>(R.id.registerFragmentsPager)
        assertTrue(awaitUntil { pager.currentItem == 1 })
        // The first link is kept so the resend can be detected by the stored link changing, which
        // relies on each mail carrying a different link.
        val firstMail = server.lastMailLink("lucia@example.com")!!
        assertTrue(firstMail.startsWith("validatemail?token="))

        // The last step sends the validation mail again on request, then closes the registration.
        val validate = register.supportFragmentManager.fragments.first { it is RegisterValidateEmailFragment }
        // The validation fragment is found in the activity's fragment manager, and its dialog in
        // the fragment's own child manager.
        SignInScreens.click(validate.requireView(), R.id.buttonSendEmail)
        val dialog = SignInScreens.awaitDialog<ValidateEmailDialog>(validate.childFragmentManager, "validate_email_fragment")!!
        SignInScreens.click(dialog.requireView(), R.id.textPositive)
        assertTrue(awaitUntil { server.lastMailLink("lucia@example.com") != firstMail })
        SignInScreens.click(validate.requireView(), R.id.buttonClose)
        assertTrue(register.isFinishing)
    }
}
