/*
 * Declines tracking on TrackingConsentActivity, built with no intent. Before the decline, the home
 * popups report type 2. After the tap, the screen must be finishing, and UserDataTrackingClient
 * and the Facebook SDK must have tracking, auto-logged events and advertiser ID collection off.
 * The popups must then report another type, so the question is not asked again.
 */
package es.welnonix.android.presentation.consent

import android.widget.Button
import com.facebook.FacebookSdk
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.data.HomeRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class TrackingConsentRulesTest : AppTestBase() {

    @Test
    fun aRefusalIsStoredTurnsTheTrackersOffAndIsNotAskedAgain() {
        // Before any answer, the home popups report type 2.
        assertEquals(2, HomeRepository.getInstance().getPopups(false).blockingGet().type)
        val consent = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup().get()
        consent.findViewById<Button>(R.id.buttonDecline).performClick()

        // Checked right after the click with no wait, so the decline finishes the screen
        // synchronously.
        assertTrue(consent.isFinishing)
        assertEquals(false, UserDataTrackingClient.isTrackingEnabled())
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled())
        assertFalse(FacebookSdk.getAdvertiserIDCollectionEnabled())
        // The stored refusal changes the popup type away from 2.
        assertNotEquals(2, HomeRepository.getInstance().getPopups(false).blockingGet().type)
    }
}
