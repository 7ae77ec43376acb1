/*
 * Accepts the updated privacy policy together with the newsletter for Paula. Her signed-in start
 * routes to PrivacyPolicyUpdatedActivity. The test checks that the title names her and that the
 * newsletter switch is shown, turns both switches on and taps accept. Once the screen finishes,
 * the test server must report the policy as no longer pending and her as subscribed.
 */
package es.welnonix.android.presentation.consent

import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import android.view.View
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.privacyPolicy.PrivacyPolicyUpdatedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class PrivacyPolicyUpdatedTest : AppTestBase() {

    @Test
    fun acceptingTheUpdatedPolicyWithTheNewsletterIsStoredOnTheServer() {
        // Confirms that the pending policy on the test server is what sends the sign-in to this
        // screen.
        assertTrue(server.consent.privacyPolicyPending("paula@example.com"))
        val main = SignedInStart.main("paula@example.com", "Paula1234")
        val intent = SignedInStart.awaitStarted(main, PrivacyPolicyUpdatedActivity::class.java)!!
        val policy = Robolectric.buildActivity(PrivacyPolicyUpdatedActivity::class.java, intent).setup().get()

        assertTrue(policy.findViewById<TextView>(R.id.textViewTitle).text.contains("Paula"))
        assertEquals(View.VISIBLE, policy.findViewById<View>(R.id.switchNews).visibility)
        val accept = policy.findViewById<Button>(R.id.buttonAccept)
        // Both switches are set before accept, so one request carries the policy and the
        // newsletter answers.
        policy.findViewById<SwitchCompat>(R.id.switchPrivacyPolicy).isChecked = true
        policy.findViewById<SwitchCompat>(R.id.switchNews).isChecked = true
        accept.performClick()

        assertTrue(awaitUntil { policy.isFinishing })
        // Pending turns false only after the acceptance reached the server.
        assertFalse(server.consent.privacyPolicyPending("paula@example.com"))
        assertTrue(server.consent.subscribedToNewsletter("paula@example.com"))
    }
}
