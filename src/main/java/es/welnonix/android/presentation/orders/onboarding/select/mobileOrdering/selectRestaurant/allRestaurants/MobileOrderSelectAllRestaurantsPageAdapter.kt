package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MobileOrderSelectAllRestaurantsPageAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
    private val titleList: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = fragments.size

    /**
     * Returns a new instance of the preset fragment's class carrying a copy of its arguments, so
     * fragments and titleList must line up by position; titleList
     * shorter than fragments throws.
     */
    override fun createFragment(position: Int): Fragment {
        val template = fragments[position]
        return template.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = template.arguments?.let { Bundle(it) }
        }
    }

    fun getTabTitle(position: Int): String {
        return titleList[position]
    }

}
