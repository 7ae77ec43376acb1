/*
 * Checks two refusals on the register form. With an empty email the register button stays
 * disabled. With an email the test server already knows, pressing it shows the generic error popup
 * with the exact message text, while the pager stays on its first page.
 */
package es.welnonix.android.presentation.signin

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.register.RegisterFormFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RegisterRefusalTest : AppTestBase() {

    @Test
    fun emptyOrTakenEmailIsRefused() {
        val (register, form) = SignInScreens.openRegisterForm()
        SignInScreens.fillRegisterForm(form, "")
        assertFalse(form.findViewById<TextView>(R.id.btRegister).isEnabled)

        SignInScreens.type(form, R.id.etEmail, "demo@example.com")
        SignInScreens.click(form, R.id.btRegister)
        val fragment: Fragment = register.supportFragmentManager.fragments.first { it is RegisterFormFragment }
        val error = SignInScreens.awaitDialog<BKOneOptionAlertDialog>(fragment.childFragmentManager, "generic_error_popup")!!
        // The message is compared word for word, so any change to that text breaks this assertion.
        assertEquals("Ya existe una cuenta con este email", error.requireView().findViewById<TextView>(R.id.textViewSubtitle).text.toString())
        // Page 0 is the form and page 1 the validation step, so staying on 0 shows the refusal did
        // not advance.
        assertEquals(0, register.findViewById<ViewPager>(R.id.registerFragmentsPager).currentItem)
    }
}
