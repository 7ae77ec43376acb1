package com.belrabex.mo.ux.menu

import androidx.fragment.app.Fragment
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.ux.menu.base.BaseMenuFragment

/*
    Fragment for displaying product page for mobile ordering

 */

class MobileOrderingMenuFragment : BaseMenuFragment<MobileOrderingMenuVM>() {

    /**
     * One page per section, built in the same order as tabSections so page index matches tab
     * index.
     */
    override fun provideMenuPageFragments(tabSections: List<TabSection>): List<Fragment> {
        return tabSections.map {
            MobileOrderingMenuPageFragment.newInstance(it.id, it.color, it.key)
        }
    }

    /**
     * The base class registers the sections observer first, and only then is tab 0 selected.
     */
    override fun bindViewComponentsState() {
        super.bindViewComponentsState()
        // Call to select first tab.
        binding.apply { tabMenu.selectTabAt(0) }
    }

}
