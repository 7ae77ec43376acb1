package es.welnonix.android.presentation.profile

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.profile.personal_data.ProfileDataFragment
import es.welnonix.android.presentation.profile.personal_data.children.add.ProfileAddChildBottomFragment
import es.welnonix.android.presentation.profile.personal_data.children.list.ProfileChildrenFragment
import es.welnonix.android.presentation.profile.personal_data.update_password.ProfileUpdatePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChildrenTest : AppTestBase() {

    @Test
    fun addAChildAndRemoveOne() {
        val (activity, fragment) = ProfileFlow.openPersonalData()
        fragment.requireView().findViewById<android.view.View>(R.id.sectionViewChildren).performClick()
        val children = ProfileFlow.awaitScreen<ProfileChildrenFragment>(activity)
        val list = children.requireView().findViewById<RecyclerView>(R.id.recyclerViewChildren)
        assertTrue(awaitUntil { list.adapter?.itemCount == 1 })

        children.requireView().findViewById<android.view.View>(R.id.buttonAddNewChild).performClick()
        assertTrue(awaitUntil { (children.childFragmentManager.findFragmentByTag("add_child_sheet") as? ProfileAddChildBottomFragment)?.view != null })
        val sheet = children.childFragmentManager.findFragmentByTag("add_child_sheet")!!.requireView()
        sheet.findViewById<EditText>(R.id.editNameText).setText("Marta")
        sheet.findViewById<Button>(R.id.buttonAddChild).performClick()
        assertTrue(awaitUntil { list.adapter?.itemCount == 2 })
        assertEquals(listOf("Lucas", "Marta"), ProfileFlow.record()!!["children"].asJsonArray.map { it.asJsonObject["userName"].asString })

        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.imageActionIcon).performClick()
        assertTrue(awaitUntil { children.childFragmentManager.findFragmentByTag("TAG_REMOVE_CHILD")?.view != null })
        (children.childFragmentManager.findFragmentByTag("TAG_REMOVE_CHILD") as BKTwoOptionsAlertDialog).binding.textPositive.performClick()
        assertTrue(awaitUntil { list.adapter?.itemCount == 1 })
        assertEquals(listOf("Marta"), ProfileFlow.record()!!["children"].asJsonArray.map { it.asJsonObject["userName"].asString })
    }
}
