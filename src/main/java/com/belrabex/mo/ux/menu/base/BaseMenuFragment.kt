package com.belrabex.mo.ux.menu.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMenuBinding
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.utils.reduceDragSensitivity
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.menu.page.MenuPageAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Base menu fragment that displays the menu items grouped by tab sections.
 *
 *** This base menu fragment is host fragment for [BaseOrderMenuPageFragment]
 */

abstract class BaseMenuFragment<VM : BaseOrderMenuVM<*>> : AbstractFragmentView<VM>() {

    //For menu page adapter
    protected var pageAdapter: MenuPageAdapter? = null
    override val layoutResId: Int = R.layout.fragment_menu
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private val tabColors = ArrayList<String>()
    private var _binding: FragmentMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    protected val binding: FragmentMenuBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onResume() {
        super.onResume()
        viewModel.getMenuContentSubject()
        binding.tabMenu.getTabAt(binding.tabMenu.selectedTabPosition)?.select()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so the adapter already exists when onViewCreated assigns it to the
        // pager.
        pageAdapter = MenuPageAdapter(this)
    }

    /**
     * This is implemented in child fragment to provide list of fragment page to be hooked to page view adapter.
     * @return List of fragments added to page view of the menu
     */
    abstract fun provideMenuPageFragments(tabSections: List<TabSection>): List<Fragment>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException when the ViewPager2 has no adapter.
        super.onViewCreated(view, savedInstanceState)
        //Add viewPagerMenu adapters
        binding.viewPagerMenu.adapter = pageAdapter
        //Mediate from menu sections to page fragment.
        TabLayoutMediator(binding.tabMenu, binding.viewPagerMenu) { tab, position ->
            tab.text = pageAdapter?.getTabTitle(position)
        }.attach()
        binding.viewPagerMenu.reduceDragSensitivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view after it is destroyed.
        _binding = null
    }

    /**
     * - Starts observing the tab sections of the view state.
     * - Whenever they change, the menu pages, tab items and tab colors are rebuilt.
     *
     */
    override fun bindViewComponentsState() {
        // Based on the response, we have the fragments list fill all the sections in menu component
        viewModel.viewState.tabSections.distinctUntilChanged().observe(viewLifecycleOwner) { evt ->
            evt?.apply {
                // Colors are rebuilt in section order, so tabColors[i] is the color of tab i.
                tabColors.clear()
                //Add all menu page fragments to the page adapter
                pageAdapter?.clear() //clear existing pages from page adapter.
                forEach { tabColors.add(it.color) }
                pageAdapter?.addPages(provideMenuPageFragments(this), this)
                //Fill page titles and notify the view pager listeners about adapter updates.
                binding.tabMenu.setSections(this);
                binding.tabMenu.setTabItems(false);
                // Replaces the previous listener on every emission.
                setTabSelectionListener(tabColors)
                binding.tabMenu.selectTabAt(binding.tabMenu.selectedTabPosition)
                // Requires a non-empty section list with a selected tab; otherwise indexing
                // throws. Here the last selected section is checked, unlike user tab switches.
                logProductListScreenEvent(
                    sectionName = this[binding.tabMenu.selectedTabPosition].name,
                    shouldCheckLastSelectedSection = true
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        onTabSelectedListener?.let { binding.tabMenu.addOnTabSelectedListener(it) }
    }

    override fun onStop() {
        super.onStop()
        // The listener is re-added in onStart.
        onTabSelectedListener?.let { binding.tabMenu.removeOnTabSelectedListener(it) }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setTabSelectionListener(tabColors: ArrayList<String>) {
        onTabSelectedListener?.let { binding.tabMenu.removeOnTabSelectedListener(it) }
        onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Falls back to rouge when the color list is empty, the tab is null, its position
                // has no color, or the color is empty. Color.parseColor throws
                // IllegalArgumentException on an unparsable string.
                val colorString = if (tabColors.isNotEmpty()) {
                    if (tab?.run {
                            tabColors.getOrNull(position)?.isNullOrEmpty() == false
                        } == true) {
                        tabColors[tab.position]
                    } else MobileOrderingModule.getColorString(R.color.rouge)
                } else MobileOrderingModule.getColorString(R.color.rouge)
                val textView = tab?.customView?.findViewById<TextView>(R.id.textTabName)
                logProductListScreenEvent(
                    sectionName = tab?.text.toString(),
                    shouldCheckLastSelectedSection = false
                )
                textView?.setTextColor(Color.parseColor(colorString))
                binding.tabMenu?.setSelectedTabIndicatorColor(Color.parseColor(colorString))

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView =
                    tab?.customView?.findViewById<View>(R.id.textTabName) as TextView
                textView.setTextColor(MobileOrderingModule.getColorResourceCompat(R.color.brown_grey))

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        binding.tabMenu.addOnTabSelectedListener(onTabSelectedListener!!)
    }

    fun logProductListScreenEvent(
        sectionName: String,
        shouldCheckLastSelectedSection: Boolean
    ) {
        // Mobile ordering also sends order type and pickup type, home delivery sends only the
        // section, and any other order type sends a menu list event instead.
        when (MobileOrderingModule.callbackContract.getCurrentOrderType()) {
            OrderType.MOBILE_ORDERING -> MobileOrderingModule.analyticsContract.sendProductListScreenEvent(
                MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
                MobileOrderUserSelections.userOrderSelections?.mobileOrderPickUpType,
                productListName = sectionName,
                shouldCheckLastSelectedSection = shouldCheckLastSelectedSection
            )
            OrderType.HOME_DELIVERY -> MobileOrderingModule.analyticsContract.sendProductListScreenEvent(
                productListName = sectionName,
                shouldCheckLastSelectedSection = shouldCheckLastSelectedSection
            )
            else -> MobileOrderingModule.analyticsContract.sendMenuListScreenEvent(sectionName)
        }
    }
}
