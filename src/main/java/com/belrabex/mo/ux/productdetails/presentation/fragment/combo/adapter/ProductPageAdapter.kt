/*
 * Supplies one combo page fragment per product modifier to a fragment pager, titled by the
 * modifier's category. setPages builds the fragment and title lists once, in matching order, and
 * setPrimaryItem asks a ComboProductViewPager container to measure the shown page each time a page
 * becomes primary.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.ProductComboPage
import com.belrabex.mo.ux.productdetails.widget.ComboProductViewPager

class ProductPageAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Pages in modifier order; index i here pairs with index i in fragmentTitleList.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()

    private val fragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? = fragmentTitleList[position]

    /**
     * The page view stays null until the fragment creates it, and then nothing is posted; post
     * defers the measure call until the view's queued work runs.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (container is ComboProductViewPager) {
            val currentFragment = obj as Fragment

            val view: View? = currentFragment.view

            view?.post {
                container.measureCurrentView(view)
            }
        }
    }

    fun setPages(product: MobileOrderProduct,operation: ProductDetailsOperation) {
        // Only an empty adapter is filled, so later calls keep the first product's pages; null
        // modifiers add no pages.
        if (fragmentList.isEmpty()) {
            product.modifiers?.forEach { modifier ->
                addPage(modifier = modifier, product = product, operation = operation)
            }
        }
    }

    private fun addPage(modifier: Modifier, product: MobileOrderProduct,operation: ProductDetailsOperation) {
        fragmentList.add(
            ProductComboPage.newInstance(
                modifier = modifier,
                product = product,
                operation = operation
            )
        )
        // A null category gives a blank title, so both lists keep the same length.
        fragmentTitleList.add(modifier.category ?: "")
        notifyDataSetChanged()
    }
}
