/*
 * Tests for the loyalty screens the home feed sends a signed-in user to: joining the club,
 * accepting the loyalty terms and accepting updated legals. The shared base signs in, opens main,
 * waits for the started intent that names the wanted screen and builds that activity from it. Each
 * subclass then sets the consents, submits, waits for the screen to finish and checks that the
 * test server recorded the change.
 */
package es.welnonix.android.presentation.loyalty

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity
import es.welnonix.android.presentation.loyalty.terms.LoyaltyTermsActivity
import es.welnonix.android.presentation.loyalty.terms.UpdateLegalsActivity
import es.welnonix.android.presentation.main.promotions.PromotionsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Loyalty screens a signed-in user is sent to by the home feed after signing in. One test a class: each runs in a new process. */
@RunWith(AppTestRunner::class)
abstract class LoyaltyScreens : AppTestBase() {

    /** Signs in, opens the main screen and returns the screen its home feed starts. */
    protected fun <A : Activity> startedAfterSignIn(email: String, password: String, screen: Class<A>): A {
        // This is set before signing in and launching, so main already starts with the consent
        // answered.
        UserDataTrackingClient.setTrackingEnabled(false) // a returning user who already answered the tracking consent
        PromotionsTestSupport.signIn(email, password)
        val main = PromotionsTestSupport.launchMain()
        var intent: Intent? = null
        // Started intents are drained one per poll. Intents for other screens are passed over, and
        // the first one naming screen is kept.
        assertTrue(awaitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { intent = it } != null })
        // Building the activity from that intent keeps whatever extras main passed to the screen.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}

class LoyaltyEnrollTest : LoyaltyScreens() {
    @Test
    fun userJoinsTheLoyaltyClub() {
        val enroll = startedAfterSignIn("nuevo@example.com", "Nuevo1234", LoyaltyEnrollActivity::class.java)
        val accept = enroll.findViewById<TextView>(R.id.btAccept)
        enroll.findViewById<CheckBox>(R.id.cbToS).isChecked = true
        // Accept stays disabled with only the terms box ticked. The click below comes after
        // marketing is ticked as well.
        assertFalse(accept.isEnabled)
        enroll.findViewById<CheckBox>(R.id.cbMarketing).isChecked = true
        accept.performClick()
        assertTrue(awaitUntil { enroll.isFinishing })
        // On the server, the user is now a loyalty member.
        assertTrue(server.offers.inLoyalty("nuevo@example.com"))
        // The screen ends with result code 510 and loyalty_enroll_Extra set to true for whoever
        // started it.
        assertEquals(510, shadowOf(enroll).resultCode)
        assertTrue(shadowOf(enroll).resultIntent.getBooleanExtra("loyalty_enroll_Extra", false))
    }
}

class LoyaltyTermsTest : LoyaltyScreens() {
    @Test
    fun userAcceptsTheLoyaltyTerms() {
        val terms = startedAfterSignIn("legal@example.com", "Legal1234", LoyaltyTermsActivity::class.java)
        val subscribe = terms.findViewById<TextView>(R.id.buttonSubscribe)
        val legal = terms.findViewById<CompoundButton>(R.id.switchLegal)
        // The switch is toggled by a touch-up event rather than by setting isChecked. The test
        // then waits for both the switch and Subscribe to follow that touch.
        legal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(awaitUntil { legal.isChecked && subscribe.isEnabled })
        subscribe.performClick()
        assertTrue(awaitUntil { terms.isFinishing })
        // After subscribing, the server no longer holds loyalty legals pending for this user.
        assertFalse(server.offers.loyaltyLegalPending("legal@example.com"))
    }
}

class UpdateLegalsTest : LoyaltyScreens() {
    @Test
    fun userAcceptsTheUpdatedTerms() {
        val legals = startedAfterSignIn("terms@example.com", "Terms1234", UpdateLegalsActivity::class.java)
        // Here the switch is set directly through isChecked, unlike on the terms screen.
        legals.findViewById<CompoundButton>(R.id.switchLegal).isChecked = true
        legals.findViewById<TextView>(R.id.btNext).performClick()
        assertTrue(awaitUntil { legals.isFinishing })
        assertFalse(server.offers.termsUpdatePending("terms@example.com"))
        // Accepting the updated terms also leaves the user in loyalty, according to the server.
        assertTrue(server.offers.inLoyalty("terms@example.com"))
    }
}
