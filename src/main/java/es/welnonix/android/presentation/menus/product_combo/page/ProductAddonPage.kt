/*
 * Shows the current product's suggested menu section products as a two-column grid of addons and
 * lets the user raise or lower each one's quantity. The view model is scoped to the hosting
 * activity, so each fragment in that activity that asks for HomeDeliveryProductVM gets the same
 * instance and the same viewState. Observed states push their product list into the adapter, and
 * each quantity click changes the Product object itself, redraws the grid and asks the view model
 * to recompute the price.
 */
package es.welnonix.android.presentation.menus.product_combo.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProductComboAddonsBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.menus.product_combo.HomeDeliveryProductVM

class ProductAddonPage : AbstractFragmentView<HomeDeliveryProductVM>(), ProductsAddonAdapter.OnAddonClickListener {

    /**
     * Set in initializeViews; the state observer and the quantity callbacks use it, so touching it
     * before onViewCreated throws.
     */
    private lateinit var addonsAdapter: ProductsAddonAdapter
    private var _binding: FragmentProductComboAddonsBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    private var suggestedProducts: List<Product>? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_product_combo_addons
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitleAndColor(getString(R.string.profile_codes), resources.getColor(R.color.brown_grey))
        _binding = FragmentProductComboAddonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // requireActivity as owner shares one view model across the activity instead of creating
        // one per fragment.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            it?.let { state ->
                if (state.isError) {
                    BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: ${state.errorMessage}", Toast.LENGTH_LONG)
                    showGenericError(state.errorMessage)
                } else {
                    // A null product, section or list leaves the adapter showing its previous
                    // products.
                    state.product?.suggestedMenuSection?.products?.let { products ->
                        addonsAdapter.setProducts(products)
                        this@ProductAddonPage.suggestedProducts = products
                    }
                }
            }
        }
    }
    private fun initializeViews() {
        addonsAdapter = ProductsAddonAdapter(this)

        binding.recyclerProductAddOns.apply {
            // Two items per row, scrolling vertically.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = addonsAdapter
        }
    }


    override fun onIncrementQuantity(product: Product) {
        // The adapter lists these same Product objects, so after notifyDataSetChanged the new
        // count shows before the price is recomputed.
        product.quantity += 1
        addonsAdapter.notifyDataSetChanged()
        viewModel.updatePriceForSuggested()

    }

    override fun onDecrementQuantity(product: Product) {
        product.quantity -= 1
        addonsAdapter.notifyDataSetChanged()
        viewModel.updatePriceForSuggested()
    }

}
