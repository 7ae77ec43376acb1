/*
 * Takes away "now" at Estación Sur. Choosing the time row and its button ends onboarding with
 * result 700 and stores the restaurant's configuration in MobileOrderUserSelections.
 */
package es.welnonix.android.mo

import android.view.View
import android.widget.TextView
import com.belrabex.mo.ux.MobileOrderUserSelections
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PickUpTimeTest : AppTestBase() {

    @Test
    fun takeAwayAtEstacionSurNow() {
        val started = MoFlow.toPickUpTime()
        val view = started.configuration.requireView()
        // The time rows appear once the restaurant's configuration has loaded.
        assertTrue(awaitUntil { view.findViewById<View>(R.id.layoutTimeNow).isShown })
        view.findViewById<View>(R.id.layoutTimeNow).performClick()   // choosing the row shows its button
        // The button is checked right after the click, with no wait: choosing the row shows it at
        // once.
        assertTrue(view.findViewById<View>(R.id.buttonTimeNowSelect).isShown)
        view.findViewById<View>(R.id.buttonTimeNowSelect).performClick()
        assertTrue(awaitUntil { started.onboarding.isFinishing })
        assertEquals(700, shadowOf(started.onboarding).resultCode)
        // R0007 is the id the shared selections should hold for Estación Sur once onboarding ends.
        assertEquals("R0007", MobileOrderUserSelections.restaurantConfigurationDetails?.id)
    }
}
