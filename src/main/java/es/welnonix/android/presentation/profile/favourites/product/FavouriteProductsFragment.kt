/*
 * Shows the user's favourite products in a one-column list, fed by a view model shared with the
 * host activity. onCreateView inflates the view binding, onViewCreated builds the list and its
 * adapter, and bindViewState passes the products of each non-null state to that adapter.
 * productsAdapter is lateinit, so a state delivered before onViewCreated has run would throw. The
 * binding is cleared in onDestroyView, so it can only be reached while the view exists.
 */
package es.welnonix.android.presentation.profile.favourites.product

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileFavouritesProductsBinding
import es.welnonix.android.presentation.profile.favourites.ProfileFavouritesVM

class FavouriteProductsFragment() : AbstractFragmentView<ProfileFavouritesVM>() {
    private var _binding: FragmentProfileFavouritesProductsBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var productsAdapter: FavouriteProductsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentProfileFavouritesProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeFavouriteProductsAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance and its state.
        viewModel = ViewModelProvider(requireActivity()).get(ProfileFavouritesVM::class.java)
    }

    override fun bindViewState() {
        // A null state is skipped, so the list keeps the products it already shows.
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let {
                productsAdapter.setProducts(viewState.products)
            }
        }
    }

    private fun initializeFavouriteProductsAdapter() {
        binding.recyclerViewProducts.setHasFixedSize(true)
        // A span count of 1 lays the products out one per row.
        binding.recyclerViewProducts.layoutManager = GridLayoutManager(activity, 1)
        binding.recyclerViewProducts.addItemDecoration(
            FavouriteProductsDecorator(requireActivity())
        )
        productsAdapter = FavouriteProductsAdapter(activity)
        binding.recyclerViewProducts.adapter = productsAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_profile_favourites_products
    }

    private inner class FavouriteProductsDecorator(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Read once in pixels when the decorator is built, not on each layout pass.
         */
        private val margin = context.resources.getDimensionPixelSize(R.dimen.promotions_coupons_margin)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item, the last one included, gets only a bottom gap of this margin and no side
            // or top spacing.
            outRect.set(0, 0, 0, margin)
        }
    }
}
