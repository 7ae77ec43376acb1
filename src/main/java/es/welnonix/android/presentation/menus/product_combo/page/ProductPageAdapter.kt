/*
 * Builds the pages of a combo product pager: one page fragment per sub-product of a product, plus
 * an addon page when the product has a suggested menu section with products, each with a title for
 * the tab strip. setGroupListnerForProduct must be called before setPages, because each page
 * receives the listener only when it is created. Whenever the pager reports a new primary item,
 * the adapter asks a ProductComboViewPager to measure that page's view once the view has been laid
 * out.
 */
package es.welnonix.android.presentation.menus.product_combo.page

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.menus.product_combo.ProductComboViewPager
import es.welnonix.android.presentation.menus.widget.WidgetGroupProducts

class ProductPageAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val fragmentTitleList = ArrayList<String>()

    private var groupItemClickListener: WidgetGroupProducts.GroupItemClickListener? = null

    override fun getItem(position: Int) = fragmentList[position]

    override fun getCount() = fragmentList.size

    override fun getPageTitle(position: Int) = fragmentTitleList[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Measuring is posted to the page view's queue so it runs after the current layout pass;
        // other ViewPager containers are left alone.
        if (container is ProductComboViewPager) {
            (obj as Fragment).view?.let { currentView ->
                currentView.post {
                    (container as? ProductComboViewPager)?.measureCurrentView(currentView)
                }
            }
        }
    }

    fun setPages(product: Product, sectionId: Int?) {
        // Pages are built only once: a second call on a non-empty list does nothing, even for a
        // different product.
        if (fragmentList.isEmpty()) {
            product.subProducts?.forEach { subproduct ->
                addPage(
                    productId = subproduct.id,
                    sectionId = sectionId,
                    name = subproduct.category
                )
            }
            if (product.suggestedMenuSection?.products.isNullOrEmpty().not()) {
                fragmentList.add(ProductAddonPage())
                product.suggestedMenuSection?.name?.let { sectionName ->
                    fragmentTitleList.add(sectionName)
                }
                notifyDataSetChanged()
            }
        }
    }

    fun setGroupListnerForProduct(groupListner: WidgetGroupProducts.GroupItemClickListener) {
        this.groupItemClickListener = groupListner
    }

    /**
     * pageIndex is the list size before the add, so the first sub-product page gets 0, the second
     * gets 1 and so on.
     */
    private fun addPage(productId: Int, sectionId: Int?, name: String) {
        fragmentList.add(
            ProductComboPage.newInstance(
                productId = productId,
                sectionId = sectionId,
                pageIndex = fragmentList.size,
                productGroupListener = groupItemClickListener
            )
        )
        fragmentTitleList.add(name)
        notifyDataSetChanged()
    }
}
