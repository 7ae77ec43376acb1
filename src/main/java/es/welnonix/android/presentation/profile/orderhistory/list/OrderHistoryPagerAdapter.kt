/*
 * Supplies the order history pager. Each pair gives a tab title and its fragment, and the list is
 * passed unchanged to the shared base adapter.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import es.welnonix.android.base.view.BasicFragmentPagerAdapter

class OrderHistoryPagerAdapter(
        private val fragmentList: List<Pair<String, Fragment>>,
        fragmentManager: FragmentManager
) : BasicFragmentPagerAdapter(fragmentList, fragmentManager)
