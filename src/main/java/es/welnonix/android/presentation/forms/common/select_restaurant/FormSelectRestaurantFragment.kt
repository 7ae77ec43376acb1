/*
 * Lets the user pick a restaurant for a form step using a map, a snapping horizontal carousel, a
 * text search box and a filter bottom sheet. User actions (carousel snap, marker tap, search,
 * applying or removing filters, the location button) call methods on an activity-scoped view
 * model. The observer in bindViewState then writes the resulting list, position, filters and map
 * data back into the adapters and the map client. Map data is applied only after onMapReady has
 * told the view model that the map exists. Picking a restaurant stores it in the view model and
 * asks the parent fragment to move to the next page.
 */
package es.welnonix.android.presentation.forms.common.select_restaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentFormBirthdaySelectRestaurantBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.domain.model.belrabex.ServiceFacility
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.custom.SmoothScrollingLayoutManager
import es.welnonix.android.presentation.custom.SnapOnScrollListener
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.presentation.map.RestaurantMapClient
import es.welnonix.android.presentation.services.adapters.RestaurantMapFiltersAdapter
import es.welnonix.android.presentation.services.filter.FilterActions
import es.welnonix.android.presentation.services.filter.RestaurantsFilterBottomFragment
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailActions
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.setOnSafeClickListener

