/*
 * Shows restaurants as map markers and as a horizontal card carousel that snaps one card at a
 * time, and keeps the two in step through a view model shared with the activity. Marker taps, card
 * snaps and card scroll clicks all go to viewModel.updateSelectedRestaurant. The observed view
 * state then pushes markers, the highlighted marker, the camera location and the carousel position
 * back out. onViewCreated must read the order type before it builds the carousel, and
 * bindViewState relies on that adapter. A single schedule popup is reused, and its arguments are
 * rewritten before it is shown.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.google.android.gms.maps.GoogleMap
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.databinding.FragmentMobileOrderSelectAllRestaurantsMapBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.custom.SmoothScrollingLayoutManager
import es.welnonix.android.presentation.custom.SnapOnScrollListener
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsState
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.MobileOrderSelectAllRestaurantsTabFragment
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import es.welnonix.android.util.getUniversalParcelable
import es.welnonix.android.util.setVisibleIf
import androidx.lifecycle.ViewModelProvider

class MobileOrderSelectAllRestaurantsMapFragment : AbstractRestaurantMapFragment<MobileOrderSelectRestaurantsVM>(), MobileOrderSelectAllRestaurantsMapCarouselAdapter.RestaurantClickListener,
    SnapOnScrollListener.OnSnapPositionChangeListener {

    private var _binding: FragmentMobileOrderSelectAllRestaurantsMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which clears _binding; reading it outside
     * that window throws on the !! operator.
     */
    private val binding get() = _binding!!

    private lateinit var carouselAdapter: MobileOrderSelectAllRestaurantsMapCarouselAdapter

    /**
     * One instance serves every card and every state update, so prepareSchedulePopup replaces its
     * arguments instead of creating a new dialog.
     */
    private var schedulePopup = RestaurantScheduleBottomFragment()

    private lateinit var orderType: MobileOrderingOrderType

    override fun getMapViewId(): Int = binding.mapViewSelectRestaurant.id

    override fun initViewModel() {
        // The provider is scoped to the activity, so any fragment in the same activity that asks
        // for this class gets the same instance and the same state.
        viewModel = ViewModelProvider(requireActivity()).get(MobileOrderSelectRestaurantsVM::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_mobile_order_select_all_restaurants_map

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMobileOrderSelectAllRestaurantsMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before initRestaurantCarousel, which compares it to build the adapter; the
        // cast throws if the argument is missing.
        orderType = arguments?.getUniversalParcelable("arg_order_type", MobileOrderingOrderType::class.java) as MobileOrderingOrderType

        initRestaurantCarousel()

        binding.fabMyLocation.setOnClickListener {
            // The location button sends the same true status that onMapReady sends.
            viewModel.markGoogleMapsStatus(true)
        }
    }

    override fun bindViewState() {
        // Each emission refreshes the carousel, the map and the popup arguments from one state
        // snapshot.
        viewModel.viewState.observe(this) { state ->
            binding.recyclerViewTakeAway.setVisibleIf(!viewModel.isRestaurantDataEmptyOrNull())

            state.restaurants?.let {
                // The geolocalized flag is assigned before the list.
                carouselAdapter.isGeolocalized = viewModel.isOrderGeolocalized()
                carouselAdapter.restaurantList = it
            }

            // Map calls wait until the state reports the map as ready, and mapClient is
            // safe-called because it may still be null.
            if (state.isMapReady) {
                mapClient?.setMarkers(state.mapMarkers)
                mapClient?.setLocationInMapTo(state.focusedLocation)

                val restaurants = state.restaurants
                // The popup follows the selected restaurant. With no selection and, for example,
                // three restaurants, it takes the schedule of index 0.
                if (state.selectedMarkerId != null) {
                    mapClient?.setHighlightedMarker(state.selectedMarkerId)
                    state.selectedRestaurant?.let {
                        prepareSchedulePopup(it.scheduleDays)
                    }
                } else if (!restaurants.isNullOrEmpty()) {
                    prepareSchedulePopup(state.restaurants!![0].scheduleDays)
                }
            }
            // Runs whether or not the map is ready, so the carousel always moves to the selected
            // card.
            binding.recyclerViewTakeAway.scrollToPosition(state.selectedRestaurantPosition)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        viewModel.markGoogleMapsStatus(true)
    }

    /**
     * Map taps outside markers are ignored.
     */
    override fun onMapClicked() {
    }

    override fun onMarkerClicked(restaurantId: Int) {
        viewModel.updateSelectedRestaurant(restaurantId)
    }

    override fun onRestaurantClicked(id: Int, restaurant: Restaurant) {
        RestaurantDetailBottomFragment.newInstance(
            restaurant,
            "RESTAURANT_DETAIL_TYPE_SERVICES"
        ).show(childFragmentManager, "restaurant_detail_dialog_fragment")
    }

    override fun onRestaurantSelected(restaurant: Restaurant) {
        val parent = parentFragment
        // The selection is passed on only when the parent is the all-restaurants tab fragment.
        // Under any other parent it is dropped.
        if (parent is MobileOrderSelectAllRestaurantsTabFragment) {
            parent.onRestaurantSelected(restaurant)
        }
    }

    /**
     * The popup is loaded with the tapped card's schedule before it is shown. The
     * isVisible check stops a repeated tap from showing it twice.
     */
    override fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>) {
        if (!schedulePopup.isVisible) {
            prepareSchedulePopup(schedules)
            schedulePopup.show(
                childFragmentManager,
                "restaurant_schedule_dialog_fragment"
            )
        }
    }

    override fun onRestaurantScrollClicked(position: Int) {
        // A card scroll click is handled exactly like the carousel snapping to that position.
        onSnapPositionChange(position)
    }

    override fun onSnapPositionChange(position: Int) {
        // The adapter turns the position into a restaurant id. The view model then emits state
        // that highlights the marker and scrolls the carousel.
        viewModel.updateSelectedRestaurant(carouselAdapter.getRestaurantId(position))
    }

    private fun initRestaurantCarousel() {
        carouselAdapter = MobileOrderSelectAllRestaurantsMapCarouselAdapter(
            this.requireContext(),
            this,
            orderType == MobileOrderingOrderType.AUTO_KING
        )
        binding.recyclerViewTakeAway.layoutManager = SmoothScrollingLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerViewTakeAway.adapter = carouselAdapter
        // PagerSnapHelper makes each fling settle on a single card.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerViewTakeAway)

        val onSnapScrollListener = SnapOnScrollListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            this
        )

        binding.recyclerViewTakeAway.addOnScrollListener(onSnapScrollListener)
    }

    private fun prepareSchedulePopup(schedules: List<RestaurantScheduleDay>) {
        schedulePopup.arguments = Bundle().apply {
            // The list is cast to ArrayList because putParcelableArrayList takes only that type.
            // The popup reads it under this key.
            putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", schedules as ArrayList<RestaurantScheduleDay>)
        }
    }
}
