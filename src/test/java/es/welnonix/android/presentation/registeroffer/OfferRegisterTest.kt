/*
 * Checks the welcome-offer sheet against the in-memory realtime tree. With the promo code node
 * removed, activating shows an error and keeps the user's new_users entry. After the tree is
 * reseeded, activating shows the first code, deletes that entry and leaves the other codes in the
 * pool. The test signs in, launches the main activity from the start flow's route, and shows the
 * sheet directly on the home fragment. The shared tree is both the fixture the sheet reads and the
 * state the assertions inspect.
 */
package es.welnonix.android.presentation.registeroffer

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.offerregister.OFFER_TYPE
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.HomeFeedTest
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.data.profile.session.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.firebase.RealtimeTree

/**
 * Runs with a fixed 360x640 dp screen configuration.
 */
@RunWith(AppTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
class OfferRegisterTest : AppTestBase() {

    @Test
    fun noCodeLeftShowsAnErrorAndKeepsTheNewUserThenActivatingGivesACode() {
        // The shared tree is edited and inspected below, and the sheet's results show up in it.
        val tree = RealtimeTree.shared()
        HomeFeedTest.standInMadrid()
        BKApplication.getBKPreferences().walkthroughSeen = true
        // Signs in through the repository and blocks on the result, so the session, and the user
        // id read from it, exist before the activity starts.
        ProfileTabRepository.getInstance().requestLogin("demo@example.com", "Demo1234", null, null, null, null).blockingGet()
        // launchAndAwaitRoute yields the intent the start flow produces; the main activity is
        // built from it and made visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().visible().get()
        val userId = UserSessionManager(BKApplication.getBKPreferences()).id.toString()
        // Path of this user's entry in new_users; the assertions check whether it is still present
        // after each activation.
        val newUser = RealtimeTree.split("new_users/$userId")
        // Waits for the home to show the offer image before the sheet is opened.
        assertTrue(awaitUntil { activity.findViewById<View>(R.id.imageViewOfferRegister).visibility == View.VISIBLE })

        // The offer's sheet as the home opens it on a tap of the offer (a tap opens it in the Portuguese build only).
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // The home is the nav host's primary navigation fragment; the sheet for the activate type
        // is shown in its child manager.
        val sheet = OfferRegisterFragment.newInstance(OFFER_TYPE.ACTIVATE, userId)
        sheet.show(home.childFragmentManager, "REGISTER_OFFER_BOTTOM_SHEET")
        // Waits until the sheet is inflated and its loading dialog is gone, so the activate button
        // can be used.
        assertTrue(awaitUntil { sheet.view != null && sheet.childFragmentManager.findFragmentByTag("generic_loading") == null })

        // All welcome codes are handed out: the person is told, the loading goes, and stays a new user.
        tree.write(RealtimeTree.split("new_user_promo_codes"), null)
        sheet.requireView().findViewById<View>(R.id.buttonActivate).performClick()
        assertTrue(awaitUntil { sheet.childFragmentManager.findFragmentByTag("generic_error_popup") != null })
        assertNull(sheet.childFragmentManager.findFragmentByTag("generic_loading"))
        // The failed activation leaves the user's new_users entry in place.
        assertNotNull(tree.node(newUser))

        // Codes are back; a moment later (taps within 800 ms are dropped) the person activates and gets the first one.
        tree.reseed()
        // The sleep uses real time to get past the 800 ms tap debounce; without it the second
        // click would be dropped.
        Thread.sleep(1000)
        sheet.requireView().findViewById<View>(R.id.buttonActivate).performClick()
        val code = sheet.requireView().findViewById<TextView>(R.id.textPromoCode)
        // The first code of the reseeded pool is the one handed out.
        assertTrue(awaitUntil { code.text.toString() == "WELCOME-7K2Q" })
        assertNull(sheet.childFragmentManager.findFragmentByTag("generic_loading"))
        // Taking the offer removes the user's new_users entry.
        assertNull(tree.node(newUser))
        // Exactly the two other codes remain, so one activation consumes one code.
        assertEquals(setOf("WELCOME-9M4X", "WELCOME-C3PV"), RealtimeTree.children(tree.node(RealtimeTree.split("new_user_promo_codes"))).keys)
    }
}
