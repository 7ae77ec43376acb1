/*
 * Serves a fixed list of fragments as ViewPager2 pages, and pairs each index with a title from a
 * parallel list.
 */
package es.welnonix.android.presentation.main.promotions

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PromotionAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
    private val titleList: List<String>
) : FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int = fragments.size
    /**
     * Returns the supplied instance instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
    /**
     * Throws if titleList has fewer entries than the given position needs.
     */
    fun getTabTitle(position: Int): String = titleList[position]
}
