/*
 * Follows the privacy policy link on the tracking consent screen into WebActivity. The test checks
 * that the web view loads legal/privacy on the test server and that the activity title is the
 * privacy policy string.
 */
package es.welnonix.android.presentation.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.consent.SignedInStart
import es.welnonix.android.presentation.consent.TrackingConsentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WebActivityTest : AppTestBase() {

    @Test
    fun thePrivacyPolicyLinkOfTheConsentScreenOpensThePageInWebActivity() {
        // With trackingAnswered false, the main activity is expected to start
        // TrackingConsentActivity. The !! fails the test if awaitStarted returns null.
        val main = SignedInStart.main("demo@example.com", "Demo1234", trackingAnswered = false)
        val consentIntent = SignedInStart.awaitStarted(main, TrackingConsentActivity::class.java)!!
        val consent = Robolectric.buildActivity(TrackingConsentActivity::class.java, consentIntent).setup().get()
        val text = consent.findViewById<TextView>(R.id.textPermissions)
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(text)

        // The consent screen's only clickable span starts WebActivity; its recorded intent is
        // built here, as Robolectric does not launch it.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(consent).nextStartedActivity).setup().get()
        assertEquals(server.baseUrl() + "legal/privacy", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(web.getString(R.string.title_activity_web_privacy_policy), web.title)
    }
}
