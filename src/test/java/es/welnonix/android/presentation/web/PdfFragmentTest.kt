/*
 * Opens the register form and taps the only link in the loyalty terms text, then follows the
 * started WebActivity. That activity must carry the PDF's test-server URL as its web_url extra and
 * host a PdfFragment under WebActivity.FRAGMENT_TAG. Its PDFView must render a one-page document.
 */
package es.welnonix.android.presentation.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.signin.SignInScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PdfFragmentTest : AppTestBase() {

    @Test
    fun theRegisterFormsLoyaltyTermsLinkOpensTheirPdf() {
        // The span's onClick is invoked directly instead of a touch on the text; single() fails
        // unless the text holds exactly one link.
        val (register, form) = SignInScreens.openRegisterForm()
        val terms = form.findViewById<TextView>(R.id.textLoyaltyTerms)
        (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(terms)
        val web = SignInScreens.follow(register, WebActivity::class.java)

        assertEquals(server.baseUrl() + "loyalty-terms.pdf", web.intent.getStringExtra("web_url"))
        assertTrue(web.supportFragmentManager.findFragmentByTag(WebActivity.FRAGMENT_TAG) is PdfFragment)
        val pdf = web.findViewById<PDFView>(R.id.pdfView)
        assertTrue(awaitUntil { pdf.pageCount == 1 })
    }
}