class FormSelectRestaurantFragment : AbstractRestaurantMapFragment<FormSelectRestaurantVM>(),
    FormSelectRestaurantCarouselAdapter.RestaurantClickListener,
    OnMapReadyCallback,
    RestaurantMapClient.MapInteractionListener,
    SnapOnScrollListener.OnSnapPositionChangeListener,
    RestaurantMapFiltersAdapter.FiltersClickListener,
    FilterActions,
    RestaurantDetailActions {


    // VIEWS & ANDROID GLOBAL STUFF
    private var _binding: FragmentFormBirthdaySelectRestaurantBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window; reading it there throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var carouselAdapter: FormSelectRestaurantCarouselAdapter? = null
    /**
     * Created once per fragment instance and reused for every display; prepareFiltersFragment
     * replaces its arguments as states arrive.
     */
    private var restaurantsFilterFragment: RestaurantsFilterBottomFragment = RestaurantsFilterBottomFragment()
    private var filtersAdapter: RestaurantMapFiltersAdapter? = null
    /**
     * Looked up in the host activity's toolbar, not in this fragment's layout, so it stays null if
     * that toolbar or view is absent; updateActionBarDetails toggles it.
     */
    private var filterAppliedImage: ImageView? = null

    // OTHERS
    private var savedInstanceRestaurantPosition: Int = 0
    /**
     * Only a default; initViewModel overwrites it from the fragment arguments before the view is
     * created.
     */
    private var formType: FormType = FormType.BIRTHDAY


    /**
     * The argument must name a FormType constant: a missing argument throws the Exception below,
     * and an unknown name makes valueOf throw IllegalArgumentException. The view model is obtained
     * from the activity's store, so it lives as long as the activity rather than this fragment's
     * view, and the same id is passed to the factory.
     */
    override fun initViewModel() {

        val id = arguments?.getString("forms_fragments_ids") ?: throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
        formType = FormType.valueOf(id)

        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(IRestaurantFormRepository::class.java.name, id)
        )[FormSelectRestaurantVM::class.java]
    }

    override fun bindViewState() {

        // Each emission carries the whole screen state, so every branch overwrites what it owns
        // rather than applying a change.
        viewModel.viewState.observe(this) { state ->

            // HANDLE ERROR
            if (state.isError) {
                showGenericError(state.errorMessage)
                BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: ${state.errorMessage}", Toast.LENGTH_LONG)
                // An error state stops here, so the list, carousel position, filters and map all
                // keep their previous values.
                return@observe
            }

            // UPDATE LIST
            state.restaurants?.let { carouselAdapter?.restaurantList = it }

            // UPDATE RESTAURANT POSITION
            binding.recyclerRestaurantsBirthday.scrollToPosition(state.selectedRestaurantPosition)
            savedInstanceRestaurantPosition = state.selectedRestaurantPosition

            // UPDATE FILTERS
            filtersAdapter?.filters = state.appliedFilters
            updateActionBarDetails(state.appliedFilters.size)
            // A null or empty filter list is ignored, so the filter sheet keeps the last non-empty
            // list it was given.
            prepareFiltersFragment(state.filters)

            // Map calls wait until the view model reports the map ready. Markers are set before
            // the highlight because the highlighted id refers to one of those markers.
            if (state.isMapReady) {
                mapClient?.setMarkers(state.mapMarkers)
                mapClient?.setLocationInMapTo(state.focusedLocationCoordinates)
                mapClient?.setHighlightedMarker(state.selectedMarkerId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFormBirthdaySelectRestaurantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getMapViewId(): Int = R.id.mapForms
    override fun getLayoutResId(): Int = R.layout.fragment_form_birthday_select_restaurant

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs this screen as step 3 of the current form type's flow.
        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 3)
        )

        initRestaurantCarousel()
        initFiltersRecycler()

        // The title is replaced only when the form type defines a resource; otherwise the layout's
        // own text stays.
        formType.titleRestaurantStepResourceId?.let {
            binding.textTitle.text = getString(it)
        }

        // Prepare float filter button layout
        filterAppliedImage =
            activity?.findViewById<Toolbar>(R.id.toolbarForms)?.findViewById(R.id.appliedFilter)
        activity?.findViewById<Toolbar>(R.id.toolbarForms)?.findViewById<FrameLayout>(R.id.filterActionLayout)
            ?.setOnClickListener {
                // Avoids calling show on the same dialog instance while it is already on screen.
                if (!restaurantsFilterFragment.isVisible)
                    restaurantsFilterFragment.show(childFragmentManager, "TAG")
            }

        // The parent fragment must implement FormActions, or this cast throws ClassCastException;
        // the same holds for both next-page handlers below.
        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).onPreviousPage()
        }

        binding.editSearchRestaurant.clearFocus()
        // Only the keyboard's Done action runs a search, and returning true consumes it; other
        // actions return false and get default handling. The text is trimmed first, so "  Madrid "
        // searches "Madrid".
        binding.editSearchRestaurant.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.filterByText(binding.editSearchRestaurant.text.toString().trim())
                KeyboardUtils.hideKeyboard(requireActivity())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.fabMyLocation.setOnClickListener { viewModel.setFocusToUserLocation() }
    }

    override fun onDestroyView() {
        // Markers are cleared in the view model before the view goes away, and the binding is
        // released only after the superclass has finished.
        viewModel.cleanMapMarkerOptions()
        super.onDestroyView()
        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Flipping the ready flag makes the next state emission push markers, camera position and
        // highlight to the map.
        viewModel.markGoogleMapsReady()
    }

    override fun onMapClicked() {
        // Tapping empty map hides the carousel; a marker tap or applying filters shows it again.
        binding.recyclerRestaurantsBirthday.visibility = View.GONE
    }

    /**
     * Called only once a scroll comes to rest on a new snapped card, because of the idle behavior
     * chosen in initRestaurantCarousel. The card position is turned into a restaurant id for the
     * view model.
     */
    override fun onSnapPositionChange(position: Int) {

        // Get restaurant ID FROM carousel
        val adapter = carouselAdapter
            ?: throw Exception("Tried to get a restaurant at position $position but the adapter is null :)")

        // UPDATE ID
        viewModel.updateSelectedRestaurant(adapter.getRestaurantId(position))
    }

    override fun onMarkerClicked(restaurantId: Int) {
        // The carousel is shown again before the selection changes, so the state update can scroll
        // it to that restaurant.
        binding.recyclerRestaurantsBirthday.visibility = View.VISIBLE
        viewModel.updateSelectedRestaurant(restaurantId)
    }

    /********************************************** SHARED *****************************************/

    override fun onFilterLabelClicked(id: Int) {
        // Passes the current search text along, so removing a filter chip keeps the text search in
        // effect.
        viewModel.deleteFilter(id, binding.editSearchRestaurant.text.toString().trim())
    }

    /********************************************* CAROUSEL RESTAURANT CLICK *****************************************/

    override fun onRestaurantClicked(id: Int, restaurant: Restaurant) {
        RestaurantDetailBottomFragment.newInstance(
            restaurant,
            "RESTAURANT_DETAIL_TYPE_BIRTHDAY"
        ).show(childFragmentManager, "TAG")
    }

    override fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay>) {
        RestaurantScheduleBottomFragment().apply {
            arguments = Bundle().apply {
                // The list must be an ArrayList at runtime, or this cast throws
                // ClassCastException.
                putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", schedules as ArrayList<RestaurantScheduleDay>)
            }
        }.show(childFragmentManager, "TAG")
    }

    /******************************************** FILTER FRAGMENT CLICKS ***********************************/

    override fun onApplyFiltersPressed(filters: List<ServiceFacility>) {
        // Combines the chosen services with the current search text, so applying filters does not
        // drop an active text search.
        binding.recyclerRestaurantsBirthday.visibility = View.VISIBLE
        viewModel.filterByTextAndServices(
            binding.editSearchRestaurant.text.toString().trim(),
            filters
        )
    }

    /******************************************** ADAPTER BUTTON CLICKS ***********************************/

    override fun onRestaurantSelected(restaurant: Restaurant) {
        // Stores the restaurant in the view model before asking the parent to change page. The
        // same two steps run for both the card selection and the action button.
        viewModel.updateSelectedLocation(restaurant)
        (parentFragment as FormActions).onNextPage()
    }

    override fun onActionButtonPressed(restaurant: Restaurant) {
        viewModel.updateSelectedLocation(restaurant)
        (parentFragment as FormActions).onNextPage()
    }


    /********************************************** LOGIC ******************************************/
    private fun initFiltersRecycler() {
        // Horizontal strip of applied filter chips; taps on a chip come back through
        // onFilterLabelClicked.
        filtersAdapter = RestaurantMapFiltersAdapter(requireContext(), this)
        binding.filtersRecyclerView.run {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.filtersRecyclerView.adapter = filtersAdapter
    }

    private fun initRestaurantCarousel() {
        carouselAdapter = FormSelectRestaurantCarouselAdapter(requireContext(), this)
        binding.recyclerRestaurantsBirthday.run {
            layoutManager = SmoothScrollingLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        binding.recyclerRestaurantsBirthday.adapter = carouselAdapter
        // PagerSnapHelper settles the carousel on one card at a time. The listener reports only
        // when scrolling goes idle, so cards passed during a fling never update the selection.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerRestaurantsBirthday)
        val onScrollListener =
            SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this)
        binding.recyclerRestaurantsBirthday.addOnScrollListener(onScrollListener)
    }


    private fun updateActionBarDetails(activeFilters: Int) {
        // Any positive count shows the indicator. INVISIBLE rather than GONE keeps its space, so
        // the toolbar layout does not shift.
        if (activeFilters > 0) {
            filterAppliedImage?.visibility = View.VISIBLE
        } else {
            filterAppliedImage?.visibility = View.INVISIBLE
        }
    }

    /*************************************** HELPERS ***************************************/

    // Only a non-empty filter list replaces the filter fragment's arguments
    private fun prepareFiltersFragment(filters: List<ServiceFacility>?) {
        // A new Bundle is built on every qualifying emission; the list must be an ArrayList at
        // runtime for the cast to succeed.
        if (!filters.isNullOrEmpty())
            restaurantsFilterFragment.apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("RESTAURANT_FILTERS_LIST", filters as ArrayList<ServiceFacility>)
                }
            }
    }


}
