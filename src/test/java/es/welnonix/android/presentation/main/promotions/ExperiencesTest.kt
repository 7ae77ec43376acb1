package es.welnonix.android.presentation.main.promotions

import android.widget.TextView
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
@Config(qualifiers = "w360dp-h1400dp")
class ExperiencesTest : AppTestBase() {

    @Test
    fun listsExperiencesAndOpensOne() {
        PromotionsTestSupport.signIn()
        val activity = PromotionsTestSupport.launchMain()
        val tab = PromotionsTestSupport.openPromotions(activity)
        val experiences = PromotionsTestSupport.page<ExperienceListFragment>(tab, 2)

        PromotionsTestSupport.tapText(experiences.requireView(), "Birthday parties")
        var intent: android.content.Intent? = null
        assertTrue(awaitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        assertEquals(ExperienceDetailActivity::class.java.name, intent!!.component?.className)
        val detail = Robolectric.buildActivity(ExperienceDetailActivity::class.java, intent).setup().get()
        assertTrue(awaitUntil { detail.findViewById<TextView>(R.id.textViewExperienceTitle)?.text.toString() == "Birthday parties" })
        assertEquals("Book your party at any restaurant.", detail.findViewById<TextView>(R.id.textViewExperienceDescription).text.toString())
    }
}
