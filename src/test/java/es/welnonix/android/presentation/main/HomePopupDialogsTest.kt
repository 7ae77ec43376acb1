/*
 * For the users whose sign-in asks for a new password or a new phone, checks that home shows the
 * matching dialog. The dialog's positive button must open the profile actions screen at the right
 * fragment. HomePopupsTest.Start gives one new start per user, closed before the next.
 */
package es.welnonix.android.presentation.main

import android.view.View
import androidx.fragment.app.DialogFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.UserDataTrackingClient
import es.welnonix.android.presentation.main.HomePopupsTest.Start
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomePopupDialogsTest : AppTestBase() {

    @Test
    fun thePasswordAndPhoneDialogsLeadToTheirProfileScreens() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        // The tracking consent is already answered. In HomePopupsTest, the consent screen opens
        // instead when it is not.
        UserDataTrackingClient.setTrackingEnabled(false)
        for ((email, tag, screen) in listOf(
            Triple("clave@example.com", "CHANGE_PASSWORD_POPUP", R.id.passwordFragment),
            Triple("telefono@example.com", "CHANGE_PHONE_NUMBER_POPUP", R.id.ProfileDataFragment),
        )) Start(email).apply {
            assertTrue(shows(tag))
            (home()!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(R.id.textPositive).performClick()
            assertTrue(opens(ProfileActionsActivity::class.java))
            // The default of 0 stands for a missing extra. The extra must name the password
            // fragment or the profile data fragment.
            assertEquals(screen, lastStarted!!.getIntExtra("profile_start_fragment_id", 0))
            close()
        }
    }
}
