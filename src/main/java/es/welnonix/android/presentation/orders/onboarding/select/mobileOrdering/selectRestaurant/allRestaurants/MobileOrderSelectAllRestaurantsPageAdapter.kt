package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MobileOrderSelectAllRestaurantsPageAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
    private val titleList: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragments.size

    /**
     * Returns the preset instance, so fragments and titleList must line up by position; titleList
     * shorter than fragments throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getTabTitle(position: Int): String {
        return titleList[position]
    }

}
