/*
 * Checks the FAQ screens from end to end. From the profile tab's FAQ row, the start page lists its
 * header, menu entries and info box. A menu entry opens a second FAQ activity that lists only the
 * visible questions. An opened answer shows a contact link that starts the forms activity. Each
 * FAQ page is its own FAQActivity, built by hand from the intent its parent recorded as started.
 */
package es.welnonix.android.presentation.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.forms.FormsActivity
import es.welnonix.android.presentation.main.promotions.PromotionsTestSupport
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The fixed 360 by 640 dp screen keeps the on-screen and height checks below from depending on the
 * default device size.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FaqTest : AppTestBase() {

    @Test
    fun faqPagesComeFromTheDatabase() {
        val main = ProfileFlow.openProfileTab()
        ProfileFlow.profileTabOrNull(main)!!.requireView().findViewById<View>(R.id.sectionViewFAQ).performClick()
        // Robolectric does not launch started activities, so the intent fired by the FAQ row is
        // read from the shadow and built into a real activity.
        val faq = org.robolectric.Robolectric.buildActivity(FAQActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = faq.findViewById<RecyclerView>(R.id.recyclerFAQ)
        // The start page (the device's language node): its header, two menu entries and the info box with its link.
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(list).containsAll(listOf("¿En qué podemos ayudarte?", "Pedidos a domicilio", "Mi cuenta",
            "¿Dudas sobre el club de fidelidad? Consulta sus preguntas frecuentes.")) })
        assertOnScreen(PromotionsTestSupport.findText(list, "Preguntas del club")!!)
        // 48 dp is converted to pixels with the display density; at density 2, for example, the
        // row must be at least 96 px tall.
        assertTrue("a category row has a finger's height", PromotionsTestSupport.findText(list, "Mi cuenta")!!.height >= 48 * list.resources.displayMetrics.density)

        // A menu entry opens its own page; hidden questions are left out.
        ProfileFlow.clickRow(list, 1)
        // The menu entry starts another FAQActivity, built the same way from the intent the first
        // page started.
        val page = org.robolectric.Robolectric.buildActivity(FAQActivity::class.java, shadowOf(faq).nextStartedActivity).setup().get()
        val questions = page.findViewById<RecyclerView>(R.id.recyclerFAQ)
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(questions).containsAll(listOf("¿Cuánto tarda mi pedido?", "Estado del pedido")) })
        assertFalse(ProfileFlow.visibleTexts(questions).contains("Pregunta oculta"))

        // An opened answer shows the contact link under it, which opens the contact form.
        val question = PromotionsTestSupport.findText(questions, "¿Cuánto tarda mi pedido?")!!
        tapOnScreen(question)
        val contact = (question.parent as View).findViewById<TextView>(R.id.tvContact)
        // Waits until the contact view is both shown and taller than one pixel, so that it has
        // really opened rather than only turned visible.
        assertTrue(awaitUntil { contact.isShown && contact.height > 1 })
        assertEquals("¿Sigues con dudas? Contáctanos", contact.text.toString())
        // The link must sit below the answer text within the same row.
        assertTrue(contact.top >= (question.parent as View).findViewById<View>(R.id.tvDescription).bottom)
        tapOnScreen(contact)
        assertEquals(FormsActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
