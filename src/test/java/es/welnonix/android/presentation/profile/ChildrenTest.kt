/*
 * Adds a child named Marta from the add-child sheet, then removes the first child from the list.
 * Each step is checked against the server's user record. The removal part also checks timing. The
 * repository drops the child before the list on screen learns of it, so the adapter must still
 * show the old rows until the main thread delivers the new list.
 */
package es.welnonix.android.presentation.profile

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.profile.personal_data.ProfileDataFragment
import es.welnonix.android.presentation.profile.personal_data.children.add.ProfileAddChildBottomFragment
import es.welnonix.android.presentation.profile.personal_data.children.list.ProfileChildrenFragment
import es.welnonix.android.presentation.profile.personal_data.update_password.ProfileUpdatePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import es.welnonix.android.data.profile.ProfileDataRepository

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChildrenTest : AppTestBase() {

    @Test
    fun addAChildAndRemoveOne() {
        val (activity, fragment) = ProfileFlow.openPersonalData()
        fragment.requireView().findViewById<android.view.View>(R.id.sectionViewChildren).performClick()
        val children = ProfileFlow.awaitScreen<ProfileChildrenFragment>(activity)
        val list = children.requireView().findViewById<RecyclerView>(R.id.recyclerViewChildren)
        // The user starts with one child, Lucas.
        assertTrue(awaitUntil { list.adapter?.itemCount == 1 })

        tapOnScreen(children.requireView().findViewById(R.id.buttonAddNewChild))
        assertTrue(awaitUntil { (children.childFragmentManager.findFragmentByTag("add_child_sheet") as? ProfileAddChildBottomFragment)?.view != null })
        val sheet = children.childFragmentManager.findFragmentByTag("add_child_sheet")!!.requireView()
        sheet.findViewById<EditText>(R.id.editNameText).setText("Marta")
        val add = sheet.findViewById<Button>(R.id.buttonAddChild)
        // The button must be enabled and laid out before it is tapped.
        assertTrue(awaitUntil { add.isEnabled && add.height > 0 })
        tapOnScreen(add)
        assertTrue(awaitUntil { list.adapter?.itemCount == 2 })
        // The server keeps children in the order they were added.
        assertEquals(listOf("Lucas", "Marta"), ProfileFlow.record()!!["children"].asJsonArray.map { it.asJsonObject["userName"].asString })
        val addSheet = children.childFragmentManager.findFragmentByTag("add_child_sheet") as ProfileAddChildBottomFragment
        // The "child added" notice is nested in the add sheet's own child fragment manager.
        assertTrue(awaitUntil { (addSheet.childFragmentManager.findFragmentByTag("added_child") as? BKOneOptionAlertDialog)?.view != null })
        (addSheet.childFragmentManager.findFragmentByTag("added_child") as BKOneOptionAlertDialog).binding.buttonAccept.performClick()
        // Accepting the notice closes the add sheet as well.
        assertTrue(awaitUntil { children.childFragmentManager.findFragmentByTag("add_child_sheet") == null })

        var remove: android.view.View? = null
        // Row 0's action icon is captured only once the row is laid out, since it is the icon that
        // removes a child.
        assertTrue(awaitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.height > 0 }?.findViewById<android.view.View>(R.id.imageActionIcon)?.also { remove = it } != null })
        tapOnScreen(remove!!)
        // The remove confirmation is tagged "TAG_REMOVE_CHILD" on the children screen.
        assertTrue(awaitUntil { children.childFragmentManager.findFragmentByTag("TAG_REMOVE_CHILD")?.view != null })
        (children.childFragmentManager.findFragmentByTag("TAG_REMOVE_CHILD") as BKTwoOptionsAlertDialog).binding.textPositive.performClick()

        // The repository drops the child on a background thread; until the main thread hands the new list over,
        // the list keeps the rows it was told of (a list shared with the repository changes under RecyclerView).
        val end = System.currentTimeMillis() + 30_000
        // A plain sleep loop, for up to 30 s in 20 ms steps, until the repository's list has one
        // child. The adapter count can then be read before the main thread passes the new list on.
        while (ProfileDataRepository.getInstance().childrenSubject.blockingFirst().size != 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(1, ProfileDataRepository.getInstance().childrenSubject.blockingFirst().size)
        assertEquals(2, list.adapter!!.itemCount)
        // Once the main thread is allowed to run, the list drops to one row.
        assertTrue(awaitUntil { list.adapter?.itemCount == 1 })
        // The removed row 0 was Lucas, so only Marta remains on the server.
        assertEquals(listOf("Marta"), ProfileFlow.record()!!["children"].asJsonArray.map { it.asJsonObject["userName"].asString })
    }
}
