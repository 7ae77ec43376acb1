/*
 * Displays one restaurant's details in a bottom sheet: facility chips, name and address fields,
 * today's schedule coloured by open status, distance, and a directions button. The restaurant and
 * a display type arrive in the arguments set by newInstance. onViewCreated first builds both
 * adapters and styles the order button from the type. Then, if a restaurant is present, it runs
 * the restaurant through RestaurantScheduleUpdater and uses the result to fill the views and to
 * give the schedule popup its day list. Tapping the schedule text or its icon opens that popup as
 * a child fragment, and each opened detail is recorded through AmazonAnalyticsClient.
 */
package es.welnonix.android.presentation.services.restaurants.detailedDialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.welnonix.android.R
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.databinding.FragmentServicesRestaurantDetailBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.presentation.services.adapters.RestaurantFiltersAdapter
import es.welnonix.android.presentation.services.adapters.RestaurantHorizontalImagesAdapter
import es.welnonix.android.util.format

class RestaurantDetailBottomFragment: BottomSheetDialogFragment() {

    private var _binding: FragmentServicesRestaurantDetailBinding? = null
    /**
     * Valid only while the view exists; _binding is cleared in onDestroyView, after which this
     * getter throws.
     */
    private val binding get() = _binding!!

    private lateinit var restaurantAdapter: RestaurantHorizontalImagesAdapter
    /**
     * One popup instance per sheet; prepareSchedulePopup fills its arguments, and they stay unset
     * if no restaurant was passed.
     */
    private var schedulePopup = RestaurantScheduleBottomFragment()
    /**
     * Holds the LocationService object itself, and it is consulted only to decide whether the
     * distance is shown.
     */
    private var locationClient = LocationService
    private lateinit var filtersAdapter: RestaurantFiltersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentServicesRestaurantDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters must exist before updateRestaurantInfo runs below, because it writes to
        // the lateinit filtersAdapter.
        initializeRestaurantPhotosAdapter()
        initializeFiltersAdapter()
        updateActionButton(arguments?.getString("RESTAURANT_DETAIL_TYPE"))

        binding.imageClose.setOnClickListener {
            dismiss()
        }
        binding.buttonOrder.setOnClickListener {
        }
        binding.textSchedule.setOnClickListener {
            // Both schedule triggers show the same popup instance under the tag "TAG" in this
            // sheet's child fragment manager.
            schedulePopup.show(this.childFragmentManager, "TAG")
        }
        binding.imageScheduleMore.setOnClickListener {
            schedulePopup.show(this.childFragmentManager, "TAG")
        }

