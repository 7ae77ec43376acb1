/*
 * Opens the experiences page of the promotions tab and taps the banner found by its title text. It
 * then checks the details activity the app starts: its title, its description and two step rows.
 * The started intent is taken from the Robolectric shadow, and the activity is built from it by
 * the test.
 */
package es.welnonix.android.presentation.main.promotions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.promotions.experience.detail.ExperienceDetailActivity
import es.welnonix.android.presentation.main.promotions.experience.main.ExperienceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ExperiencesTest : AppTestBase() {

    @Test
    fun listsExperiencesAndOpensOne() {
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val experiences = PromotionsTestSupport.page<ExperienceListFragment>(tab, 2)

        // the banner as a person finds it: scrolled into the tab's view, then tapped where it shows
        val root = experiences.requireView()
        assertTrue("no banner shows 'Birthday parties'", awaitUntil { PromotionsTestSupport.findText(root, "Birthday parties") != null })
        var banner: View? = PromotionsTestSupport.findText(root, "Birthday parties")
        // The title text has no click listener of its own. The loop climbs to the nearest ancestor
        // that has one, and that is the banner that gets tapped.
        while (banner != null && !banner.hasOnClickListeners()) banner = banner.parent as? View
        // Asks the scrolling parents to bring the whole banner into view before the tap.
        banner!!.requestRectangleOnScreen(android.graphics.Rect(0, 0, banner.width, banner.height), true)
        // A wait whose condition never holds; it only pauses while the scroll settles.
        awaitUntil(1) { false }
        tapOnScreen(banner)

        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null value is kept
        // in intent.
        assertTrue(awaitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        assertEquals(ExperienceDetailActivity::class.java.name, intent!!.component?.className)
        val detail = Robolectric.buildActivity(ExperienceDetailActivity::class.java, intent).setup().visible().get()
        val title = detail.findViewById<TextView>(R.id.textViewExperienceTitle)
        assertTrue(awaitUntil { title?.text.toString() == "Birthday parties" })
        assertOnScreen(title)
        assertEquals("Book your party at any restaurant.", detail.findViewById<TextView>(R.id.textViewExperienceDescription).text.toString())
        // its steps are listed under their header
        val steps = detail.findViewById<RecyclerView>(R.id.recyclerViewExperienceSteps)
        // childCount counts only laid-out rows, so both step rows must fit on screen.
        assertTrue(awaitUntil { steps.childCount == 2 })
        assertOnScreen(steps.getChildAt(0))
    }
}
