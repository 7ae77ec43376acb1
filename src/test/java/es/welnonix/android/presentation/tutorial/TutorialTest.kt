/*
 * Drives the crown chapter of the tutorial under Robolectric. From the chapter list, the crown
 * entry starts TutorialActivity, whose navigation host goes from the crown front page to the
 * animation page. Taps on that page step through the animations, and a last tap brings up the end
 * fragment, whose tap finishes the activity. awaitUntil polls for navigation and Lottie
 * compositions, which are not reached synchronously after a click.
 */
package es.welnonix.android.presentation.tutorial

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.consent.SignedInStart
import es.welnonix.android.presentation.tutorial.crowns.TutorialCrownEndFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class TutorialTest : AppTestBase() {

    @Test
    fun theCrownChapterPlaysItsAnimationsToTheEndCard() {
        val main = SignedInStart.main("demo@example.com", "Demo1234")
        // The intent of the profile tab's tutorial section (ProfileTabFragment.goToTutorialScreen).
        val chapters = Robolectric.buildActivity(TutorialChaptersActivity::class.java, Intent(main, TutorialChaptersActivity::class.java)).setup().get()

        // Robolectric does not launch the started activity; the intent is recorded in the shadow,
        // and the next line builds TutorialActivity from it.
        chapters.findViewById<View>(R.id.llChapterCrown).performClick()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, shadowOf(chapters).nextStartedActivity).setup().get()
        val host = tutorial.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        assertTrue(awaitUntil { host.navController.currentDestination?.id == R.id.TutorialCrownFrontPageFragment })
        tutorial.findViewById<View>(R.id.btnNext).performClick()
        assertTrue(awaitUntil { host.navController.currentDestination?.id == R.id.TutorialCrownFragment })

        val animation = tutorial.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // After four taps, the test expects the fourth animation's title and a progress bar at 100
        // once the composition has loaded.
        repeat(4) { page.performClick() }
        assertTrue(awaitUntil { animation.composition != null })
        assertEquals(tutorial.getString(R.string.tutorial_crown_animation_title_4), tutorial.findViewById<TextView>(R.id.tvTitleLabel).text.toString())
        assertEquals(100, tutorial.findViewById<ProgressBar>(R.id.pbProgress).progress)

        page.performClick()
        // Committing pending transactions lets the end fragment be found at once. It is looked up
        // in the activity's own fragment manager, not the host's, and single() fails if it is
        // missing or present twice.
        tutorial.supportFragmentManager.executePendingTransactions()
        val end = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialCrownEndFragment>().single()
        assertEquals(tutorial.getString(R.string.tutorial_crown_end_title), end.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(awaitUntil { end.requireView().findViewById<LottieAnimationView>(R.id.animation).composition != null })
        end.requireView().performClick()
        // A tap on the end card's root view ends the tutorial, which isFinishing reports.
        assertTrue(tutorial.isFinishing)
    }
}
