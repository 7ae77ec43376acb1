/*
 * Checks how TutorialActivity picks its start destination from a chapter string in its intent,
 * with unknown or absent chapters falling back to the general front page. It also checks that it
 * survives recreation, closing and quick taps. Each scenario builds the activity, moves past a
 * chapter's cover with its next button, and drives the shown page with taps. The crash tests close
 * or advance the tutorial while a step's Lottie animation is still loading, then wait for that
 * load to finish so its listeners run after the screens are gone.
 */
package es.welnonix.android.presentation.tutorial

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieCompositionFactory
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class TutorialChapterRulesTest : AppTestBase() {

    /**
     * Puts the chapter extra only when non-null, so the null case is an intent without the key at
     * all; returns the first destination the navigation controller reaches, after failing the test
     * if none appears.
     */
    private fun startDestination(chapter: String?): Int? {
        val intent = Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)
        if (chapter != null) intent.putExtra(TutorialConstants.TUTORIAL_CHAPTER_KEY, chapter)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        val host = tutorial.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        assertTrue(awaitUntil { host.navController.currentDestination != null })
        return host.navController.currentDestination?.id
    }

    @Test
    fun eachChapterOpensItsOwnGraphAndAnythingElseTheGeneralTutorial() {
        assertEquals(R.id.TutorialSuperkingFrontPageFragment, startDestination(TutorialConstants.CHAPTER_SUPERKING))
        assertEquals(R.id.TutorialTransactionFrontPageFragment, startDestination(TutorialConstants.CHAPTER_TRANSACTIONS))
        assertEquals(R.id.TutorialFrontPageFragment, startDestination("CHAPTER_UNKNOWN"))
        assertEquals(R.id.TutorialFrontPageFragment, startDestination(null))
    }

    private fun host(tutorial: ActivityController<TutorialActivity>) =
        tutorial.get().supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment

    /** Opens [chapter] and taps its cover's button, onto the chapter's first animated step. */
    private fun openFirstStep(chapter: String): ActivityController<TutorialActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)
            .putExtra(TutorialConstants.TUTORIAL_CHAPTER_KEY, chapter)
        // The controller is kept, not only the activity, so later steps can recreate, pause, stop
        // and destroy it.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup()
        val nav = host(tutorial).navController
        assertTrue(awaitUntil { nav.currentDestination != null })
        // The cover's id is recorded so the wait below detects any move away from it, whatever the
        // chapter's first step is.
        val cover = nav.currentDestination!!.id
        tutorial.get().findViewById<View>(R.id.btnNext).performClick()
        assertTrue(awaitUntil { nav.currentDestination?.id != cover })
        return tutorial
    }

    /**
     * primaryNavigationFragment is the fragment the NavHostFragment currently shows; the non-null
     * assertion fails the test if none is set.
     */
    private fun page(tutorial: ActivityController<TutorialActivity>) =
        host(tutorial).childFragmentManager.primaryNavigationFragment!!.requireView()

    /** The close button, and Android destroying the finished tutorial. */
    private fun close(tutorial: ActivityController<TutorialActivity>) {
        tutorial.get().findViewById<View>(R.id.ibClose).performClick()
        assertTrue(tutorial.get().isFinishing)
        // Driving the lifecycle to destroyed removes the screens before a pending animation load
        // ends, which is the state the crash tests need.
        tutorial.pause().stop().destroy()
    }

    /** Waits until the animation [raw] has loaded and the screens that asked for it have been told. */
    private fun awaitLoaded(raw: Int) {
        var loaded = false
        // The listener only flips a flag, and awaitUntil polls it, so the check fails if the load
        // never completes within the wait.
        LottieCompositionFactory.fromRawRes(RuntimeEnvironment.getApplication(), raw).addListener { loaded = true }
        assertTrue(awaitUntil { loaded })
    }

    @Test
    fun aRecreatedTutorialStaysOnItsStep() {
        val tutorial = openFirstStep(TutorialConstants.CHAPTER_BUY_CROWNS)
        assertEquals(R.id.TutorialCrownFragment, host(tutorial).navController.currentDestination?.id)
        // recreate rebuilds the activity, and idling the main looper lets the restored navigation
        // state settle before the destination is read again.
        tutorial.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.TutorialCrownFragment, host(tutorial).navController.currentDestination?.id)
    }

    @Test
    fun closingATutorialWhileAStepLoadsDoesNotCrash() {
        // Each chapter is paired with the raw animation of its second step, the one the page tap
        // starts loading just before the close.
        mapOf(
            TutorialConstants.CHAPTER_TRANSACTIONS to R.raw.tutorial_transaction_2,
            TutorialConstants.CHAPTER_BUY_CROWNS to R.raw.tutorial_crown_2,
            TutorialConstants.CHAPTER_ACTIVATE_OFFERS to R.raw.tutorial_activate_offer_2,
            TutorialConstants.CHAPTER_DEACTIVATE_OFFERS to R.raw.tutorial_deactivate_offer_2,
            TutorialConstants.CHAPTER_REDEEM_OFFERS to R.raw.tutorial_redeem_offer_2
        ).forEach { (chapter, secondStep) ->
            val tutorial = openFirstStep(chapter)
            // The tap starts the next step and close follows at once without idling, so the step
            // is still loading when the activity is destroyed.
            page(tutorial).performClick()
            close(tutorial)
            awaitLoaded(secondStep)
        }
    }

    @Test
    fun quickTapsThroughTheSuperkingChapterDoNotCrash() {
        val tutorial = openFirstStep(TutorialConstants.CHAPTER_SUPERKING)
        // Two quick taps: the second step starts loading, then the intermediate screen replaces it.
        page(tutorial).performClick()
        page(tutorial).performClick()
        // Applying the queued fragment changes makes the destination read below reflect both taps.
        host(tutorial).childFragmentManager.executePendingTransactions()
        assertEquals(R.id.TutorialSuperkingIntermediateFragment, host(tutorial).navController.currentDestination?.id)
        awaitLoaded(R.raw.tutorial_superking_2)

        page(tutorial).performClick()
        // The third tap must reach the second superking step once the intermediate screen is
        // passed.
        assertTrue(awaitUntil { host(tutorial).navController.currentDestination?.id == R.id.TutorialSuperking2Fragment })
        page(tutorial).performClick()
        close(tutorial)
        // The last tap starts the fourth step's animation before close, and the wait lets that
        // load end after the activity is gone.
        awaitLoaded(R.raw.tutorial_superking_4)
    }
}
