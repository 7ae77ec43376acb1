/*
 * Edits the surname on the personal data screen and saves through the toolbar menu. It then checks
 * that the server stores the new surname and that a success fragment is shown.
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
class PersonalDataTest : AppTestBase() {

    @Test
    fun editPersonalDataAndSave() {
        // openPersonalData returns only after the seed user's name has loaded, so the edit below
        // changes a form that is already filled.
        val (activity, fragment) = ProfileFlow.openPersonalData()
        fragment.requireView().findViewById<EditText>(R.id.editTextSurname).setText("García")
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Changing a field enables the save item; performIdentifierAction returns true only when
        // the enabled item runs its action.
        assertTrue(awaitUntil { menu.findItem(R.id.action_save)?.isEnabled == true })
        assertTrue(menu.performIdentifierAction(R.id.action_save, 0))
        assertTrue(awaitUntil { ProfileFlow.record()!!["surname"].asString == "García" })
        assertTrue(awaitUntil { fragment.childFragmentManager.findFragmentByTag("TAG_PROFILE_UPDATE_SUCCESS") != null })
    }
}
