/*
 * Pager adapter over a fixed list of title and fragment pairs. A page position indexes that list
 * for both the fragment and its title.
 */
package es.welnonix.android.base.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import kotlin.Pair

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach resumed, while the other
 * pages stop at started.
 */
open class BasicFragmentPagerAdapter(
    private val fragmentList:List<Pair<String, Fragment>>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position].second
    }

    override fun getPageTitle(position: Int): String {
        return fragmentList[position].first
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
