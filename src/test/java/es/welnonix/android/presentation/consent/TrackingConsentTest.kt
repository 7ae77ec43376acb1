/*
 * Accepts tracking on the consent screen the app itself opens. openConsentFromHome signs the demo
 * user in with tracking still unanswered, waits for the TrackingConsentActivity intent that
 * MainActivity starts and builds the screen from it. After accept, the test checks the screen is
 * finishing and that tracking, Facebook auto-logged events and advertiser ID collection are all
 * on.
 */
package es.welnonix.android.presentation.consent

import android.widget.Button
import com.facebook.FacebookSdk
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.analytics.UserDataTrackingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class TrackingConsentTest : AppTestBase() {

    private fun openConsentFromHome(): TrackingConsentActivity {
        // trackingAnswered = false leaves the question open, so home starts the consent screen.
        val main = SignedInStart.main("demo@example.com", "Demo1234", trackingAnswered = false)
        val intent = SignedInStart.awaitStarted(main, TrackingConsentActivity::class.java)!!
        return Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
    }

    @Test
    fun acceptingTrackingIsStoredAndTurnsTheTrackersOn() {
        val consent = openConsentFromHome()
        consent.findViewById<Button>(R.id.buttonAccept).performClick()
        // No wait is used: accepting finishes the screen within the click.
        assertTrue(consent.isFinishing)
        assertEquals(true, UserDataTrackingClient.isTrackingEnabled())
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled())
        assertTrue(FacebookSdk.getAdvertiserIDCollectionEnabled())
    }
}
