/*
 * Declines the updated privacy policy for Paula, who has the policy pending on the test server.
 * Her signed-in start routes to PrivacyPolicyUpdatedActivity, and its deny button is tapped. The
 * test checks three things: the screen finishes with result code 980, the local session is signed
 * out, and the server still reports the policy as pending.
 */
package es.welnonix.android.presentation.consent

import android.widget.Button
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.presentation.privacyPolicy.PrivacyPolicyUpdatedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PrivacyPolicyDeclinedTest : AppTestBase() {

    @Test
    fun decliningTheUpdatedPolicySignsTheUserOutAndLeavesItPending() {
        val main = SignedInStart.main("paula@example.com", "Paula1234")
        val intent = SignedInStart.awaitStarted(main, PrivacyPolicyUpdatedActivity::class.java)!!
        val policy = Robolectric.buildActivity(PrivacyPolicyUpdatedActivity::class.java, intent).setup().get()
        // Deny is tapped without setting any switch.
        policy.findViewById<Button>(R.id.buttonDeny).performClick()

        assertTrue(awaitUntil { policy.isFinishing })
        assertEquals(980, shadowOf(policy).resultCode)
        assertFalse(UserSessionManager(BKApplication.getBKPreferences()).isUserLoggedIn)
        // Declining sends no acceptance, so the pending flag the sign-in found is still set.
        assertTrue(server.consent.privacyPolicyPending("paula@example.com"))
    }
}
