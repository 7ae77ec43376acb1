package es.welnonix.android.presentation.web

import com.github.barteksc.pdfviewer.PDFView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.consent.SignedInStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class PdfFragmentTest : AppTestBase() {

    @Test
    fun aPdfDocumentOpensInPdfFragment() {
        val main = SignedInStart.main("demo@example.com", "Demo1234")
        // As the loyalty terms link of the register form opens its document.
        val intent = WebActivity.newInstance(main, R.string.register_conditions_link, server.baseUrl() + "docs/loyalty-terms.pdf", 50)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        assertTrue(web.supportFragmentManager.findFragmentByTag(WebActivity.FRAGMENT_TAG) is PdfFragment)
        val pdf = web.findViewById<PDFView>(R.id.pdfView)
        assertTrue(awaitUntil { pdf.pageCount == 1 })
    }
}
