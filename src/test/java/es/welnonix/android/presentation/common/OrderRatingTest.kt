/*
 * Drives a rating from its notification to the stored survey. openRatingSheet marks the
 * walkthrough as seen, signs the demo user in and starts the launcher with the extras "sec" =
 * "rating" and "order_id". It then waits for the activity the launcher starts, builds MainActivity
 * from that intent and waits until a RatingBottomSheet has a view. The test sets two stars, ticks
 * the first reason, types a comment and taps the low-rating button. It then reads the survey the
 * test server filed under the order id. openRatingSheet is top-level, so the other rating tests in
 * this package reuse it.
 */
package es.welnonix.android.presentation.common

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.common.bottom_sheet.rating.RatingBottomSheet
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.services.row
import es.welnonix.android.presentation.services.shown
import es.welnonix.android.presentation.services.tap
import es.welnonix.android.presentation.walkthrough.WalkthroughIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the app from the rating notification of [orderId] and returns the rating sheet. */
fun openRatingSheet(orderId: String): android.view.View {
    // Both of these run before the launcher is built, so its routing sees a seen walkthrough and a
    // signed-in session.
    BKApplication.getBKPreferences().walkthroughSeen = true
    ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
    // The two extras ask the launcher to route to the rating of orderId, as the rating
    // notification does.
    val launcher = Robolectric.buildActivity(WalkthroughIntroActivity::class.java,
        Intent().putExtra("sec", "rating").putExtra("order_id", orderId)).setup().get()
    var next: Intent? = null
    // A cold start (remote config, session check, dynamic link) on a busy machine can take longer than the usual wait.
    assertTrue(AppTestBase.awaitUntil(60) { shadowOf(launcher).nextStartedActivity?.also { next = it } != null })
    // Passing the launcher's started intent on carries its extras into MainActivity, which is what
    // opens the sheet.
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    // shown returns null until the sheet is added, and its view stays null until it is created, so
    // both are awaited.
    assertTrue(AppTestBase.awaitUntil(60) { main.shown<RatingBottomSheet>()?.view != null })
    // After the wait above, the view exists and requireView does not throw.
    return main.shown<RatingBottomSheet>()!!.requireView()
}

@RunWith(AppTestRunner::class)
class OrderRatingTest : AppTestBase() {

    @Test
    fun rateAnOrderFromItsNotification() {
        val sheet = openRatingSheet("HD-4711")
        sheet.findViewById<RatingBar>(R.id.rbStars).rating = 2f
        sheet.findViewById<RecyclerView>(R.id.rvReasons).row(0).findViewById<CheckBox>(R.id.cbReason).isChecked = true
        sheet.findViewById<EditText>(R.id.etComments).setText("Llegó frío; tarde")
        tap(sheet.findViewById(R.id.btSubmitLow))

        assertTrue(awaitUntil { server.forms.surveys().containsKey("HD-4711") })
        val survey = server.forms.surveys()["HD-4711"]!!
        assertEquals(2, survey["c2svy__A01_Number__c"].asInt)
        // The comment typed as "Llegó frío; tarde" arrives with its semicolon turned into an
        // underscore: "Llegó frío_ tarde".
        assertEquals("Llegó frío_ tarde", survey["c2svy__A03_Text__c"].asString)
        assertEquals("sf-1001", survey["c2svy__RespondentContact__c"].asString)
        // Only non-emptiness is checked for A02, after the first reason row was ticked.
        assertTrue(survey["c2svy__A02_Text__c"].asString.isNotEmpty())
    }
}
