/*
 * Shows restaurants on a map together with a horizontal carousel that snaps one card at a time, a
 * row of applied-filter labels and an action-bar filter button. User actions are passed to the
 * view model: marker taps, carousel snaps, removed filter labels, applied filters and the location
 * button. Each view state it emits is then drawn back onto the carousel, the labels, the title,
 * the filter sheet's arguments and, once the map is ready, the markers. The view model belongs to
 * the activity, so its state outlives this fragment's view. A selected id passed in the arguments
 * is applied once, on resume.
 */
package es.welnonix.android.presentation.services.restaurants.map

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.data.services.IRestaurantRepository
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.custom.SmoothScrollingLayoutManager
import es.welnonix.android.presentation.custom.SnapOnScrollListener
import es.welnonix.android.presentation.map.RestaurantMapClient
import es.welnonix.android.presentation.services.adapters.RestaurantMapFiltersAdapter
import es.welnonix.android.presentation.services.adapters.RestaurantsCarouselAdapter
import es.welnonix.android.presentation.services.filter.FilterActions
import es.welnonix.android.presentation.services.filter.RestaurantsFilterBottomFragment
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailActions
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import es.welnonix.android.util.ViewModelFactory

class RestaurantMapFragment : AbstractRestaurantMapFragment<RestaurantMapVM>(),
    OnMapReadyCallback, RestaurantMapClient.MapInteractionListener,
    SnapOnScrollListener.OnSnapPositionChangeListener, RestaurantMapFiltersAdapter.FiltersClickListener, FilterActions,
    RestaurantDetailActions, RestaurantsCarouselAdapter.RestaurantClickListener {

    /**
     * One sheet instance is reused for every opening. prepareFiltersFragment replaces its
     * arguments on each view state, and onOptionsItemSelected checks isVisible so the same
     * instance is not shown twice.
     */
    private var restaurantsFilterFragment = RestaurantsFilterBottomFragment()
    /**
     * Stays null in the location-click layout, where no carousel is built, so the safe calls in
     * bindViewState skip it there. The snap listener that reads it is only attached together with
     * the adapter.
     */
    private var carouselAdapter: RestaurantsCarouselAdapter? = null
    private var filtersAdapter: RestaurantMapFiltersAdapter? = null
    /**
     * Set only in onCreateOptionsMenu. Until then updateActionBarDetails leaves the title alone.
     */
    private var menuFilter: MenuItem? = null
    private var menuAppliedIcon: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        logScreenEvent("servicios", "restaurantes")

        requireView().findViewById<CardView>(R.id.searchCardview)!!.setOnClickListener {
            Navigation.findNavController(view).navigate(R.id.restaurantSearchFragment)
        }

        setHasOptionsMenu(true)

        // The first branch runs when no restaurant_clicked argument is present or it is empty,
        // giving the full browse layout. The click_type check is reached only when
        // restaurant_clicked has a value. With location_click, the search card and location button
        // are hidden and no carousel or filter labels are built. Any other click type gives the
        // full layout, with both views made visible again.
        when {
            arguments?.getString("restaurant_clicked").isNullOrEmpty() -> {
                initRestaurantCarousel()
                requireView().findViewById<FloatingActionButton>(R.id.fabMyLocation)!!.setOnClickListener {
                    viewModel.setFocusToUserLocation()
                }
                initFiltersRecycler()
            }

            arguments?.getString("click_type") == "location_click" -> {
                requireView().findViewById<CardView>(R.id.searchCardview)!!.visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.fabMyLocation)!!.visibility = View.GONE
            }

            else -> {
                initRestaurantCarousel()
                requireView().findViewById<CardView>(R.id.searchCardview)!!.visibility = View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.fabMyLocation)!!.visibility = View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.fabMyLocation)!!.setOnClickListener {
                    viewModel.setFocusToUserLocation()
                }
                initFiltersRecycler()
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_services_restaurant_map

    override fun getMapViewId() = R.id.searchRestaurantMapView

    override fun initViewModel() {
        val factory = ViewModelFactory(IRestaurantRepository::class.java.name, "")
        // Using the activity as owner shares one RestaurantMapVM with other fragments of that
        // activity and keeps it across this fragment's view being rebuilt.
        viewModel = ViewModelProvider(requireActivity(), factory).get(RestaurantMapVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { viewState ->
            when {
                // An error state only reports the message and changes nothing else on screen, so
                // the last good carousel, labels and markers remain.
                viewState.isError -> {
                    BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: " + viewState.errorMessage, Toast.LENGTH_LONG)
                    showGenericError(viewState.errorMessage)
                }

                else -> {
                    carouselAdapter?.setRestaurantList(viewState.restaurants)
                    // Moves the carousel, without animation, to the selection the view model
                    // holds, for example after a marker tap or a passed id.
                    requireView().findViewById<RecyclerView>(R.id.restaurantRecyclerView)!!.scrollToPosition(viewState.selectedRestaurantPosition)

                    filtersAdapter?.filters = viewState.appliedFilters

                    // The restaurant count is passed as null when the state has no list.
                    updateActionBarDetails(viewState.appliedFilters.size, viewState.restaurants?.size)

                    prepareFiltersFragment(viewState.filters)

                    // Map drawing waits for isMapReady, which the view model sets after onMapReady
                    // calls markGoogleMapsReady. Earlier states update only the non-map views.
                    if (viewState.isMapReady) {
                        mapClient?.setMarkers(viewState.mapMarkers)
                        mapClient?.setLocationInMapTo(viewState.focusedLocationCoordinates)
                        mapClient?.setHighlightedMarker(viewState.selectedMarkerId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The passed id is applied once and then removed, so a later resume keeps the current
        // selection.
        arguments?.takeIf { it.containsKey("RESTAURANT_SELECTED_ID") }?.let {
            viewModel.updateSelectedRestaurant(it.getInt("RESTAURANT_SELECTED_ID"))
            it.remove("RESTAURANT_SELECTED_ID")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_services_restaurant_list, menu)

        menuFilter = menu.findItem(R.id.services_filter)

        menuAppliedIcon = menuFilter?.actionView?.findViewById<ImageView>(R.id.appliedFilter)

        // A custom action view takes the clicks itself, so the normal menu callback would not
        // fire. The click is forwarded here by hand.
        menuFilter?.actionView?.setOnClickListener {
            onOptionsItemSelected(menuFilter!!)
        }

        // The title logic needs menuFilter, which exists only from this point. This observer makes
        // sure the title and the applied icon reflect the current state once the menu has been
        // built.
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let { updateActionBarDetails(it.appliedFilters.size, it.restaurants?.size) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Calling show again on an instance that is already visible is avoided by the isVisible
        // check. The method returns true for every item.
        if (item == menuFilter && !restaurantsFilterFragment.isVisible) {
            restaurantsFilterFragment.show(childFragmentManager, "TAG")
        }
        return true
    }

    override fun onDestroyView() {
        // The view model outlives this view, so its marker options are cleared here rather than
        // carried over to the next map.
        viewModel.cleanMapMarkerOptions()
        super.onDestroyView()
    }


    override fun onMapReady(googleMap: GoogleMap) {
        // The base class handles the map first. Then the view model is flagged ready, so the next
        // state draws markers, focus and highlight.
        super.onMapReady(googleMap)
        viewModel.markGoogleMapsReady()
    }

    override fun onMarkerClicked(restaurantId: Int) {
        viewModel.updateSelectedRestaurant(restaurantId)
    }

    override fun onMapClicked() {
        viewModel.onMapClicked()
    }

    override fun onSnapPositionChange(position: Int) {
        // Converts the settled carousel page to a restaurant id. For example, page 2 gives the id
        // of the third restaurant in the adapter's list.
        val restaurantId = carouselAdapter?.getRestaurantId(position)
            ?: throw Exception("Tried to get a restaurant at position $position but the adapter is null :)")

        viewModel.updateSelectedRestaurant(restaurantId)
    }

    override fun onFilterLabelClicked(id: Int) {
        viewModel.onFilterDeleted(id)
    }

    override fun onRestaurantClicked(restaurantId: Int, restaurant: Restaurant) {
        RestaurantDetailBottomFragment.newInstance(restaurant, "RESTAURANT_DETAIL_TYPE_SERVICES")
            .show(childFragmentManager, "TAG")
    }

    override fun onActionButtonPressed(restaurant: Restaurant) {
    }

    override fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>) {
        val restaurantScheduleBottomFragment = RestaurantScheduleBottomFragment()

        val fragmentBundle = Bundle()
        // The cast requires the list to be a java.util.ArrayList of Parcelable objects at runtime;
        // otherwise it throws ClassCastException before the sheet is shown.
        fragmentBundle.putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", schedules as java.util.ArrayList<out Parcelable>)

        restaurantScheduleBottomFragment.arguments = fragmentBundle

        restaurantScheduleBottomFragment.show(childFragmentManager, "TAG")
    }


    /**
     * Receives the selection made in the filter sheet. The resulting state then refreshes the
     * labels and the title.
     */
    override fun onApplyFiltersPressed(filters: List<ServiceFacility>) {
        viewModel.updateFiltersState(filters)
    }

    private fun initRestaurantCarousel() {
        carouselAdapter = RestaurantsCarouselAdapter(context, this)

        requireView().findViewById<RecyclerView>(R.id.restaurantRecyclerView)!!.layoutManager =
            SmoothScrollingLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.restaurantRecyclerView)!!.adapter = carouselAdapter

        // PagerSnapHelper settles on a single card per swipe. With NOTIFY_ON_SCROLL_STATE_IDLE,
        // the listener reports the position once scrolling stops, so the selection changes once
        // per swipe rather than during the scroll.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.restaurantRecyclerView))

        val snapOnScrollListener = SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this)
        requireView().findViewById<RecyclerView>(R.id.restaurantRecyclerView)!!.addOnScrollListener(snapOnScrollListener)
    }

    private fun initFiltersRecycler() {
        filtersAdapter = RestaurantMapFiltersAdapter(requireContext(), this)

        requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.filtersRecyclerView)!!.adapter = filtersAdapter
    }

    /**
     * With filters applied, the title is the formatted restaurant count; for example 2 filters and
     * 12 restaurants put "12" into the format string, and the applied icon is shown. With no
     * filters, the title is the generic one and the icon becomes INVISIBLE, which keeps its space
     * in the layout. Nothing happens before the menu exists.
     */
    private fun updateActionBarDetails(filters: Int, restaurants: Int?) {
        if (menuFilter != null) {
            // The cast throws if the host activity is not an AppCompatActivity.
            val supportActionBar = (this.activity as AppCompatActivity).supportActionBar
            if (filters > 0) {
                supportActionBar?.title = String.format(
                    getString(R.string.services_restaurant_number),
                    restaurants?.toString()
                )

                menuAppliedIcon?.visibility = View.VISIBLE
            } else {
                supportActionBar?.title = getString(R.string.services_restaurant_title_generic)

                menuAppliedIcon?.visibility = View.INVISIBLE
            }
        }
    }

    private fun prepareFiltersFragment(filters: List<ServiceFacility>?) {
        // A null or empty list leaves the earlier arguments in place, so the sheet keeps the last
        // non-empty filter list. The same ArrayList cast rule applies here.
        if (!filters.isNullOrEmpty()) {
            val fragmentBundle = Bundle()
            fragmentBundle.putParcelableArrayList("RESTAURANT_FILTERS_LIST", filters as java.util.ArrayList<out Parcelable>)

            restaurantsFilterFragment.arguments = fragmentBundle
        }

    }
}
