/*
 * Feeds a ViewPager2 from two index-aligned lists: page fragments and their tab titles.
 * addFragment and addPages both append to the two lists together and then call
 * notifyDataSetChanged. createFragment returns the stored fragment instance itself, and
 * getTabTitle reads the title at the same position.
 */
package com.belrabex.mo.ux.menu.page

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belrabex.mo.model.domain.TabSection

class MenuPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    @VisibleForTesting
    var fragmentList: MutableList<Fragment> = mutableListOf()
    private val fragmentTitleList = ArrayList<String>()

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getTabTitle(position: Int): String {
        return fragmentTitleList[position]
    }

    @VisibleForTesting
    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
        notifyDataSetChanged()
    }

    fun clear() {
        fragmentList.clear()
        fragmentTitleList.clear()
    }

    fun addPages(fragments: List<Fragment>, tabSections: List<TabSection>) {

        fragments.forEachIndexed { index, element ->
            fragmentList.add(element)
            // tabSections needs at least as many entries as fragments, because the title at each
            // index is paired with the fragment at that index.
            fragmentTitleList.add(tabSections[index].name)
        }

        notifyDataSetChanged()
    }
}
