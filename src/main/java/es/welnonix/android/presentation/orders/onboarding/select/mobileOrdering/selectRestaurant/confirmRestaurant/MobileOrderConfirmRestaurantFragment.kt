package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.confirmRestaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.toHtmlSpan
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.gms.maps.GoogleMap

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractRestaurantMapFragment
import es.welnonix.android.databinding.FragmentMobileOrderConfirmRestaurantBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.util.getUniversalParcelable
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Confirmation step of mobile ordering: shows the restaurant passed in the arguments on a map with
 * its address, then forwards the order context to the configuration screen.
 */
class MobileOrderConfirmRestaurantFragment: AbstractRestaurantMapFragment<MobileOrderSelectRestaurantsVM>() {

    private var _binding: FragmentMobileOrderConfirmRestaurantBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private var selectedRestaurant: Restaurant? = null
    private var productKeyname: String? = null
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    /**
     * Stays null if the fragment has no arguments, and is then left out of the outgoing bundle.
     */
    private var isSelectionOffer: Boolean? = false
    private var orderType: MobileOrderingOrderType? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMobileOrderConfirmRestaurantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutResId() = R.layout.fragment_mobile_order_confirm_restaurant
    override fun initViewModel() {
        // Scoped to the activity, so this screen reads the same view model instance, including its
        // map markers, as other fragments of the activity that use that scope.
        viewModel = ViewModelProvider(requireActivity())[MobileOrderSelectRestaurantsVM::class.java]
    }
    override fun bindViewState() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: setupViews, initializeHeader and the analytics call all read
        // selectedRestaurant and orderType.
        getArgumentData()
        setupViews()
        initializeHeader()
        // Falls back to an empty screen name when no order type was passed.
        val screenName = orderType?.analyticsName ?: ""
        logDelayedScreenView(
            150L,
            FirebaseEventScreen.getScreenParams(
                screenName, "confirm restaurant", null, orderType?.analyticsName?:"", null, viewModel.isOrderGeolocalized()
            ),
            orderType?.analyticsName?:"",
            "confirm restaurant"
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Markers can only be placed once the map has been delivered, so population waits for this
        // callback rather than onViewCreated.
        populateMapView()
    }

    // Shows only the selected restaurant's marker and centers the map on it
    private fun populateMapView() {
        // Matches on restaurant id; if viewState is null or no marker has that id, nothing is
        // drawn or centred.
        val markerToDisplay = viewModel.viewState.value?.mapMarkers?.find {
            it.id == selectedRestaurant?.id
        }
        markerToDisplay?.resetMarker()

        markerToDisplay?.let {
            mapClient?.setMarkers(listOf(markerToDisplay))
            mapClient?.setLocationInMapTo(it.markerOptions.position)
            mapClient?.setHighlightedMarker(it.id)
        }
    }

    override fun getMapViewId(): Int = binding.mapViewConfirmRestaurant.id
    override fun onMapClicked() {

    }

    /**
     * Does nothing, so tapping the single marker cannot change the selection on this screen.
     */
    override fun onMarkerClicked(restaurantId: Int) {

    }

    private fun getArgumentData() {
        // Both arg_restaurant and arg_order_type are required: the non-null casts here and below
        // throw if either yields null.
        selectedRestaurant =
            GsonUtil.fromJsonObject(arguments?.getString("arg_restaurant"), Restaurant::class.java) as Restaurant
        productKeyname = arguments?.getString("ARG_PRODUCT_ID", null)
        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
        offerProductSessionMId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID,null)
        // Defaults to false when the key is missing.
        isSelectionOffer = arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER,false)
        orderType = arguments?.getUniversalParcelable("arg_order_type", MobileOrderingOrderType::class.java) as MobileOrderingOrderType
    }

    private fun setupViews() {
        binding.run {
            buttonReturnToList.setOnClickListener {
                orderType?.analyticsName?.let {
                    FirebaseEventLog.sendOrderReturnListRestaurants(it)
                }
                goBack()
                // Set on the activity-scoped view model, so the flag outlives this fragment after
                // goBack.
                viewModel.shouldGoToMapOfRestaurantsScreen(true)
            }
            imageViewCloseX.setOnClickListener {
                // Closes the whole activity, not just this step.
                requireActivity().finish()
            }
            buttonConfirmRestaurant.setOnSafeClickListener {
                orderType?.analyticsName?.let {
                    FirebaseEventLog.sendOrderConfirmRestaurantEvent(it)
                }
                // Nothing happens if no restaurant was parsed.
                selectedRestaurant?.let { startOrderFlow(it) }
            }
            // Builds "address\ncity (province)", e.g. "Calle Mayor 1\nMadrid (Madrid)"; a null
            // part is appended as the text "null".
            textViewAddressContent.text = StringBuilder().run {
                append(selectedRestaurant?.address).append('\n')
                append(selectedRestaurant?.city).append(" (")
                    .append(selectedRestaurant?.province?.name)
                    .append(')')
            }.toString()
        }
    }

    private fun initializeHeader() {
        // Each known order type sets title, HTML-styled call to action and address header; null or
        // any other type leaves the layout's own texts.
        when (orderType) {
            MobileOrderingOrderType.EAT_IN -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_mobile_order_take_eat_in_title)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_eat_in).toHtmlSpan()
                binding.textViewAddressHeader.text =
                    getString(R.string.mo_confirmation_screen_title_eat_in)
            }

            MobileOrderingOrderType.TAKE_AWAY -> {
                binding.textViewTitle.text =
                    getString(R.string.onboarding_mobile_order_take_away)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_take_away).toHtmlSpan()
                binding.textViewAddressHeader.text =
                    getString(R.string.mo_confirmation_screen_title_take_away)
            }

            MobileOrderingOrderType.AUTO_KING -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_autoking_toggle_title)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_autoking).toHtmlSpan()
                binding.textViewAddressHeader.text =
                    getString(R.string.mo_confirmation_screen_title_autoking)
            }

            else -> {}
        }
    }

    private fun startOrderFlow(restaurant: Restaurant) {
        // The restaurant's idExcluded value is what the next screen receives as meu_restaurant_id,
        // not its map id.
        val meuRestaurantId = restaurant.idExcluded
        // Stored in the shared MobileOrderUserSelections object before navigating, so later steps
        // can read the chosen city and address without the bundle.
        MobileOrderUserSelections.selectedRestaurantCity = restaurant.city
        MobileOrderUserSelections.selectedRestaurantAddress = restaurant.address
        val arguments = Bundle()
        arguments.putString("meu_restaurant_id", meuRestaurantId)
        // Optional product and offer values are passed on under the same keys they arrived with,
        // and only when present.
        productKeyname?.let { arguments.putString("ARG_PRODUCT_ID", it) }
        offerId?.let { arguments.putString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, it) }
        offerProductSessionMId?.let { arguments.putString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, it) }
        isSelectionOffer?.let { arguments.putBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, it) }
        arguments.putParcelable("arg_order_type", orderType)
        // The geolocation flag is read from the view model at confirm time rather than from this
        // fragment's arguments.
        arguments.putBoolean("arg_order_geolocalized", viewModel.isOrderGeolocalized())
        navigateTo(R.id.mobileOrderConfigurationFragment, arguments)
    }
}
