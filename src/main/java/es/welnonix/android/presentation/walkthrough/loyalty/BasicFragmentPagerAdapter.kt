/*
 * Serves a fixed list of title and fragment pairs to a view pager, keeping only the visible page
 * resumed.
 */
package es.welnonix.android.presentation.walkthrough.loyalty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import kotlin.Pair

class BasicFragmentPagerAdapter(
        private val fragmentList: List<Pair<String, Fragment>>,
        fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the fragment half of the pair; a position outside the list throws from the list
     * lookup.
     */
    override fun getItem(position: Int) = fragmentList[position].second

    override fun getPageTitle(position: Int) = fragmentList[position].first

    override fun getCount() = fragmentList.size

}
