/*
 * Checks that the personal data screen won't save an empty name. It also checks that, with the
 * name restored and a phone given with a country prefix, the save action stays disabled. Finally
 * it checks that the server record keeps its old name and phone.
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
class PersonalDataRulesTest : AppTestBase() {

    @Test
    fun anEmptyNameOrAnInvalidPhoneIsNotSaved() {
        val (activity, fragment) = ProfileFlow.openPersonalData()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        fragment.requireView().findViewById<EditText>(R.id.editTextName).setText("")
        assertTrue(awaitUntil { menu.findItem(R.id.action_save)?.isEnabled == false })
        // performIdentifierAction returns false because the disabled item runs no action.
        assertFalse(menu.performIdentifierAction(R.id.action_save, 0))
        fragment.requireView().findViewById<EditText>(R.id.editTextName).setText("Demo")
        fragment.requireView().findViewById<EditText>(R.id.editTextPhone).setText("+34612345678")
        // The save action has to stay disabled with the name restored and the phone given with a
        // country prefix.
        assertTrue(awaitUntil { menu.findItem(R.id.action_save)?.isEnabled == false })
        // Nothing reached the server: the stored name and phone are still the seed values.
        assertEquals("Demo", ProfileFlow.record()!!["name"].asString)
        assertEquals("612345678", ProfileFlow.record()!!["phone"].asString)
    }
}
