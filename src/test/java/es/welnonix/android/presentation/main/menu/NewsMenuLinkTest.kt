package es.welnonix.android.presentation.main.menu

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.R
import es.welnonix.android.presentation.main.HomeFeedTest
import es.welnonix.android.presentation.main.HomeFeedTest.Companion.selectedTab
import es.welnonix.android.presentation.main.menu.MenuLinkTest.Companion.awaitWithClock
import es.welnonix.android.presentation.main.menu.MenuLinkTest.Companion.menus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class NewsMenuLinkTest : AppTestBase() {

    @Test
    fun theNewsItemOpensItsMenuSection() {
        val activity = HomeFeedTest.launchSignedIn()
        val news = activity.findViewById<ViewPager>(R.id.viewPagerNews)
        assertTrue(awaitUntil { (news.adapter?.count ?: 0) > 0 && news.childCount > 0 })
        // The first page (pages are laid out by position): "Nueva hamburguesa de temporada", a link to the burgers.
        (0 until news.childCount).map { news.getChildAt(it) }.minBy { it.left }.performClick()
        var tabs: TabLayout? = null
        assertTrue(awaitWithClock { menus(activity.supportFragmentManager).singleOrNull()?.view?.findViewById<TabLayout>(R.id.tabMenu)?.also { tabs = it }?.tabCount == 3 })
        assertEquals(R.id.menuFragment, activity.selectedTab())
        assertEquals("Hamburguesas", MenuScreens.textView(tabs!!.getTabAt(tabs!!.selectedTabPosition)!!.view, "Hamburguesas")?.text?.toString())
    }
}
