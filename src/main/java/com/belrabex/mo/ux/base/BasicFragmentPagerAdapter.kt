/*
 * Backs a view pager with a fixed list of title and fragment pairs, so each page's title and
 * fragment come from the same list index.
 */
package com.belrabex.mo.ux.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * This behavior resumes only the page on screen and keeps the other fragments at most started.
 */
open class BasicFragmentPagerAdapter(private val fragmentList: List<Pair<String, Fragment>>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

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
