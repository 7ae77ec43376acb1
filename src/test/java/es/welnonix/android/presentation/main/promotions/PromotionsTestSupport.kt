package es.welnonix.android.presentation.main.promotions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import es.welnonix.android.AppTestBase.Companion.awaitUntil
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.StartTest
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.presentation.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** The promotions tab reached from the launcher by a signed-in user, as the app gets there. */
object PromotionsTestSupport {

    fun signIn(email: String = "demo@example.com", password: String = "Demo1234") {
        BKApplication.getBKPreferences().walkthroughSeen = true
        ProfileTabRepository.getInstance().requestLogin(email, password, null, null, null, null).blockingGet()
    }

    fun launchMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, StartTest().launchAndAwaitRoute()).setup().get()

    /** Taps the promotions item of the bottom navigation and waits for its pager. */
    fun openPromotions(activity: MainActivity): PromotionsTabFragment {
        activity.findViewById<View>(R.id.promotionsFragment).performClick()
        assertTrue(awaitUntil { (activity.findViewById<ViewPager2>(R.id.viewPagerPromotions)?.adapter?.itemCount ?: 0) > 0 })
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.first { it is PromotionsTabFragment } as PromotionsTabFragment
    }

    /** Taps the tab of the given position and returns its page once it is shown. */
    inline fun <reified F : Fragment> page(tab: PromotionsTabFragment, position: Int): F {
        val tabs = tab.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutPromotions)
        tabs.getTabAt(position)!!.select()
        var page: F? = null
        assertTrue(awaitUntil { (tab.childFragmentManager.fragments.firstOrNull { it is F && it.isResumed } as F?)?.also { page = it } != null })
        return page!!
    }

    /** Waits until the list holds items and lays them out; returns the item views. */
    fun items(list: RecyclerView, atLeast: Int = 1): List<View> {
        assertTrue(awaitUntil { (list.adapter?.itemCount ?: 0) >= atLeast && list.childCount >= atLeast })
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The shown view whose text is [text], or null. */
    fun findText(root: View, text: String): android.widget.TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the item showing [text]: the nearest view up from it that listens for clicks. */
    fun tapText(root: View, text: String) {
        assertTrue("no view shows '$text'", awaitUntil { findText(root, text) != null })
        var v: View? = findText(root, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }
}
