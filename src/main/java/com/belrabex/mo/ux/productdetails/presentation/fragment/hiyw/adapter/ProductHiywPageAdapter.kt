/*
 * Shows one ModifierProductsPageFragment per modifier of a product in a pager, with each tab
 * titled by that modifier's category. setPages builds all pages once into two parallel lists,
 * which the pager reads back by position through getItem, getCount and getPageTitle. Each time a
 * page becomes the primary one inside a HiywViewPager, the adapter asks that pager to measure the
 * page's view.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw.ModifierProductsPageFragment
import com.belrabex.mo.ux.productdetails.widget.HiywViewPager

class ProductHiywPageAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Kept in step with fragmentTitleList by addPage, so index i in both lists describes the same
     * page.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val fragmentTitleList = arrayListOf<String>()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList[position]
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (container is HiywViewPager) {
            val view = (obj as? Fragment)?.view
            if (view != null) {
                // post queues the call on the view, so it runs after the current pager work
                // instead of inside setPrimaryItem itself.
                view.post { container.measureCurrentView(view) }
            }
        }
    }

    fun setPages(product: MobileOrderProduct, operation: ProductDetailsOperation) {
        // Only the first call with no pages builds anything; later calls keep the existing pages
        // even for another product. If modifiers is null, nothing is added and the next call tries
        // again.
        if (fragmentList.isEmpty()) {
            product.modifiers?.forEach {
                addPage(it, product, operation)
            }
        }
    }

    private fun addPage(modifier: Modifier, product: MobileOrderProduct, operation: ProductDetailsOperation) {
        fragmentList.add(ModifierProductsPageFragment.newInstance(modifier, product, operation, modifier.maxPermited))
        fragmentTitleList.add(modifier.category ?: "")
        // Runs once per page, so a product with three modifiers triggers three notifications.
        notifyDataSetChanged()
    }
}
