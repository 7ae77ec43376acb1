/*
 * Shows the user's favourite orders as a one-column list. It shares the activity-scoped
 * ProfileFavouritesVM and, on each non-null state, passes the orders list to
 * FavouriteOrdersAdapter; that list may still be null before the repository answers. The adapter
 * and a bottom-margin decoration are attached to the recycler view in onViewCreated.
 */
package es.welnonix.android.presentation.profile.favourites.order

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
import es.welnonix.android.databinding.FragmentProfileFavouritesOrdersBinding
import es.welnonix.android.presentation.profile.favourites.ProfileFavouritesState
import es.welnonix.android.presentation.profile.favourites.ProfileFavouritesVM

class FavouriteOrdersFragment : AbstractFragmentView<ProfileFavouritesVM>() {
    private var _binding: FragmentProfileFavouritesOrdersBinding? = null
    private val binding get() = _binding!!
    /**
     * This is assigned in initializeOrdersAdapter; a state delivered before then would throw on
     * this lateinit field.
     */
    private lateinit var ordersAdapter: FavouriteOrdersAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileFavouritesOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeOrdersAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[ProfileFavouritesVM::class.java]
    }

    override fun bindViewState() {
        // The fragment itself is the lifecycle owner, so updates arrive only while the fragment is
        // at least started.
        viewModel.viewState.observe(this) { state: ProfileFavouritesState? ->
            if (state != null) {
                ordersAdapter.setOrders(state.orders)
            }
        }
    }

    private fun initializeOrdersAdapter() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout on updates.
        binding.recyclerViewOrders.setHasFixedSize(true)
        // A grid with a span count of 1 lays the items out as a single column.
        binding.recyclerViewOrders.layoutManager = GridLayoutManager(activity, 1)
        binding.recyclerViewOrders
            .addItemDecoration(FavouriteOrdersDecorator(requireActivity()))
        ordersAdapter = FavouriteOrdersAdapter(activity)
        binding.recyclerViewOrders.adapter = ordersAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_profile_favourites_orders
    }

    private inner class FavouriteOrdersDecorator(context: Context) :
        RecyclerView.ItemDecoration() {
        /**
         * Read once when the decorator is created, already converted to pixels for the current
         * screen density.
         */
        private val margin: Int = context.resources
            .getDimensionPixelSize(R.dimen.promotions_coupons_margin)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Kotlin's index-set calls Rect.set(0, 0, 0, margin), so only the bottom edge gets
            // space. For example, with a 16px margin every order, including the last, has 16px
            // below it and none above.
            outRect[0, 0, 0] = margin
        }
    }
}
