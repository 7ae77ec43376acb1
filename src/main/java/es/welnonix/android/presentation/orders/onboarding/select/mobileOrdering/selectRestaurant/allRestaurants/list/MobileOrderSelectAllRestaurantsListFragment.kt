/*
 * Shows the full restaurant list for one order type in a RecyclerView and passes user actions on.
 * It reads the order type from its arguments, builds the list adapter in onViewCreated, and fills
 * that adapter from the activity-scoped view model's view state. A restaurant tap goes to the
 * parent tab fragment, and a schedule tap opens a bottom sheet. The adapter is lateinit, so
 * view-state updates must not reach it before initRestaurantList has run.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.setVisibleIf
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentMobileOrderSelectAllRestaurantsListBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.custom.ItemSpaceDecoration
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderRestaurantListAdapter
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.MobileOrderSelectAllRestaurantsTabFragment
import es.welnonix.android.util.getUniversalParcelable

class MobileOrderSelectAllRestaurantsListFragment : AbstractFragmentView<MobileOrderSelectRestaurantsVM>(), MobileOrderRestaurantListAdapter.RestaurantClickListener {

    companion object {
        private const val ARG_ORDER_TYPE = "arg_order_type"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if used outside that
     * window.
     */
    private var _binding: FragmentMobileOrderSelectAllRestaurantsListBinding? = null
    private val binding get() = _binding!!

    override fun initViewModel() {
        // Scoping to the activity returns the same view model instance that other fragments of
        // this activity get through this call.
        viewModel = ViewModelProvider(requireActivity()).get(MobileOrderSelectRestaurantsVM::class.java)
    }

    private lateinit var orderType: MobileOrderingOrderType

    private lateinit var restaurantListAdapter: MobileOrderRestaurantListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMobileOrderSelectAllRestaurantsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutResId() = R.layout.fragment_mobile_order_select_all_restaurants_list

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the ARG_ORDER_TYPE entry are missing, the cast of null to a non-null
        // type throws.
        orderType = arguments?.let {
            it.getUniversalParcelable(
                key = ARG_ORDER_TYPE,
                classType = MobileOrderingOrderType::class.java
            )
        } as MobileOrderingOrderType

        // Must run after orderType is assigned, because the adapter's isAutokingOrder flag is
        // derived from it.
        initRestaurantList()
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) {
            // Visibility is taken from the view model's own check rather than from the emitted
            // state.
            binding.recyclerViewRestaurantList.setVisibleIf(
                !viewModel.isRestaurantDataEmptyOrNull()
            )

            // A state with null restaurants leaves the adapter's current list and geolocation flag
            // unchanged.
            it.restaurants?.let { restaurants ->
                restaurantListAdapter.isGeolocalized = viewModel.isOrderGeolocalized()
                restaurantListAdapter.restaurantList = restaurants
            }
        }
    }

    override fun onRestaurantSelected(restaurant: Restaurant) {
        val parent = parentFragment

        // If this fragment is hosted anywhere else, the selection is dropped.
        if (parent is MobileOrderSelectAllRestaurantsTabFragment) {
            parent.onRestaurantSelected(restaurant)
        }
    }

    override fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>) {
        val dF = RestaurantScheduleBottomFragment()
        val arg = Bundle()
        // The cast requires schedules to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException.
        arg.putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", schedules as ArrayList<RestaurantScheduleDay>)
        dF.arguments = arg
        // Using childFragmentManager attaches the dialog to this fragment rather than to the
        // activity.
        dF.show(childFragmentManager, "restaurant_schedule_dialog_fragment")
    }

    private fun initRestaurantList() {
        restaurantListAdapter = MobileOrderRestaurantListAdapter(
            context = requireContext(),
            clickListener = this,
            isAutokingOrder = orderType == MobileOrderingOrderType.AUTO_KING,
            showSchedule = true
        )

        binding.recyclerViewRestaurantList.adapter = restaurantListAdapter

        val itemSpacingPx = resources.getDimensionPixelSize(R.dimen.list_item_spacing)
        binding.recyclerViewRestaurantList.addItemDecoration(
            ItemSpaceDecoration(itemSpacingPx, 0)
        )
        // Setting no item animator means list updates appear without change animations.
        binding.recyclerViewRestaurantList.itemAnimator = null
    }
}
