/*
 * Supplies an ordered list of form page fragments to a ViewPager. The position indexes the list
 * directly. Only the current page is resumed.
 */
package es.welnonix.android.presentation.forms

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

internal class FormsFragmentAdapter(
    fragmentManager: FragmentManager,
    private val formsFragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = formsFragments[position]
    override fun getCount(): Int = formsFragments.size
}
