/*
 * Checks that dismissing the rating sheet while its comment field is being focused still destroys
 * the sheet. The test sets two stars, lets the main looper run for a second, and focuses the
 * comment field. It then dismisses at once, idles past the keyboard's half-second delay and waits
 * until the fragment's view is null.
 */
package es.welnonix.android.presentation.common

import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.bottom_sheet.rating.RatingBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class RatingSheetCloseTest : AppTestBase() {

    @Test
    fun closeTheSheetRightAfterTappingTheCommentField() {
        val sheet = openRatingSheet("HD-4711")
        sheet.findViewById<RatingBar>(R.id.rbStars).rating = 2f
        // Lets work posted after the star change run before the comment field is focused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val comments = sheet.findViewById<EditText>(R.id.etComments)
        // requestFocus returns true only if the field actually took focus, so the scenario really
        // starts from a focused field.
        assertTrue(comments.requestFocus())
        // the user leaves the sheet before the keyboard has settled (half a second)
        val rating = FragmentManager.findFragment<RatingBottomSheet>(sheet)
        rating.dismiss()
        // One second covers the half-second keyboard delay, so any work delayed that long runs
        // after the dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(awaitUntil { rating.view == null })
    }
}
