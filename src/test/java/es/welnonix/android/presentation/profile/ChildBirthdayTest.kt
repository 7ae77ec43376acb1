/*
 * Opens the add-child sheet from the personal-data section, types a name and then picks a birthday
 * in the future. Picking that date must turn the add button off and make it unclickable, although
 * the name alone had turned it on.
 */
package es.welnonix.android.presentation.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.profile.personal_data.children.add.ProfileAddChildBottomFragment
import es.welnonix.android.presentation.profile.personal_data.children.list.ProfileChildrenFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChildBirthdayTest : AppTestBase() {

    @Test
    fun aBirthdayPickedInTheFutureTurnsTheAddButtonOff() {
        val (activity, fragment) = ProfileFlow.openPersonalData()
        fragment.requireView().findViewById<android.view.View>(R.id.sectionViewChildren).performClick()
        val children = ProfileFlow.awaitScreen<ProfileChildrenFragment>(activity)
        tapOnScreen(children.requireView().findViewById(R.id.buttonAddNewChild))
        // The add-child sheet is a child fragment of the children screen, tagged
        // "add_child_sheet".
        assertTrue(awaitUntil { (children.childFragmentManager.findFragmentByTag("add_child_sheet") as? ProfileAddChildBottomFragment)?.view != null })
        val sheet = children.childFragmentManager.findFragmentByTag("add_child_sheet")!!.requireView()
        sheet.findViewById<EditText>(R.id.editNameText).setText("Marta")
        val add = sheet.findViewById<Button>(R.id.buttonAddChild)
        // A name alone is enough to enable the button, so the later disable comes from the date.
        assertTrue(awaitUntil { add.isEnabled })

        sheet.findViewById<EditText>(R.id.editBirthdayText).performClick()
        // The birthday field opens a platform DatePickerDialog, taken as the latest dialog shown.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // 1 June of next year always lies after today, whatever today's date is.
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        picker.updateDate(nextYear, Calendar.JUNE, 1)
        // The date is confirmed through the positive button, as a person would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitUntil { !add.isEnabled })
        // The button is off both as enabled state and as clickable state.
        assertFalse(add.isClickable)
    }
}
