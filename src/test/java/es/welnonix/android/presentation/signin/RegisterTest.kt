package es.welnonix.android.presentation.signin

import androidx.viewpager.widget.ViewPager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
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
        assertTrue(server.lastMailLink("lucia@example.com")!!.startsWith("validatemail?token="))
    }
}
