/*
 * Goes from the profile tab into personal data, then into the account screen, and presses the
 * delete button. It then checks that the profile activity finishes with the expected result code,
 * that the server no longer holds the user's record and that the local session is signed out.
 */
package es.welnonix.android.presentation.profile

import android.widget.Button
import android.widget.EditText
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.presentation.profile.personal_data.ProfileDataFragment
import es.welnonix.android.presentation.profile.personal_data.account.delete.DeleteAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DeleteAccountTest : AppTestBase() {

    @Test
    fun deleteTheAccount() {
        val activity = ProfileFlow.openSection(ProfileFlow.openProfileTab(), R.id.sectionViewPersonalData)
        val data = ProfileFlow.awaitScreen<ProfileDataFragment>(activity)
        data.requireView().findViewById<android.view.View>(R.id.sectionViewAccount).performClick()
        ProfileFlow.awaitScreen<DeleteAccountFragment>(activity).requireView().findViewById<Button>(R.id.buttonDeleteAccount).performClick()
        // Deleting ends the profile activity, and the result code checked next is set on it for
        // the screen that started it.
        assertTrue(awaitUntil { activity.isFinishing })
        assertEquals(17583, shadowOf(activity).resultCode)
        // record() returns null once the server's profile for the seed email no longer parses as a
        // JSON object.
        assertNull(ProfileFlow.record())
        assertFalse(UserSessionManager(BKApplication.getBKPreferences()).isUserLoggedIn)
    }
}
