package es.welnonix.android.presentation.main.menu

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class NewsMenuLinkTest : AppTestBase() {

    @Test
    fun theNewsItemOpensItsMenuSection() {
        val activity = HomeFeedTest.launchSignedIn()
        val news = activity.findViewById<ViewPager>(R.id.viewPagerNews)
        assertTrue(awaitUntil { (news.adapter?.count ?: 0) > 0 && news.childCount > 0 })
        // The pager builds the shown page first and its adapter puts each new page at index 0: the last
        // child is the first news item, "Nueva hamburguesa de temporada", a link to the burgers.
        news.getChildAt(news.childCount - 1).performClick()
        // The menu tab opens at once; the app hands it the news item's section 400 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var tabs: TabLayout? = null
        assertTrue(awaitWithClock { menus(activity.supportFragmentManager).singleOrNull()?.view?.findViewById<TabLayout>(R.id.tabMenu)?.also { tabs = it }?.tabCount == 3 })
        assertEquals(R.id.menuFragment, activity.selectedTab())
        assertEquals("Hamburguesas", MenuScreens.textView(tabs!!.getTabAt(tabs!!.selectedTabPosition)!!.view, "Hamburguesas")?.text?.toString())
    }
}
