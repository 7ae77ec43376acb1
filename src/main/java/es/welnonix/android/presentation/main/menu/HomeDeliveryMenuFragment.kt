/*
 * Hosts the home delivery menu tabs and turns launch arguments into navigation. When the view is
 * created, repeat-order arguments start OrderMainActivity through the host's
 * MainActivityCallbacks. Once the view model emits a non-empty list of tab sections, the category
 * and item arguments are read once. The category tab is then selected after 500 ms and the product
 * opened after 800 ms; otherwise the first tab is preselected. Because arguments are cleared after
 * reading, later tab section emissions fall back to the first-tab path.
 */
package es.welnonix.android.presentation.main.menu

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.belrabex.mo.MenuTabLayout
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.ux.menu.base.BaseMenuFragment
import com.belrabex.mo.ux.menu.page.OrderMenuViewState

import es.welnonix.android.R
import es.welnonix.android.presentation.main.menu.page.HomeDeliveryMenuPageFragment
import es.welnonix.android.presentation.orders.main.OrderMainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeDeliveryMenuFragment : BaseMenuFragment<HomeDeliveryMenuVM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Check if we have repeat order parameters
        arguments?.let { args ->
            val unmatchedProducts = args.getStringArrayList("order_repeat_unmatched_products")
            val orderTimestamp = args.getString("order_repeat_timestamp")
            
            // Either extra alone is enough to open the order screen, and only the non-null ones
            // are copied into the intent.
            if (unmatchedProducts != null || orderTimestamp != null) {
                // Launch OrderMainActivity with the repeat parameters
                val intent = Intent(requireContext(), OrderMainActivity::class.java)
                unmatchedProducts?.let { 
                    intent.putStringArrayListExtra("order_repeat_unmatched_products", it) 
                }
                orderTimestamp?.let { 
                    intent.putExtra("order_repeat_timestamp", it) 
                }
                // Brings an already running OrderMainActivity to the front instead of stacking a
                // new instance.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                (activity as MainActivityCallbacks?)?.launch(intent)
            }
        }
    }

    /**
     * Builds one page per tab section in the same order, so a tab index is also a page index,
     * which selectTheItemInTheCategory relies on.
     */
    override fun provideMenuPageFragments(tabSections: List<TabSection>): List<Fragment> {
        return tabSections.map {
            HomeDeliveryMenuPageFragment.newInstance(it.id, it.color)
        }
    }

    override fun bindViewComponentsState() {
        super.bindViewComponentsState()

        val viewState = viewModel.viewState as OrderMenuViewState

        // This runs on every emission, and null or empty lists are ignored, so navigation waits
        // until tabs exist.
        val tabSectionsObserver = Observer<List<TabSection>?> { tabSections ->
            when {
                (tabSections.isNullOrEmpty()).not() -> {  handleDeepNavigation() }
            }
        }

        viewState.tabSections.observe(viewLifecycleOwner, tabSectionsObserver)
    }

    private fun handleDeepNavigation() {

        val args = arguments

        if (args == null) {
            preselectFirstPosition()
        } else {
            val category = args.getString("category")
            val item = args.getString("item")
            // Cleared so the deep link is followed only once, even if tab sections are emitted
            // again.
            arguments = null
            if (category == null) {
                preselectFirstPosition()
            } else {
                navigateToTheCategoryTab(category, item)
            }
        }
    }

    private fun navigateToTheCategoryTab(category: String, item: String?) {
        val position = viewModel.getSectionIndexById(category)
        val tabMenu = view?.findViewById<MenuTabLayout>(R.id.tabMenu)

        // Both the coroutine and the Handler run on the main thread. The tab is selected 500 ms
        // after this call, and the product opened at 800 ms comes after it.
        lifecycleScope.launch(Dispatchers.Main) {
            Handler(Looper.getMainLooper()).postDelayed({
                tabMenu?.getTabAt(position)?.select()
            }, 500)
        }

        // This runs at once. When item is null it preselects the first tab immediately, and the
        // category selection posted above still replaces it at 500 ms.
        selectTheItemInTheCategory(item, position, category)
    }

    private fun selectTheItemInTheCategory(item: String?, position: Int, category: String) {
        item?.let { itemId ->
            lifecycleScope.launch(Dispatchers.Main) {
                Handler(Looper.getMainLooper()).postDelayed({
                    pageAdapter?.fragmentList?.let { adapterFragmentList ->
                        if (adapterFragmentList.size > position) {
                            val pageFragment = (adapterFragmentList.get(position) as HomeDeliveryMenuPageFragment)
                            // Both ids must parse as integers, since toInt throws on anything
                            // else. The size check above skips the click when the page list is
                            // shorter than the tab index.
                            pageFragment.onProductClicked(itemId.toInt(), category.toInt(), null, null, false)
                        }
                    }
                }, 800)
            }
        } ?: preselectFirstPosition()
    }

    private fun preselectFirstPosition() {
        view?.findViewById<MenuTabLayout>(R.id.tabMenu)?.let {
            // Tab 0 is selected only when the layout already reports position 0.
            if (it.selectedTabPosition == 0) {
                it.selectTabAt(0)
            }
        }
    }


}
