/*
 * Drives the delivery-address section of the profile and checks each change in the server's user
 * record. It makes a different address the default, relabels one and removes another in edit mode,
 * then adds a new one. Adding means typing it, labelling it "Trabajo", letting the backend
 * normalize it and picking the result before saving. The addresses helper re-reads the record on
 * every call, so each await sees the server's latest state.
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
import org.robolectric.annotation.Config
import android.widget.EditText
import es.welnonix.android.presentation.orders.OrderFlow
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AddressesTest : AppTestBase() {

    /**
     * Fails with a null-pointer error if the server has no record for the profile user.
     */
    private fun addresses() = ProfileFlow.record()!!["addresses"].asJsonArray.map { it.asJsonObject }

    @Test
    fun listAddressesMakeOneDefaultTagOneDeleteOne() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewDeliveryAddress)
        val screen = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment>(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewDeliveryAddresses)
        // The user starts with four addresses.
        assertTrue(awaitUntil { list.adapter?.itemCount == 4 })

        // A tap on a row that is not the default makes it the default.
        ProfileFlow.clickRow(list, 1)
        // Tapping row 1 must leave address 502 as the one marked selected on the server.
        assertTrue(awaitUntil { addresses().firstOrNull { it["selected"].asBoolean }?.get("addressOid")?.asInt == 502 })

        // In edit mode a tap opens the address: give it another label, then remove it.
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // The edit menu item is fired directly, as if tapped; the call returns true when the item
        // was handled.
        assertTrue(menu.performIdentifierAction(R.id.action_edit, 0))
        ProfileFlow.clickRow(list, 2)
        val edit = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment>(activity)
        edit.requireView().findViewById<View>(R.id.layoutLabel).performClick()
        // The label picker opens as a child fragment of the edit screen and can be used only once
        // its view exists.
        assertTrue(awaitUntil { edit.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")?.view != null })
        val sheet = edit.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")!!.requireView()
        val places = sheet.findViewById<RecyclerView>(R.id.recyclerAddresses)
        ProfileFlow.clickRow(places, 0)
        sheet.findViewById<View>(R.id.buttonConfirm).performClick()
        edit.requireView().findViewById<View>(R.id.buttonSave).performClick()
        // Row 2 is address 503. Its tag must no longer be "#secret" after the first label is
        // chosen and saved.
        assertTrue(awaitUntil { addresses().first { it["addressOid"].asInt == 503 }["addressTag"].asString != "#secret" })

        // Back on the list, still in edit mode: open the first address and remove it.
        val again = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment>(activity)
        val rows = again.requireView().findViewById<RecyclerView>(R.id.recyclerViewDeliveryAddresses)
        // Relabelling keeps all four rows.
        assertTrue(awaitUntil { rows.adapter?.itemCount == 4 })
        ProfileFlow.clickRow(rows, 0)
        ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment>(activity)
            .requireView().findViewById<View>(R.id.buttonRemove).performClick()
        // Removing row 0 must leave 502, 503 and 504 in that order, so row 0 was the only other
        // address.
        assertTrue(awaitUntil { addresses().map { it["addressOid"].asInt } == listOf(502, 503, 504) })

        // Adding an address: typed, labelled "Trabajo", normalized and picked, saved.
        val shown = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.list.ProfileAddressesFragment>(activity)
        val add = shown.requireView().findViewById<View>(R.id.buttonAddNewAddress)
        // Waits until the button has been laid out, with a height above zero, before tapping it.
        assertTrue(awaitUntil { add.height > 0 })
        tapOnScreen(add)
        val form = ProfileFlow.awaitScreen<es.welnonix.android.presentation.profile.address.edit.ProfileAddressEditFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.editAddressMain).setText("alcala")
        form.findViewById<EditText>(R.id.editAddressBuildingNumber).setText("20")
        form.findViewById<EditText>(R.id.editAddressSecondary).setText("3º B")
        form.findViewById<EditText>(R.id.editAddressPostalCode).setText("28014")
        form.findViewById<EditText>(R.id.editAddressCity).setText("Madrid")

        // The label sheet: "Trabajo", then its confirm button.
        tapOnScreen(form.findViewById(R.id.layoutLabel))
        // The label sheet is a child of whichever screen is current, here the new-address form.
        val fragment = ProfileFlow.screen(activity)!!
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")?.view != null })
        val labels = fragment.childFragmentManager.findFragmentByTag("modify_label_fragment_tag")!!.requireView()
        // Picks the label row by its visible text.
        OrderFlow.tapRowWithText(labels.findViewById(R.id.recyclerAddresses), "Trabajo")
        tapOnScreen(labels.findViewById(R.id.buttonConfirm))

        // Guardar asks the backend to normalize the address; the person picks the result (its map button at the side).
        val save = form.findViewById<View>(R.id.buttonSave)
        // Guardar enables only once the required fields and a label are set.
        assertTrue(awaitUntil { save.isEnabled })
        tapOnScreen(save)
        // The normalized results open as a dialog tagged "TAG" inside the form fragment.
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentByTag("TAG")?.view != null })
        val dialog = fragment.childFragmentManager.findFragmentByTag("TAG")!!.requireView()
        assertOnScreen(dialog.findViewById(R.id.textAddressResultsToolbar))
        val found = dialog.findViewById<RecyclerView>(R.id.recyclerAddresses)
        // The elvis counts a missing first row as height 0, so the wait goes on until the row
        // exists and is laid out.
        assertTrue(awaitUntil { found.getChildAt(0)?.height ?: 0 > 0 })
        val row = found.getChildAt(0)
        val rowBox = android.graphics.Rect().also { row.getGlobalVisibleRect(it) }
        val mapBox = android.graphics.Rect().also { row.findViewById<View>(R.id.btLocation).getGlobalVisibleRect(it) }
        // Compares on-screen rectangles: the tap below lands on the row's middle, so the map
        // button must not sit there or it would take the tap.
        assertFalse("the map button covers the row's middle", mapBox.contains(rowBox.centerX(), rowBox.centerY()))
        tapOnScreen(row)

        // The picked result stands in the fields with the typed number, and Guardar saves it.
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentByTag("TAG") == null })
        // The typed "alcala" is replaced by the normalized street name, while the typed number
        // "20" stays.
        assertEquals("Calle de Alcalá", form.findViewById<EditText>(R.id.editAddressMain).text.toString())
        assertEquals("20", form.findViewById<EditText>(R.id.editAddressBuildingNumber).text.toString())
        assertTrue(awaitUntil { save.isEnabled })
        Thread.sleep(900)   // a person's second tap on Guardar comes after its 0.8 s double-tap guard
        tapOnScreen(save)
        // The failure message adds the server list and the form's visible texts.
        assertTrue("not saved: ${addresses()} ${ProfileFlow.visibleTexts(form)}", awaitUntil { addresses().size == 4 })
        // Field by field on the newest address, the chosen label "Trabajo" is stored as the tag
        // "#work".
        assertEquals(listOf("Calle de Alcalá", "20", "3º B", "28014", "#work"),
            listOf("address", "streetNumber", "portalDoor", "zipCode", "addressTag").map { addresses().last()[it].asString })
    }
}
