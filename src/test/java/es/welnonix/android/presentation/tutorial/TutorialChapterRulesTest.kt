package es.welnonix.android.presentation.tutorial

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class TutorialChapterRulesTest : AppTestBase() {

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
}
