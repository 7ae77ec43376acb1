/*
 * Opens the favourites section from the profile tab and waits until a known product name appears
 * in the screen's visible text.
 */
package es.welnonix.android.presentation.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FavouritesTest : AppTestBase() {

    /**
     * Passes once the name shows in any visible TextView of the screen; visibleTexts skips hidden
     * subtrees, so text that sits only in an unshown tab doesn't count.
     */
    @Test
    fun favouritesListAsTheCodeFillsThem() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewFavorites)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.favourites.list.ProfileFavouritesFragment>(activity)
        // The repository fills both tabs from its own sample objects (no backend call).
        assertTrue(awaitUntil { ProfileFlow.visibleTexts(screen.requireView()).contains("BIG KING®") })
    }
}
