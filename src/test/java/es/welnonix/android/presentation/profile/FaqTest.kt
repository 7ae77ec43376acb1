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
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FaqTest : AppTestBase() {

    @Test
    fun faqPagesComeFromTheDatabase() {
        val main = ProfileFlow.openProfileTab()
        ProfileFlow.profileTabOrNull(main)!!.requireView().findViewById<View>(R.id.sectionViewFAQ).performClick()
        val faq = org.robolectric.Robolectric.buildActivity(FAQActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = faq.findViewById<RecyclerView>(R.id.recyclerFAQ)
        // The start page (the device's language node): its header and two menu entries.
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(list).containsAll(listOf("¿En qué podemos ayudarte?", "Pedidos a domicilio", "Mi cuenta")) })

        // A menu entry opens its own page; hidden questions are left out.
        ProfileFlow.clickRow(list, 1)
        val page = org.robolectric.Robolectric.buildActivity(FAQActivity::class.java, shadowOf(faq).nextStartedActivity).setup().get()
        val questions = page.findViewById<RecyclerView>(R.id.recyclerFAQ)
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(questions).containsAll(listOf("¿Cuánto tarda mi pedido?", "Estado del pedido")) })
        assertFalse(ProfileFlow.visibleTexts(questions).contains("Pregunta oculta"))
    }
}
