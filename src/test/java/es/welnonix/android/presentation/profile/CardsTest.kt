/*
 * Lists the saved payment cards in the profile and deletes two of them, each through its confirm
 * dialog. The first deletion removes a mobile-ordering card, and the second removes the
 * home-delivery card. After each, it checks the row count and the matching card array in the
 * server's user record.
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
class CardsTest : AppTestBase() {

    @Test
    fun listSavedCardsAndDeleteAMobileOrderingAndAHomeDeliveryOne() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewPaymentMethods)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.payment_methods.list.ProfileCardsFragment>(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerCreditCards)
        // The home-delivery card first, then the two mobile-ordering ones.
        assertTrue(awaitUntil { list.adapter?.itemCount == 3 })
        // Taps the row, waits for the delete dialog to be resumed, confirms it and waits until
        // left rows remain.
        fun delete(row: Int, left: Int) {
            ProfileFlow.clickRow(list, row)
            // The nullable cast gives null while no dialog with that tag exists, and takeIf waits
            // until it is resumed.
            assertTrue(awaitUntil { (screen.childFragmentManager.findFragmentByTag("TAG_DELETE_CARD") as BKTwoOptionsAlertDialog?)?.takeIf { it.isResumed } != null })
            (screen.childFragmentManager.findFragmentByTag("TAG_DELETE_CARD") as BKTwoOptionsAlertDialog).binding.textPositive.performClick()
            assertTrue(awaitUntil { list.adapter?.itemCount == left })
        }
        // Row 2 is the last mobile-ordering card. Deleting it leaves only card 701 in moCards.
        delete(2, 2)
        assertEquals(listOf(701), ProfileFlow.record()!!["moCards"].asJsonArray.map { it.asJsonObject["id"].asInt })
        // Row 0 is the home-delivery card, and deleting it empties the cards array.
        delete(0, 1)
        assertEquals(0, ProfileFlow.record()!!["cards"].asJsonArray.size())
    }
}
