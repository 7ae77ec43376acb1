/*
 * Changes the password from the personal-data section. The update button stays off while the two
 * new-password fields differ and turns on once they match. After the tap, the server must accept
 * only the new password for the profile user.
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
class ChangePasswordTest : AppTestBase() {

    @Test
    fun changeThePassword() {
        val (activity, fragment) = ProfileFlow.openPersonalData()
        fragment.requireView().findViewById<android.view.View>(R.id.sectionViewPassword).performClick()
        val screen = ProfileFlow.awaitScreen<ProfileUpdatePasswordFragment>(activity).requireView()
        val button = screen.findViewById<Button>(R.id.buttonUpdatePassword)
        screen.findViewById<EditText>(R.id.editTextNewPassword).setText("Nueva5678")
        // The confirmation differs from the new password by one character, so the button must stay
        // off.
        screen.findViewById<EditText>(R.id.editTextNewPasswordConfirmation).setText("Nueva5679")
        assertFalse(button.isEnabled)
        // Matching fields turn the button on straight away, with no wait.
        screen.findViewById<EditText>(R.id.editTextNewPasswordConfirmation).setText("Nueva5678")
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(awaitUntil { AppTestBase.server.passwordIs(ProfileFlow.EMAIL, "Nueva5678") })
        // The old ProfileFlow password must no longer match on the server.
        assertFalse(AppTestBase.server.passwordIs(ProfileFlow.EMAIL, ProfileFlow.PASSWORD))
    }
}
