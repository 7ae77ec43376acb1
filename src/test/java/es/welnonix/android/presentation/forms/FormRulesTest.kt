/*
 * Checks two rules of the forms screen. The personal and contact pages keep Next disabled until
 * their fields are valid, and each section name given to the launcher as "sec" ends on the first
 * page of the matching form. The second test goes from the launcher to MainActivity to
 * FormsActivity, feeding each started intent into the next activity built.
 */
package es.welnonix.android.presentation.forms

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsFragment
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsFragment
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FormRulesTest : AppTestBase() {
    @Test
    fun aRequiredFieldLeftEmptyIsRefused() {
        val forms = openFormFromServicesTab(R.string.form_catering_title)
        val personal = forms.page<FormPersonalDetailsFragment>()
        personal.findViewById<EditText>(R.id.editNameText).setText("Lucía")
        // With the name set but the surname blank, Next must be disabled. Filling the surname
        // below must enable it.
        personal.findViewById<EditText>(R.id.editSurnameText).setText("")
        assertFalse(personal.findViewById<View>(R.id.buttonNext).isEnabled)
        personal.findViewById<EditText>(R.id.editSurnameText).setText("Gómez")
        assertTrue(personal.findViewById<View>(R.id.buttonNext).isEnabled)
        tap(personal.findViewById(R.id.buttonNext))
        val contact = forms.page<FormContactDetailsFragment>()
        contact.findViewById<EditText>(R.id.editPhoneText).setText("612345678")
        // "lucia@" has no domain, so Next stays disabled even with a phone set. The mail is
        // checked for its form, not only for being present.
        contact.findViewById<EditText>(R.id.editMailText).setText("lucia@")
        assertFalse(contact.findViewById<View>(R.id.buttonNext).isEnabled)
    }

    @Test
    fun theSectionLinksOfMainOpenTheirForms() {
        // This is set before any launcher starts, since the test expects the launcher to forward
        // straight to MainActivity.
        BKApplication.getBKPreferences().walkthroughSeen = true
        for ((section, title) in listOf("hbform" to R.string.form_birthday_title_step01, "catform" to R.string.form_catering_title_step01, "contactform" to R.string.form_contact_title)) {
            val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent().putExtra("sec", section)).setup().get()
            var next: Intent? = null
            // This polls until the launcher has started its next activity and keeps that intent.
            // The result of the wait is not asserted, so a launcher that starts nothing shows up
            // as a null intent passed to MainActivity.
            awaitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // MainActivity in turn starts FormsActivity for the section. That intent is replayed
            // into a new FormsActivity so the form receives the same extras.
            val forms = Robolectric.buildActivity(FormsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val personal = forms.page<FormPersonalDetailsFragment>()
            // The first-page title tells which form opened: hbform gives the birthday form,
            // catform the catering form, and contactform the contact form.
            assertEquals(forms.getString(title), personal.findViewById<TextView>(R.id.textPersonalDetailsTitle).text)
        }
    }
}
