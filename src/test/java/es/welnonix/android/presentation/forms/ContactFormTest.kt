/*
 * Sends general contact forms and checks the cases the test server receives. Each test opens the
 * contact form from the services tab, chooses a general reason and reaches the comments page.
 * sendComment then types the comment, ticks both legal boxes, taps Next and returns the newest
 * case once the count has grown. One test checks that the chosen reason's name is shown and that
 * the comment ends the description. The other picks the "other" reason and checks that the typed
 * reason becomes the case type.
 */
package es.welnonix.android.presentation.forms

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.forms.contact.step07.CommentsFragment
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ContactFormTest : AppTestBase() {
    @Test
    fun sendAContactForm() {
        val forms = openFormFromServicesTab(R.string.form_contact_title)
        // chooseGeneralReason returns the name of the reason it picked, which the comments page
        // shows as its subtitle.
        val reasonName = forms.chooseGeneralReason()
        val comments = forms.page<CommentsFragment>()
        assertEquals(reasonName, comments.findViewById<TextView>(R.id.textContactCommentSubtitle).text)
        val case = sendComment(comments, "La app no me deja guardar la dirección")
        assertEquals("lucia@example.com", case["Account___PersonEmail"])
        assertTrue(case.toString(), case["Case___Description"]!!.endsWith("Comment: La app no me deja guardar la dirección"))
    }

    @Test
    fun sendAContactFormForAnotherReason() {
        val forms = openFormFromServicesTab(R.string.form_contact_title)
        // Choosing "other" makes the comments page show a free-text reason field.
        forms.chooseGeneralReason(forms.getString(R.string.form_contact_reason_other))
        val comments = forms.page<CommentsFragment>()
        // isShown is true only if the field and its ancestors are visible.
        assertTrue(comments.findViewById<EditText>(R.id.editReasonText).isShown)
        comments.findViewById<EditText>(R.id.editReasonText).setText("Sugerencia")

        // the typed reason goes as the case's type
        assertEquals("Sugerencia", sendComment(comments, "Me gustaría pedir sin cebolla desde la app")["Case___Type"])
    }

    /** Types the comment, accepts both legals, sends, and returns the case the server received. */
    private fun sendComment(comments: android.view.View, text: String): Map<String, String> {
        comments.findViewById<EditText>(R.id.editCommentText).setText(text)
        comments.findViewById<CheckBox>(R.id.checkBoxPrivacyPolicy).isChecked = true
        comments.findViewById<CheckBox>(R.id.checkBoxGeneralTerms).isChecked = true
        // The count is taken before the tap, so the wait needs a new case and not an earlier one.
        val sent = server.forms.cases().size
        tap(comments.findViewById(R.id.buttonNext))
        assertTrue(awaitUntil { server.forms.cases().size > sent })
        // last() is the case this send added.
        return server.forms.cases().last()
    }
}
