/*
 * Checks the loyalty header of the promotions tab on a tall screen. It verifies the crown balance
 * shown, the code in the QR dialog and the URL the survey dialog's web view loads. Both dialogs
 * are looked up by tag in the tab's child fragment manager.
 */
package es.welnonix.android.presentation.main.promotions

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The loyalty header of the promotions tab: crowns, the loyalty QR card and the get-crowns survey. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LoyaltyHeaderTest : AppTestBase() {

    @Test
    fun showsCrownsTheLoyaltyQrAndTheGetCrownsSurvey() {
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val header = tab.requireView()
        // 1250 is the test user's starting balance, the same figure the offer tests count from.
        assertTrue(awaitUntil { header.findViewById<TextView>(R.id.textViewAvailableCrownsNumber).text.toString() == "1250" })

        header.findViewById<android.view.View>(R.id.layoutViewCode).performClick()
        var code: TextView? = null
        assertTrue(awaitUntil { (tab.childFragmentManager.findFragmentByTag("loyalty_qr_dialog_fragment") as DialogFragment?)?.view?.findViewById<TextView>(R.id.tvCode)?.also { code = it } != null })
        assertEquals("LY00001001", code!!.text.toString())

        header.findViewById<android.view.View>(R.id.textViewActionGetCrowns).performClick()
        var web: WebView? = null
        assertTrue(awaitUntil { (tab.childFragmentManager.findFragmentByTag("GetCrownsWebView") as DialogFragment?)?.view?.findViewById<WebView>(R.id.webView)?.also { web = it } != null })
        // Only the end of the URL is checked; it must carry the same loyalty id that the QR dialog
        // showed.
        assertTrue(awaitUntil { shadowOf(web).lastLoadedUrl?.endsWith("sk=sf-1001&loyaltyID=LY00001001") == true })
    }
}
