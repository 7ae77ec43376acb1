/*
 * Shows the services tab, with a restaurant map, a horizontal list of forms, and a card for the
 * selected restaurant. The view model is scoped to the activity, and a single observer of its
 * viewState drives everything: map markers and highlight, the forms list, and whether the card and
 * its schedule popup are filled in or hidden. Map taps and marker taps are forwarded to the view
 * model, so the view changes only when the view model publishes a new state. The binding lives
 * only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.main.service

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.databinding.FragmentServicesBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.forms.FormsActivity
import es.welnonix.android.presentation.main.service.adapters.FormsAdapter
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter
import es.welnonix.android.presentation.map.RestaurantMapClient
import es.welnonix.android.presentation.services.ServicesActivity
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailActions
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import es.welnonix.android.util.format

class ServicesTabFragment : AbstractRestaurantMapFragment<ServicesTabVM>(), OnMapReadyCallback, RestaurantMapClient.MapInteractionListener, FormsAdapter.FormsClickListener, RestaurantDetailActions {

    private var _binding: FragmentServicesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private var formsAdapter: FormsAdapter? = null
    /**
     * Must be initialised in onViewCreated before any state with a visible selected restaurant
     * reaches updateRestaurantCardDetail, otherwise the lateinit access throws.
     */
    private lateinit var restaurantFacilities: RestaurantFacilitiesAdapter
    private var searchButton: View? = null
    /**
     * One popup instance is reused, and its arguments are replaced each time a selected restaurant
     * is rendered.
     */
    private var schedulePopup = RestaurantScheduleBottomFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenEvent("servicios")

        initFormsRecyclerView()
        initServiceFacilitiesRecyclerView()
        binding.searchCardview.setOnClickListener { handleServicesIntent() }
        binding.restaurantInfoView.restaurantSchedule.setOnClickListener {
            // The isVisible check keeps a second tap from showing the same dialog fragment again
            // while it is already open.
            if(!schedulePopup.isVisible) {
                schedulePopup.show(childFragmentManager, "TAG")
            }
        }

        binding.restaurantInfoView.restaurantScheduleMore.setOnClickListener {
            if(!schedulePopup.isVisible) {
                schedulePopup.show(childFragmentManager, "TAG")
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marker options are dropped along with the view, so a recreated view starts with no stale
        // map state before _binding is cleared.
        viewModel.cleanMapMarkerOptions()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_services
    }

    override fun getMapViewId(): Int {
        return R.id.servicesMapView
    }

    override fun initViewModel() {
        // Scoping to requireActivity() shares one ServicesTabVM across fragments of the same
        // activity and keeps its state when this view is recreated.
        viewModel = ViewModelProvider(requireActivity()).get(ServicesTabVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this, Observer {
            if (it != null) {
                // An error state still goes on to update the map, forms and card below, since
                // there is no return after the error is shown.
                if (it.isError) {
                    BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: " + it.errorMessage, 1)
                    showGenericError(it.errorMessage)
                }
                // Location, markers and highlight are applied only after the state reports the map
                // as ready. Before that, mapClient may not be able to take them.
                if (it.isMapReady) {

                    if (it.shouldCenterToUser) {
                        mapClient?.setLocationInMapTo(it.userLocation)
                    }
                    // Markers are set before the highlight so that the selected id refers to a
                    // marker that already exists.
                    mapClient?.setMarkers(it.mapMarkers)
                    mapClient?.setHighlightedMarker(it.selectedMarkerId)
                }

                formsAdapter?.setForms(it.forms)

                // The card is filled only when both a restaurant exists and the visibility flag is
                // set. In every other case it is hidden and the map highlight is cleared.
                if (it.selectedRestaurant != null && it.isSelectedRestaurantVisible) {
                    it.selectedRestaurant?.let { r ->
                        updateRestaurantCardDetail(
                            r,
                            viewModel.isGPSEnabled
                        )
                        prepareSchedulePopup(r.scheduleDays)
                    }
                } else {
                    binding.restaurantInfoView.root.visibility = View.GONE
                    mapClient?.clearSelectedMarker()
                }
            }
        })
    }

    private fun prepareSchedulePopup(schedules: List<RestaurantScheduleDay>) {
        val args = Bundle()
        // The cast succeeds only when the runtime list really is an ArrayList, because
        // putParcelableArrayList needs that type. Any other List implementation throws
        // ClassCastException here.
        val schedulesList: ArrayList<RestaurantScheduleDay> = schedules as ArrayList<RestaurantScheduleDay>
        args.putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", schedulesList)
        schedulePopup.arguments = args
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Zoom is set first, and only then is the view model told the map is ready. This leaves
        // later isMapReady states to place markers on a map that is already zoomed.
        mapClient?.setZoomLevel(6f)
        viewModel.markGoogleMapsReady()
    }

    override fun onMarkerClicked(restaurantId: Int) {
        viewModel.onMarkerPressed(restaurantId)
    }

    override fun onMapClicked() {
        viewModel.onMapClicked()
    }



    override fun onServiceClicked(formType: String) {
        val intent = Intent(context, FormsActivity::class.java)
        // The form type string is passed under the "forms_fragments_ids" key for FormsActivity to
        // read.
        intent.putExtra("forms_fragments_ids", formType)
        startActivity(intent)
    }

    private fun updateRestaurantCardDetail(restaurant: Restaurant, gpsPermissionEnabled: Boolean) {
        binding.restaurantInfoView.root.visibility = View.VISIBLE
        // The listener is replaced on every render, so it always opens the detail sheet for the
        // restaurant shown most recently.
        binding.restaurantInfoView.restaurantCardview.setOnClickListener {
            RestaurantDetailBottomFragment.newInstance(restaurant, "RESTAURANT_DETAIL_TYPE_SERVICES").show(
                childFragmentManager, "TAG")
        }
        binding.restaurantInfoView.restaurantName.text = restaurant.address
        binding.restaurantInfoView.restaurantAddress.text = restaurant.getCardAddress()
        // The same colour is applied to the schedule text and as a tint on the "more" icon, so
        // both show the open state together.
        val color = RestaurantScheduleUpdater.getRestaurantOpenTextColor(restaurant)

        // If todaySchedule is null, the text is set to null and the view shows nothing.
        binding.restaurantInfoView.restaurantSchedule.text = restaurant.todaySchedule?.schedule

        binding.restaurantInfoView.restaurantSchedule.setTextColor(color)
        binding.restaurantInfoView.restaurantScheduleMore.setColorFilter(color)

        binding.restaurantInfoView.restaurantDistance.text = String.format(
            getString(R.string.services_restaurant_card_distance),
            restaurant.distance.format(2)
        )
        // The distance text is always set, but it is shown only when GPS is enabled.
        if (gpsPermissionEnabled) {
            binding.restaurantInfoView.restaurantDistance.visibility = View.VISIBLE
        } else {
            binding.restaurantInfoView.restaurantDistance.visibility = View.GONE
        }
        restaurantFacilities.serviceFacilityList = restaurant.facilities
    }

    private fun initFormsRecyclerView() {
        // This fragment is passed as the click listener, so taps on a form arrive in
        // onServiceClicked.
        formsAdapter = FormsAdapter(requireContext(), this@ServicesTabFragment)
        binding.recyclerServiceForms.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerServiceForms.adapter = formsAdapter
    }

    private fun initServiceFacilitiesRecyclerView() {
        restaurantFacilities = RestaurantFacilitiesAdapter(requireContext())
        binding.restaurantInfoView.recyclerRestaurantServiceFacilities.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.restaurantInfoView.recyclerRestaurantServiceFacilities.adapter = restaurantFacilities
    }

    private fun handleServicesIntent() {
        val intent = Intent(activity, ServicesActivity::class.java)
        requireActivity().startActivity(intent)
    }

    override fun onActionButtonPressed(restaurant: Restaurant) {}
}
