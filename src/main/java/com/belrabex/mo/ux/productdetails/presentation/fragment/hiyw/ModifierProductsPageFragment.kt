/*
 * Shows the products of one modifier as a two-column grid and passes taps and quantity changes on
 * to a view model that it shares with the parent fragment. onCreateView reads the section id,
 * color and selection limit from the arguments. onViewCreated then builds the adapter with that
 * color and loads the modifier from the same arguments. After that, the view state's modifier
 * stream refreshes the grid, but only for emissions whose id matches the modifier this page holds.
 * sectionColor is lateinit, so onCreateView must assign it before onViewCreated creates the
 * adapter.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMenuPageBinding
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.fragment.ProductDetailsFragmentVM
import com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw.adapter.ModifierProductsAdapter
import com.belrabex.mo.ux.productdetails.widget.SubproductListItemDecorator

class ModifierProductsPageFragment : AbstractFragmentView<ProductDetailsFragmentVM>(),
    ModifierProductsAdapter.OnMOProductClickListener {

    override val layoutResId: Int = R.layout.fragment_menu_page

    private var _binding: FragmentMenuPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private var pageAdapter: ModifierProductsAdapter? = null
    protected var sectionId: Int = -1
    var selectedModifier: Modifier? = null
    protected lateinit var sectionColor: String
    /**
     * Becomes the adapter's selection limit. A value of 1 selects the single-choice tile layout;
     * any other value selects quantity rows.
     */
    private var selectionsNumber = 1

    override fun bindViewComponentsState() {
        // Several pages can observe the same shared view model. The id check makes each page
        // ignore updates for other modifiers, and also ignore every update before processExtras
        // has set selectedModifier.
        viewModel.viewState.modifier.observe { modifier ->
            if (modifier != null && selectedModifier != null && modifier.id == selectedModifier?.id) {
                pageAdapter?.setProducts(modifier, selectionsNumber)
            }
        }
    }

    override fun getViewModelContext(): Fragment {
        // Scoping the view model to the parent fragment makes every page and its parent share one
        // instance and one view state.
        return requireParentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuPageBinding.inflate(inflater, container, false)
        arguments?.let {
            sectionId = it.getInt(ARG_MENU_PAGE_SECTION_ID)
            // When the bundle has no color entry, as with bundles built by newInstance, a string
            // loaded from the dirt_brown color resource id is used instead.
            sectionColor = it.getString(ARG_MENU_PAGE_SECTION_COLOR) ?:
                    resources.getString(0 + R.color.dirt_brown)
            selectionsNumber = it.getInt(ARG_MENU_PAGE_SELECTIONS_NUMBER)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val glm = GridLayoutManager(this.context, 2)
        binding.rvMenuPage.layoutManager = glm
        pageAdapter = ModifierProductsAdapter(sectionColor, this, this.context)
        binding.rvMenuPage.adapter = pageAdapter
        binding.rvMenuPage.clipToPadding = false
        binding.rvMenuPage.addItemDecoration(SubproductListItemDecorator(requireActivity()))
        // Runs after the adapter exists, so the first setProducts has a target. It also sets
        // selectedModifier, which opens the id filter in bindViewComponentsState.
        processExtras()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setProductsAdapter(modifier: Modifier) {
        pageAdapter?.setProducts(modifier, selectionsNumber)
    }

    private fun processExtras() {
        arguments?.let {
            val modifier = it.getParcelable<Modifier>("product_modifier")
            modifier?.let { m ->
                setProductsAdapter(m)
            }
            it.getParcelable<MobileOrderProduct>("product_extra")
            selectedModifier = modifier
        }
    }

    override fun onProductClicked(selectedProduct: MobileOrderProduct,
                                  productList: MutableList<MobileOrderProduct>,
                                  productCategoryId: Int) {
        // Forwards the tapped tile together with the adapter's whole product list; the modifier id
        // the adapter sends is not passed on.
        viewModel.updateSelectedProduct(selectedProduct, productList)
    }

    override fun onIncrementQuantity(product: MobileOrderProduct, nrOfSelected: Int) {
        // The held modifier is pushed to the view model before the increment is applied. Both
        // steps are skipped when no modifier was loaded. nrOfSelected is the adapter's running
        // total after the step.
        selectedModifier?.let {
            viewModel.setProducts(it)
        }
        selectedModifier?.let {
            viewModel.incrementHiywProduct(product, it, nrOfSelected)
        }
    }

    override fun onDecrementQuantity(product: MobileOrderProduct, nrOfSelected: Int) {
        selectedModifier?.let {
            viewModel.setProducts(it)
        }
        selectedModifier?.let {
            viewModel.decrementHiywProduct(product, it, nrOfSelected)
        }
    }

    companion object {
        const val ARG_MENU_PAGE_SECTION_ID = "arg_menu_page_section_id"
        const val ARG_MENU_PAGE_SECTION_COLOR = "arg_menu_page_section_color"
        const val ARG_MENU_PAGE_SELECTIONS_NUMBER = "arg_menu_page_selections"

        /**
         * The modifier and product go under literal keys that processExtras reads back. Only the
         * selection limit uses one of the ARG constants, so the section id and color fall back to
         * their defaults.
         */
        fun newInstance(modifier: Modifier, product: MobileOrderProduct,
                        operation: ProductDetailsOperation,
                        selectionsNumber: Int) =
            ModifierProductsPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("product_modifier", modifier)
                    putParcelable("product_extra", product)
                    putSerializable("operation_type_extra", operation)
                    putInt(ARG_MENU_PAGE_SELECTIONS_NUMBER, selectionsNumber)
                }
            }
    }
}
