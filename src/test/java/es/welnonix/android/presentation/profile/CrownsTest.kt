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
class CrownsTest : AppTestBase() {

    @Test
    fun crownsShowThePointsAndTheirHistory() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewMyCrowns)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.crowns.ProfileCrownsFragment>(activity)
        assertTrue(awaitUntil { screen.requireView().findViewById<TextView>(R.id.tvMyCrownsPoints).text.contains("1250") })
        // Two days, one entry each: a date row and a points row per day.
        assertTrue(awaitUntil { screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCrowns).adapter?.itemCount == 4 })
        // 3200 tier points: 11800 short of level two.
        assertEquals(11800, screen.viewModel.viewState.value!!.neededUserPoints)
    }
}
