/*
 * Checks the club page reached from the promotions tab. Selecting that tab in the main activity's
 * bottom navigation shows the loyalty header, and tapping it starts MyBKWebActivity, which the
 * test builds from the recorded intent. The web view must load club/faq on the test server, and
 * the title view must end up non-empty.
 */
package es.welnonix.android.presentation.web

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.navigation.NavigationBarView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.consent.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MyBKWebActivityTest : AppTestBase() {

    @Test
    fun theAccountPageShowsTheLoyaltyHeaderOverTheClubPage() {
        val main = SignedInStart.main("demo@example.com", "Demo1234")
        // The club shortcut of the promotions tab's loyalty header.
        main.findViewById<NavigationBarView>(R.id.main_navigationView).selectedItemId = R.id.promotionsFragment
        // The test waits until the header has a click listener, since performClick on a view
        // without one does nothing.
        assertTrue(awaitUntil { main.findViewById<View>(R.id.layoutMyBk)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.layoutMyBk).performClick()
        val intent = SignedInStart.awaitStarted(main, MyBKWebActivity::class.java)!!

        val myBk = Robolectric.buildActivity(MyBKWebActivity::class.java, intent).setup().get()
        assertEquals(server.baseUrl() + "club/faq", shadowOf(myBk.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(awaitUntil { myBk.findViewById<TextView>(R.id.textViewTitle).text.isNotEmpty() })
    }
}
