/*
 * Signs in, opens the codes section from the profile tab in its own profile activity, waits for
 * the codes list to fill and checks that a known code shows after tapping the first row.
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
class CodesTest : AppTestBase() {

    @Test
    fun listPromoCodes() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewMyCodes)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.codes.ProfileCodesFragment>(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerCodes)
        // The count is polled through awaitUntil, because the adapter's two rows arrive after the
        // screen appears.
        assertTrue(awaitUntil { list.adapter?.itemCount == 2 })
        // With a null view id, clickRow lays the list out and clicks the first row itself rather
        // than a view inside it.
        ProfileFlow.clickRow(list, 0, null)
        assertTrue(ProfileFlow.visibleTexts(list).any { "WELCOME5" in it })
    }
}
