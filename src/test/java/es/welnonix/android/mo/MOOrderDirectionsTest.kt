/*
 * Opens order 811, taps get directions and waits until an ACTION_VIEW intent appears among the
 * started activities. That intent's data must be the maps directions URL for the restaurant's
 * coordinates.
 */
package es.welnonix.android.mo

import com.belrabex.mo.R
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Directions from an order's details to its restaurant. */
@RunWith(AppTestRunner::class)
class MOOrderDirectionsTest : AppTestBase() {

    @Test
    fun directionsToTheRestaurant() {
        val details = MoDetails.open(811)
        tap(details.view(R.id.btnGetdirections))
        var maps: android.content.Intent? = null
        assertTrue("no directions", awaitUntil {
            // firstOrNull consumes intents up to the first match and drops the others; the wait
            // repeats the search until one arrives.
            generateSequence { shadowOf(details.activity).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_VIEW }?.also { maps = it } != null
        })
        // Estación Sur (R0007) stands at 40.3946, -3.6786
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=40.3946,-3.6786", maps!!.dataString)
    }
}
