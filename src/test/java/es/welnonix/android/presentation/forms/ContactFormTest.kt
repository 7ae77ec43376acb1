package es.welnonix.android.presentation.forms

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonsFragment
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsFragment
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.services.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ContactFormTest : AppTestBase() {
    @Test
    fun sendAContactForm() {
        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.fillPersonalAndContactDetails()
        tap(forms.page<OrderReasonsFragment>().findViewById(R.id.buttonContactCustomerSupport))
        val reasonsPage = forms.page<GeneralReasonsFragment>()
        val reasons = reasonsPage.findViewById<RecyclerView>(R.id.recyclerContactLabels)
        assertTrue(awaitUntil { (reasons.adapter?.itemCount ?: 0) > 0 })
        val reason = reasons.row(0)
        val reasonName = reason.findViewById<TextView>(R.id.text_label).text.toString()
        tap(reason.findViewById(R.id.containerLayout))
        tap(reasonsPage.findViewById(R.id.buttonNext))
        val comments = forms.page<CommentsFragment>()
        assertEquals(reasonName, comments.findViewById<TextView>(R.id.textContactCommentSubtitle).text)
        comments.findViewById<EditText>(R.id.editCommentText).setText("La app no me deja guardar la dirección")
        comments.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        comments.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        val sent = server.forms.cases().size
        tap(comments.findViewById(R.id.buttonNext))

        assertTrue(awaitUntil { server.forms.cases().size > sent })
        val case = server.forms.cases().last()
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        assertTrue(case.toString(), case["Case___Description"]!!.endsWith("Comment: La app no me deja guardar la dirección"))
    }

    @Test
    fun sendAContactFormForAnotherReason() {
        val forms = openFormFromServicesTab(R.string.form_contact_title)
        forms.fillPersonalAndContactDetails()
        tap(forms.page<OrderReasonsFragment>().findViewById(R.id.buttonContactCustomerSupport))
        val reasonsPage = forms.page<GeneralReasonsFragment>()
        val reasons = reasonsPage.findViewById<RecyclerView>(R.id.recyclerContactLabels)
        assertTrue(awaitUntil { (reasons.adapter?.itemCount ?: 0) > 0 })
        val other = reasons.texts(R.id.text_label).indexOf(forms.getString(R.string.form_contact_reason_other))
        tap(reasons.row(other).findViewById(R.id.containerLayout))
        tap(reasonsPage.findViewById(R.id.buttonNext))
        val comments = forms.page<CommentsFragment>()
        assertTrue(comments.findViewById<EditText>(R.id.editReasonText).isShown)
        comments.findViewById<EditText>(R.id.editReasonText).setText("Sugerencia")
        comments.findViewById<EditText>(R.id.editCommentText).setText("Me gustaría pedir sin cebolla desde la app")
        comments.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        comments.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        val sent = server.forms.cases().size
        tap(comments.findViewById(R.id.buttonNext))

        // the typed reason goes as the case's type
        assertTrue(awaitUntil { server.forms.cases().size > sent })
        assertEquals("Sugerencia", server.forms.cases().last()["Case___Type"])
    }
}