        val restaurantDetailObtained = arguments?.getParcelable<Restaurant>("RESTAURANT_DETAIL")
        if (restaurantDetailObtained != null) {
            // The returned restaurant, not the raw argument, drives the views and the popup; only
            // the analytics call below uses the original's id.
            val restaurantDetail = RestaurantScheduleUpdater.updateRestaurantTodayOpenedSchedule(restaurantDetailObtained)

            updateRestaurantInfo(restaurantDetail)
            prepareSchedulePopup(restaurantDetail.scheduleDays)
            // The directions listener is attached only when a restaurant is present.
            binding.buttonDirections.setOnClickListener {
                navigateToRestaurantDirections(restaurantDetail)
            }
            AmazonAnalyticsClient
                    .instance
                    .recordRestaurantClick(
                            restaurantId = restaurantDetailObtained.id.toString())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun prepareSchedulePopup(schedules: MutableList<RestaurantScheduleDay>){
        val bundle = Bundle().apply {
            // putParcelableArrayList takes only an ArrayList, so the list must be one at runtime;
            // any other MutableList makes this cast throw ClassCastException.
            putParcelableArrayList("RESTAURANT_SCHEDULE_LIST",
                    schedules as ArrayList<RestaurantScheduleDay>)
        }
        schedulePopup.arguments = bundle
    }

    private fun updateRestaurantInfo(restaurant: Restaurant){
        filtersAdapter.filters = restaurant.facilities

        binding.restaurantName.text = restaurant.address
        binding.restaurantAddress.text = restaurant.getCardAddress()

        // One colour from RestaurantScheduleUpdater tints both the schedule text and its expand
        // icon, so the two always match.
        val statusColor = RestaurantScheduleUpdater.getRestaurantOpenTextColor(restaurant)

        // A missing todaySchedule sets null text, which leaves the field blank.
        binding.textSchedule.text =  restaurant.todaySchedule?.schedule
        binding.textSchedule.setTextColor(statusColor)
        binding.imageScheduleMore.setColorFilter(statusColor)

        // The distance text is always filled in but shown only when GPS is on and permission is
        // granted; otherwise it is GONE and takes no space.
        binding.restaurantDistance.text = String.format(getString(R.string.services_restaurant_card_distance), restaurant.distance.format(2))
        if(locationClient.isGPSEnabledAndPermissionGranted()){
            binding.restaurantDistance.visibility = View.VISIBLE
        } else {
            binding.restaurantDistance.visibility = View.GONE
        }
    }

    private fun initializeRestaurantPhotosAdapter() {
        restaurantAdapter = RestaurantHorizontalImagesAdapter(context)
        // Photos scroll horizontally in a single row that is not reversed.
        binding.recyclerRestaurant.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerRestaurant.adapter = restaurantAdapter
    }

    private fun initializeFiltersAdapter() {
        // Flex box manager
        val flexBoxManager = FlexboxLayoutManager(context)
        flexBoxManager.flexDirection = FlexDirection.ROW
        flexBoxManager.justifyContent = JustifyContent.FLEX_START
        // This is the same wrapping flexbox layout the filter sheet uses, so facility chips flow
        // left to right and wrap.
        flexBoxManager.flexWrap = FlexWrap.WRAP
        binding.recyclerServices.layoutManager = flexBoxManager
        binding.recyclerServices.setHasFixedSize(true)

        filtersAdapter = RestaurantFiltersAdapter(requireContext(), false)
        binding.recyclerServices.adapter = filtersAdapter
    }

    private fun updateActionButton(type: String?){
        val scale = resources.displayMetrics.density
        var paddingDp = 0
        // String?.equals is null-safe, so a null or unknown type matches neither branch: the
        // layout's text and drawables stay as they are, and the left padding becomes 0.
        if(type.equals("RESTAURANT_DETAIL_TYPE_BIRTHDAY")){
            binding.buttonOrder.text = getString(R.string.services_button_select)
            binding.buttonOrder.setCompoundDrawables(null, null , null, null)
        } else if(type.equals("RESTAURANT_DETAIL_TYPE_SERVICES")){
            binding.buttonOrder.text = getString(R.string.services_button_order)
            // The services type puts the delivery icon at the start, sized to its intrinsic
            // bounds, and asks for 30 dp of left padding.
            binding.buttonOrder.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_delivery_white),null,null,null)
            paddingDp = 30
        }
        // Converts dp to pixels, with 0.5 added before truncation to round: 30 dp at density 2.0
        // gives 60.5, which becomes 60 px, and at density 1.5 gives 45.5, which becomes 45 px.
        val paddingLeft = (paddingDp * scale + 0.5f).toInt()
        // Top, right and bottom padding are reset to 0 as well.
        binding.buttonOrder.setPadding(paddingLeft, 0, 0, 0)
    }

    private fun navigateToRestaurantDirections(restaurant: Restaurant?) {
        // Hands the directions URI to whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app does.
        startActivity(
                Intent(Intent.ACTION_VIEW,
                        Uri.parse(restaurant?.getDirectionsUri(restaurant?.latitude, restaurant?.longitude)))
        )
    }

    companion object{

        const val TAG = "restaurant_detail_dialog_fragment"

        /**
         * These argument keys must match the ones read in onViewCreated; because they are stored
         * as fragment arguments, they survive the fragment being recreated.
         */
        fun newInstance(restaurant: Restaurant, type: String): RestaurantDetailBottomFragment {
            val restaurantDetailView = RestaurantDetailBottomFragment()

            val args = Bundle()
            args.putParcelable("RESTAURANT_DETAIL", restaurant)
            args.putString("RESTAURANT_DETAIL_TYPE", type)
            restaurantDetailView.arguments = args

            return restaurantDetailView
        }
    }
}
