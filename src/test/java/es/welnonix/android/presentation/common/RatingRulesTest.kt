/*
 * Rates order HD-4712 twice, each time through openRatingSheet. The first send is four stars with
 * the high-rating button, and the test waits until the test server holds a survey for the order. A
 * second sheet then sends one star with the low button. That send is refused, so the sheet must
 * give back its button and stars, and the stored survey must still say four.
 */
package es.welnonix.android.presentation.common

import android.widget.RatingBar
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.services.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RatingRulesTest : AppTestBase() {

    @Test
    fun anOrderRatedTwiceKeepsItsFirstRatingAndTheSheetCanSendAgain() {
        val first = openRatingSheet("HD-4712")
        first.findViewById<RatingBar>(R.id.rbStars).rating = 4f
        tap(first.findViewById(R.id.btSubmitHigh))
        assertTrue(awaitUntil { server.forms.surveys().containsKey("HD-4712") })

        val second = openRatingSheet("HD-4712")
        second.findViewById<RatingBar>(R.id.rbStars).rating = 1f
        tap(second.findViewById(R.id.btSubmitLow))
        // refused: the sheet gives the stars and the button back
        assertTrue(awaitUntil { second.findViewById<android.view.View>(R.id.btSubmitLow).isEnabled })
        assertTrue(second.findViewById<RatingBar>(R.id.rbStars).isEnabled)
        // The first rating, 4, is still in A01 after the refused one-star send.
        assertEquals(4, server.forms.surveys()["HD-4712"]!!["c2svy__A01_Number__c"].asInt)
    }
}
