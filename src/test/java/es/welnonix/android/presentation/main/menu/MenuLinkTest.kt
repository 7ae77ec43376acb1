/*
 * Checks that an intent carrying section, category and item extras opens the menu on that
 * category's tab, with the item's product sheet, and leaves exactly one menu fragment. The
 * companion holds two helpers that other menu tests reuse: a wait that also advances the main
 * looper's clock, and a recursive search for menu fragments.
 */
package es.welnonix.android.presentation.main.menu

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrabex.mo.ux.menu.base.BaseMenuFragment
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.AppTestBase
import es.welnonix.android.AppTestRunner
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.presentation.common.bottom_sheet.product_details.ProductBottomSheet
import es.welnonix.android.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class MenuLinkTest : AppTestBase() {

    @Test
    fun aLinkToAProductOfACategoryOpensItsTabAndItsSheet() {
        BKApplication.getBKPreferences().walkthroughSeen = true
        // The extras are added to the route intent before the activity is built, so they are
        // present on its first start.
        val link = StartTest().launchAndAwaitRoute()!!.putExtra("sec", "carta").putExtra("category", "3").putExtra("item", "31")
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        var sheet: ProductBottomSheet? = null
        // awaitWithClock is used here because the sheet appears only after delayed steps, and
        // those run only when the looper clock moves.
        assertTrue(awaitWithClock { MenuScreens.find(activity.supportFragmentManager, ProductBottomSheet::class.java)?.also { sheet = it }?.view != null })
        assertEquals("Sundae de chocolate", sheet!!.requireView().findViewById<TextView>(R.id.textProductTitle).text.toString())
        // The sheet's grandparent fragment is the menu that holds the category tabs; the selected
        // tab's label is read from there.
        val tabs = sheet!!.requireParentFragment().requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabMenu)
        assertEquals("Postres", MenuScreens.textView(tabs.getTabAt(tabs.selectedTabPosition)!!.view, "Postres")?.text?.toString())
        // The link's menu replaces the one the tab built: the container holds one menu.
        assertEquals(1, menus(activity.supportFragmentManager).size)
    }

    companion object {
        /** Like awaitUntil, letting the main looper's clock run so that delayed steps happen. */
        fun awaitWithClock(done: () -> Boolean): Boolean {
            // Polls for up to 30 seconds of wall time. Each round advances the main looper by 100
            // ms so posted delays run, then sleeps 20 ms to let other threads progress.
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }

        /** The menus (home delivery or mobile ordering) shown anywhere in [fm]'s tree. */
        fun menus(fm: FragmentManager): List<Fragment> =
            fm.fragments.flatMap { (if (it is BaseMenuFragment<*>) listOf(it) else emptyList()) + menus(it.childFragmentManager) }
    }
}
