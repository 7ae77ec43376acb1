package es.welnonix.android.presentation.forms

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.presentation.forms.common.confirmation.FormConfirmationFragment
import es.welnonix.android.presentation.forms.common.event_details.FormEventDetailsFragment
import es.welnonix.android.presentation.forms.common.select_restaurant.FormSelectRestaurantFragment
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsFragment
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsFragment
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsFragment
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment
import es.welnonix.android.presentation.services.openServicesTab
import es.welnonix.android.presentation.services.placeUser
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.texts
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class FormsTest : AppTestBase() {

    private inline fun <reified T : Fragment> FormsActivity.page(): View {
        assertTrue(awaitUntil { shown<T>()?.view != null && shown<T>()!!.isResumed })
        return shown<T>()!!.requireView()
    }

    /** Taps the tile of that form on the services tab and opens the forms screen it starts. */
    private fun openFormFromServicesTab(titleId: Int): FormsActivity {
        val main = openServicesTab()
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerServiceForms)
        assertTrue(awaitUntil { (tiles.adapter?.itemCount ?: 0) > 0 })
        tap(tiles.row(tiles.texts(R.id.textService).indexOf(main.getString(titleId))))
        return Robolectric.buildActivity(FormsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun FormsActivity.fillPersonalAndContactDetails() {
        val personal = page<FormPersonalDetailsFragment>()
        personal.findViewById<EditText>(R.id.editNameText).setText("Lucía")
        personal.findViewById<EditText>(R.id.editSurnameText).setText("Gómez")
        tap(personal.findViewById(R.id.buttonNext))
        val contact = page<FormContactDetailsFragment>()
        contact.findViewById<EditText>(R.id.editPhoneText).setText("612345678")
        contact.findViewById<EditText>(R.id.editMailText).setText("lucia@example.com")
        tap(contact.findViewById(R.id.buttonNext))
    }

    private fun FormsActivity.pickDateAndTime() {
        val event = page<FormEventDetailsFragment>()
        tap(event.findViewById(R.id.editDateText))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(event.findViewById(R.id.editHourText))
        assertTrue(awaitUntil { shown<com.wdullaer.materialdatetimepicker.time.TimePickerDialog>()?.dialog != null })
        val picker = shown<com.wdullaer.materialdatetimepicker.time.TimePickerDialog>()!!
        picker.requireDialog().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        tap(event.findViewById(R.id.buttonNext))
    }

    private fun FormsActivity.acceptLegalsAndSend() {
        val confirmation = page<FormConfirmationFragment>()
        confirmation.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        confirmation.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        tap(confirmation.findViewById(R.id.buttonNext))
    }

    @Test
    fun sendABirthdayFormForARestaurant() {
        placeUser(40.4381, -3.6796)
        val forms = openFormFromServicesTab(R.string.form_birthday_title)
        forms.fillPersonalAndContactDetails()
        val select = forms.page<FormSelectRestaurantFragment>()
        val carousel = select.findViewById<RecyclerView>(R.id.recyclerRestaurantsBirthday)
        assertTrue(awaitUntil { (carousel.adapter?.itemCount ?: 0) > 0 })
        tap(carousel.row(0).findViewById(R.id.buttonRestaurantSelect))
        forms.pickDateAndTime()
        forms.acceptLegalsAndSend()

        assertTrue(awaitUntil { server.forms.cases().isNotEmpty() })
        val case = server.forms.cases().single()
        assertEquals("Lucía", case["Account___LastName"])
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        assertEquals(forms.getString(R.string.form_birthday_title_step_01_old), case["Case___Type"])
        // the closest restaurant, the first one offered
        assertTrue(case.toString(), case["Case___Description"]!!.contains("BKCode: R0001"))
    }

    @Test
    fun sendAContactForm() {
        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.fillPersonalAndContactDetails()
        tap(forms.page<OrderReasonsFragment>().findViewById(R.id.buttonContactCustomerSupport))
        val reasonsPage = forms.page<GeneralReasonsFragment>()
        val reasons = reasonsPage.findViewById<RecyclerView>(R.id.recyclerContactLabels)
        assertTrue(awaitUntil { (reasons.adapter?.itemCount ?: 0) > 0 })
        val reason = reasons.row(0)
        val reasonName = reason.findViewById<TextView>(R.id.textLabel).text.toString()
        tap(reason.findViewById(R.id.containerLayout))
        tap(reasonsPage.findViewById(R.id.buttonNext))
        val comments = forms.page<CommentsFragment>()
        assertEquals(reasonName, comments.findViewById<TextView>(R.id.textContactCommentSubtitle).text)
        comments.findViewById<EditText>(R.id.editCommentText).setText("La app no me deja guardar la dirección")
        comments.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        comments.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        tap(comments.findViewById(R.id.buttonNext))

        assertTrue(awaitUntil { server.forms.cases().isNotEmpty() })
        val case = server.forms.cases().single()
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        assertTrue(case.toString(), case["Case___Description"]!!.endsWith("Comment: La app no me deja guardar la dirección"))
    }

    @Test
    fun aRequiredFieldLeftEmptyIsRefused() {
        val forms = openFormFromServicesTab(R.string.form_catering_title)
        val personal = forms.page<FormPersonalDetailsFragment>()
        personal.findViewById<EditText>(R.id.editNameText).setText("Lucía")
        personal.findViewById<EditText>(R.id.editSurnameText).setText("")
        assertFalse(personal.findViewById<View>(R.id.buttonNext).isEnabled)
        personal.findViewById<EditText>(R.id.editSurnameText).setText("Gómez")
        assertTrue(personal.findViewById<View>(R.id.buttonNext).isEnabled)
        tap(personal.findViewById(R.id.buttonNext))
        val contact = forms.page<FormContactDetailsFragment>()
        contact.findViewById<EditText>(R.id.editPhoneText).setText("612345678")
        contact.findViewById<EditText>(R.id.editMailText).setText("lucia@")
        assertFalse(contact.findViewById<View>(R.id.buttonNext).isEnabled)
    }

    @Test
    fun theSectionLinksOfMainOpenTheirForms() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        for ((section, title) in listOf("hbform" to R.string.form_birthday_title_step01, "catform" to R.string.form_catering_title_step01, "contactform" to R.string.form_contact_title)) {
            val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java, Intent().putExtra("sec", section)).setup().get()
            var next: Intent? = null
            awaitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val forms = Robolectric.buildActivity(FormsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val personal = forms.page<FormPersonalDetailsFragment>()
            assertEquals(forms.getString(title), personal.findViewById<TextView>(R.id.textPersonalDetailsTitle).text)
        }
    }
}
