/*
 * Walks the first-run intro carousel with location already granted and GPS enabled. The test pages
 * through the carousel's two pages, then accepts the notifications and location dialogs shown by
 * the carousel fragment. It expects MainActivity to be started and the walkthrough to be stored as
 * seen, and it also checks that the notifications answer is saved in the user selections.
 */
package es.welnonix.android.presentation.walkthrough

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.consent.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class IntroCarouselTest : AppTestBase() {

    @Test
    fun theFirstRunCarouselPagesLeadThroughThePermissionsToMain() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions and the GPS provider are set in Robolectric's shadows before the
        // activity is built, so the flow runs with location available from the start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val intro = Robolectric.buildActivity(WalkthroughIntroActivity::class.java).setup().get()
        assertTrue(awaitUntil { intro.findViewById<ViewPager>(R.id.viewpagerIntroCarousel)?.adapter != null })
        val pager = intro.findViewById<ViewPager>(R.id.viewpagerIntroCarousel)
        // Exactly two pages are expected; the Next button of the second one leads to the
        // permission dialogs.
        assertEquals(2, pager.adapter!!.count)
        // getChildAt(0) is the first page's view; the test waits for its Lottie background to load
        // before tapping Next.
        assertTrue(awaitUntil { pager.getChildAt(0).findViewById<LottieAnimationView>(R.id.animationBackground).composition != null })

        pager.getChildAt(0).findViewById<View>(R.id.textViewCarouselNext).performClick()
        assertEquals(1, pager.currentItem)
        // The second page's view may not be attached yet, so the test waits for two children
        // before using getChildAt(1).
        awaitUntil { pager.childCount == 2 }
        pager.getChildAt(1).findViewById<View>(R.id.textViewCarouselNext).performClick()

        val host = intro.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The dialogs are children of the carousel fragment, which is the navigation host's
        // primary fragment. answerDialog waits for each dialog by tag and taps its positive
        // button.
        val carousel = host.childFragmentManager.primaryNavigationFragment!!
        fun answerDialog(tag: String) {
            assertTrue(awaitUntil { carousel.childFragmentManager.findFragmentByTag(tag) != null })
            val dialog = carousel.childFragmentManager.findFragmentByTag(tag) as DialogFragment
            dialog.requireView().findViewById<View>(R.id.textPositive).performClick()
        }
        answerDialog("notifications_permission_dialog")
        // Accepting the first dialog is expected to store true as the notifications selection in
        // the app preferences.
        assertEquals(true, UserSelectionsManager(BKApplication.getBKPreferences()).notificationsSelection)
        answerDialog("location_permission_dialog")

        assertTrue(SignedInStart.awaitStarted(intro, MainActivity::class.java) != null)
        assertTrue(BKApplication.getBKPreferences().walkthroughSeen)
    }
}
