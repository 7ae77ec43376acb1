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
class AddressesTest : AppTestBase() {

    private fun addresses() = ProfileFlow.record()!!["addresses"].asJsonArray.map { it.asJsonObject }

    @Test
    fun listAddressesMakeOneDefaultTagOneDeleteOne() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewDeliveryAddress)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment>(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewDeliveryAddresses)
        assertTrue(awaitUntil { list.adapter?.itemCount == 4 })

        // A tap on a row that is not the default makes it the default.
        ProfileFlow.clickRow(list, 1)
        assertTrue(awaitUntil { addresses().firstOrNull { it["selected"].asBoolean }?.get("addressOid")?.asInt == 502 })

        // In edit mode a tap opens the address: give it another label, then remove it.
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertTrue(menu.performIdentifierAction(R.id.action_edit, 0))
        ProfileFlow.clickRow(list, 2)
        val edit = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment>(activity)
        edit.requireView().findViewById<View>(R.id.layoutLabel).performClick()
        assertTrue(awaitUntil { edit.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")?.view != null })
        val sheet = edit.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")!!.requireView()
        val places = sheet.findViewById<RecyclerView>(R.id.recyclerAddresses)
        ProfileFlow.clickRow(places, 0)
        sheet.findViewById<View>(R.id.buttonConfirm).performClick()
        edit.requireView().findViewById<View>(R.id.buttonSave).performClick()
        assertTrue(awaitUntil { addresses().first { it["addressOid"].asInt == 503 }["addressTag"].asString != "#secret" })

        // Back on the list, still in edit mode: open the first address and remove it.
        val again = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment>(activity)
        val rows = again.requireView().findViewById<RecyclerView>(R.id.recyclerViewDeliveryAddresses)
        assertTrue(awaitUntil { rows.adapter?.itemCount == 4 })
        ProfileFlow.clickRow(rows, 0)
        ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment>(activity)
            .requireView().findViewById<View>(R.id.buttonRemove).performClick()
        assertTrue(awaitUntil { addresses().map { it["addressOid"].asInt } == listOf(502, 503, 504) })
    }
}
