/*
 * Hosts one grid page of the ordering menu for a single section, whose id and colour arrive as
 * fragment arguments. onCreateView reads those arguments and inflates the binding, and
 * onViewCreated then builds the two-column grid and its adapter. bindViewComponentsState observes
 * the shared menu sections and passes only the section whose id matches to the adapter. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.belrabex.mo.ux.menu.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMenuPageBinding
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.ux.menu.page.MenuPageProductsAdapter

abstract class BaseOrderMenuPageFragment<VM : BaseOrderMenuVM<*>> : AbstractFragmentView<VM>(),
    MenuPageProductsAdapter.OnProductClickListener {

    private var pageAdapter: MenuPageProductsAdapter? = null
    private var _binding: FragmentMenuPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    override val layoutResId: Int = R.layout.fragment_menu_page
    protected lateinit var sectionColor: String
    /**
     * Stays -1 only when no arguments bundle is given, because Bundle.getInt returns 0 for a
     * missing key.
     */
    protected var sectionId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMenuPageBinding.inflate(inflater, container, false)
        arguments?.run {
            this.getInt(ARG_MENU_PAGE_SECTION_ID).also {
                sectionId = it
            }
            this.getString(ARG_MENU_PAGE_SECTION_COLOR).also {
                // A null or empty colour argument falls back to the dirt_brown resource, so
                // sectionColor is always initialised whenever arguments exist.
                sectionColor =
                    if (it.isNullOrEmpty()) resources.getString(R.color.dirt_brown) else it
            }
        }
        disableBackNavigation(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(context, 2)
        binding.rvMenuPage!!.layoutManager = layoutManager
        // The adapter needs sectionColor, so this relies on onCreateView having set it from the
        // arguments first.
        pageAdapter = MenuPageProductsAdapter(sectionColor, this, context)
        binding.rvMenuPage!!.adapter = pageAdapter

        // Headers span the full row, products take one column
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 2, a header at any position returns 2 and fills the row, while
                // each product returns 1 and takes half of it.
                return if (pageAdapter!!.isHeader(position)) layoutManager.spanCount else 1
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * requireParentFragment throws IllegalStateException when this page is not nested in a parent
     * fragment.
     */
    override fun getViewModelContext(): Fragment = requireParentFragment()

    override fun bindViewComponentsState() {
        viewModel.viewState.menuSections.observe(viewLifecycleOwner, object : Observer<List<DisplayMenuSection>?>{
            override fun onChanged(t: List<DisplayMenuSection>?) {
                // Sections whose id differs from sectionId are ignored, and a null list leaves the
                // adapter unchanged.
                t?.filter { it.id == sectionId }?.forEach {
                    pageAdapter?.setProducts(it)
                }
            }
        })
    }

    private fun disableBackNavigation(view: View?) {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down of Back is consumed, and only while the root keeps focus, so
                // other keys and the Back key-up still pass on.
                return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        })
    }

    companion object {
        const val ARG_MENU_PAGE_SECTION_ID = "arg_menu_page_section_id"
        const val ARG_MENU_PAGE_SECTION_COLOR = "arg_menu_page_section_color"
        const val ARG_MENU_PAGE_SECTION_KEY = "arg_menu_page_section_key"
        const val KEY_COUPONES = "COUPONS"
    }
}
