/*
 * Shows the closest restaurants for one mobile-order type and starts an order from the one the
 * user picks. onViewCreated reads the order type and optional product and offer arguments, asks
 * the activity-scoped view model for restaurants, and fills the header and list. bindViewState
 * then switches the screen between the list, a location error and an empty result on each state
 * change. Picking a restaurant runs these checks in turn: open, nearby, no ongoing order, and then
 * A/B version. Each navigation forwards the same product and offer arguments together with the
 * order type.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.closestRestaurants

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.KeyboardUtils
import com.belrabex.mo.utils.toHtmlSpan
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_OFFER_ID
import com.welnonix.loyalty_api.body.body.LoyaltyKeys.ARG_OFFERS_SESSIONM_ID

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractLocationVerificationFragmentView
import es.welnonix.android.data.abTesting.AbTestVersion
import es.welnonix.android.databinding.FragmentMobileOrderSelectClosestRestaurantsBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.custom.ItemSpaceDecoration
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderRestaurantListAdapter
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsState
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.util.getUniversalParcelable
import es.welnonix.android.util.observeOnce

/**
 * Passes itself to the list adapter as its click listener, so row taps come back through
 * onRestaurantSelected.
 */
class MobileOrderSelectClosestRestaurantsFragment :
    AbstractLocationVerificationFragmentView<MobileOrderSelectRestaurantsVM>(),
    MobileOrderRestaurantListAdapter.RestaurantClickListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is nulled there so the
     * fragment keeps no destroyed view.
     */
    private var _binding: FragmentMobileOrderSelectClosestRestaurantsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that outlive the
     * view must not touch it.
     */
    private val binding get() = _binding!!

    /**
     * Names the same layout that onCreateView inflates through the generated binding.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_mobile_order_select_closest_restaurants
    }

    /**
     * Built in initRestaurantList; the state observer writes to it, so it must be created before
     * any state is delivered.
     */
    private lateinit var restaurantListAdapter: MobileOrderRestaurantListAdapter
    /**
     * Set in onViewCreated from a required argument, then read by the header, the adapter setup,
     * every analytics call and every navigation bundle.
     */
    private lateinit var orderType: MobileOrderingOrderType

    /**
     * Optional values copied from the arguments and passed on unchanged to whichever screen comes
     * next.
     */
    private var productKeyname: String? = null
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    /**
     * Null only when the fragment has no arguments at all; in that case the flag is left out of
     * outgoing bundles rather than sent as false.
     */
    private var isSelectionOffer: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMobileOrderSelectClosestRestaurantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the activity and outlives this view, so the GPS listener
        // registered in onLocationSetup is detached here.
        viewModel.removeGPSListener()
        _binding = null
    }

    override fun initViewModel() {
        // Scoping the view model to the activity lets other fragments that fetch it the same way
        // see the same restaurant state.
        viewModel = ViewModelProvider(requireActivity())[MobileOrderSelectRestaurantsVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve optional arguments
        productKeyname = arguments?.getString("ARG_PRODUCT_ID", null)
        offerId = arguments?.getString(ARG_OFFERS_OFFER_ID, null)
        offerProductSessionMId = arguments?.getString(ARG_OFFERS_SESSIONM_ID, null)
        // Falls back to false when the key is missing but the arguments exist.
        isSelectionOffer = arguments?.getBoolean(ARG_OFFERS_IS_SELECTION_OFFER, false)

        // Get the required order type argument
        orderType = arguments?.getUniversalParcelable("arg_order_type", MobileOrderingOrderType::class.java) as MobileOrderingOrderType

        // Initialize the restaurant list
        viewModel.getRestaurants(orderType)

        // Adjust the soft input mode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Initialize UI components
        initializeHeader()
        // Must run before any state arrives, because the observer assigns to the lateinit adapter.
        initRestaurantList()

        // Setup search field
        binding.editViewSearchRestaurant.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it; other actions return false and get default handling.
                handleSearchRestaurants()
                true
            } else {
                false
            }
        }
        // Tapping the search label runs the same search as the keyboard action.
        binding.textViewSearchRestaurant.setOnClickListener { handleSearchRestaurants() }

        // Set click listeners for other UI components
        binding.imageViewCloseX.setOnClickListener {
            // Closes the whole hosting activity rather than going back one screen.
            requireActivity().finish()
        }
        binding.buttonViewRestaurants.setOnClickListener {
            // Logs the analytics event before opening the full restaurant list, with no search
            // text.
            FirebaseEventLog.sendOrderSeeListRestaurants(orderType.analyticsName)
            navigateToRestaurantList()
        }
        binding.buttonEnableGeo.setOnClickListener {
            // Starts the location-enabling flow provided by the base class.
            enableLocation()
        }

        // Initialize location setup
        onLocationSetup(isLocationSetup())
    }

    override fun bindViewState() {
        // The observer is registered with the fragment as lifecycle owner, and it runs again on
        // each emitted state.
        viewModel.viewState.observe(this) { state ->

            // Handle Error State
            if (state.isLocationUnknown || state.restaurants.isNullOrEmpty()) {
                showErrorView(state)
            } else {
                showRestaurantList()
            }

            // Update Adapter
            state.restaurants?.run {
                // Reapplied on each non-null list, including an empty one, so the adapter never
                // keeps rows from an earlier state.
                restaurantListAdapter.isGeolocalized = viewModel.isOrderGeolocalized()
                // Shows at most the first three restaurants in the order the view model gives, so
                // a list of 10 shows entries 0 to 2 and a list of 2 shows both.
                restaurantListAdapter.restaurantList = this.take(3)
            }

            // Handle Navigation
            if (state.shouldGoToMapScreen) {
                // The flag is cleared on the state object itself before navigating, so a later
                // delivery of the same state does not navigate a second time.
                state.shouldGoToMapScreen = false
                navigateToRestaurantList()
            }
        }
    }

    override fun onRestaurantSelected(restaurant: Restaurant) {

        // Both analytics events are sent for every tap, whatever the checks below decide.
        FirebaseEventLog.apply {
            sendStartOrderEvent(orderType.analyticsName)
            sendOrderSelectRestaurantEvent(orderType.analyticsName)
        }

        // Checks run in order: a closed restaurant shows only the closed alert, even when it is
        // also out of range.
        if (!viewModel.isSelectedRestaurantOpen(restaurant)) {
            showRestaurantClosedAlert()

        } else if (!viewModel.isSelectedRestaurantInProximity(restaurant)) {
            // An open but distant restaurant asks the user to confirm before the order goes ahead.
            showProximityDistanceAlert(restaurant)

        } else {
            handleOrderStarted(restaurant)
        }
    }

    private fun handleOrderStarted(restaurant: Restaurant) {
        // The loading indicator stays up until the ongoing-order check answers once.
        showLoading(true)
        // observeOnce is tied to the view lifecycle, so the answer is dropped if the view is
        // destroyed first.
        viewModel.hasOngoingMobileOrder().observeOnce(viewLifecycleOwner) { hasActiveOrder ->
            showLoading(false)
            // An active mobile order blocks a new one; only the popup is shown and no navigation
            // happens.
            if (hasActiveOrder) {
                showOngoingMobileOrderPopup()
            } else {
                selectAbTestPath(restaurant)
            }
        }
    }

    private fun showRestaurantClosedAlert() {
        // Logged before the dialog is shown, with a fixed reason text.
        FirebaseEventLog.sendOrderWarningEvent("no open restaurants", orderType.analyticsName)
        val closedRestaurantAlert = BKOneOptionAlertDialog.newRestaurantClosedInstance()
        closedRestaurantAlert.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // Dismissing is the only action, so the user stays on this screen.
                closedRestaurantAlert.dismiss()
            }
        }
        closedRestaurantAlert.show(childFragmentManager, "tag_restaurant_closed")
    }

    private fun showProximityDistanceAlert(restaurant: Restaurant) {
        FirebaseEventLog.sendOrderWarningEvent("distance", orderType.analyticsName)
        val proximityAlertDialog =
            BKTwoOptionsAlertDialog.newProximityAlertMobileOrderOnboarding()
        val callback: BKTwoOptionsAlertDialog.GenericDialogActions = object :
            BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // Continuing skips the proximity check and goes straight to the ongoing-order
                // check.
                logDistanceWarningActionEvent("continue")
                handleOrderStarted(restaurant)
            }

            override fun onDialogNegativeButtonPress() {
                // Choosing another restaurant only closes the dialog and keeps the list on screen.
                logDistanceWarningActionEvent("change restaurant")
                proximityAlertDialog.dismiss()
            }
        }
        proximityAlertDialog.setCallback(callback)
        // The tag identifies the dialog inside this fragment's child fragment manager.
        proximityAlertDialog.show(childFragmentManager, "PROXIMITY_ALERT_ONBOARDING")
    }

    private fun showOngoingMobileOrderPopup() {
        val ongoingOrderAlert = BKOneOptionAlertDialog.newMobileOngoingOrderInstance()
        ongoingOrderAlert.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // Only dismisses, leaving the user on this screen with nothing selected.
                ongoingOrderAlert.dismiss()
            }
        }
        ongoingOrderAlert.show(childFragmentManager, "tag_ongoing_order")
    }

    private fun selectAbTestPath(restaurant: Restaurant) {
        // Only version A goes straight to the order flow; any other version goes through the
        // confirmation screen.
        if (viewModel.getMoConfirmationScreenAbTestVersion() == AbTestVersion.A) {
            startPathAFlow(restaurant)
        } else {
            startPathBFlow(restaurant)
        }
    }

    // Navigate to full flow if path A
    private fun startPathAFlow(restaurant: Restaurant) {
        startOrderFlow(restaurant)
    }

    // Navigate to confirm selected restaurant screen if path B
    private fun startPathBFlow(restaurant: Restaurant) {
        // Stores the selected id in the shared view model before the confirmation screen opens;
        // the restaurant itself travels as a JSON string.
        viewModel.updateSelectedRestaurant(restaurant.id)
        val destinationId = R.id.mobileOrderConfirmRestaurantFragment
        val args = Bundle().apply {
            putString("arg_restaurant", GsonUtil.toJson(restaurant))
            productKeyname?.let { putString("ARG_PRODUCT_ID", it) }
            offerId?.let { putString(ARG_OFFERS_OFFER_ID, it) }
            offerProductSessionMId?.let { putString(ARG_OFFERS_SESSIONM_ID, it) }
            isSelectionOffer?.let { putBoolean(ARG_OFFERS_IS_SELECTION_OFFER, it) }
            putParcelable("arg_order_type", orderType)
        }
        navigateTo(destinationId, args)
    }

    // Navigate to full flow
    private fun startOrderFlow(restaurant: Restaurant) {
        // The configuration screen receives idExcluded, whereas path B records restaurant.id.
        val restaurantId = restaurant.idExcluded

        // Update restaurant selection data
        MobileOrderUserSelections.selectedRestaurantCity = restaurant.city
        MobileOrderUserSelections.selectedRestaurantAddress = restaurant.address

        val destinationId = R.id.mobileOrderConfigurationFragment
        val args = Bundle().apply {
            putString("meu_restaurant_id", restaurantId)
            productKeyname?.let { putString("ARG_PRODUCT_ID", it) }
            offerId?.let { putString(ARG_OFFERS_OFFER_ID, it) }
            offerProductSessionMId?.let { putString(ARG_OFFERS_SESSIONM_ID, it) }
            isSelectionOffer?.let { putBoolean(ARG_OFFERS_IS_SELECTION_OFFER, it) }
            putParcelable("arg_order_type", orderType)
            // Tells the configuration screen whether the order was located by GPS, taken from the
            // view model at the moment of navigation.
            putBoolean("arg_order_geolocalized", viewModel.isOrderGeolocalized())
        }
        navigateTo(destinationId, args)
    }

    private fun initializeHeader() {

        // Order types outside the three listed fall into the empty branch and keep the layout's
        // default texts.
        when (orderType) {
            MobileOrderingOrderType.EAT_IN -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_mobile_order_take_eat_in_title)

                binding.textViewCTA.text = getString(
                    R.string.orders_onboarding_mobile_order_time_cta_eat_in
                ).toHtmlSpan()
            }

            MobileOrderingOrderType.TAKE_AWAY -> {
                binding.textViewTitle.text =
                    getString(R.string.onboarding_mobile_order_take_away)

                binding.textViewCTA.text = getString(
                    R.string.orders_onboarding_mobile_order_time_cta_take_away
                ).toHtmlSpan()
            }

            MobileOrderingOrderType.AUTO_KING -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_autoking_toggle_title)


                binding.textViewCTA.text = getString(
                    R.string.orders_onboarding_mobile_order_time_cta_autoking
                ).toHtmlSpan()
            }

            else -> {}
        }
    }

    private fun handleSearchRestaurants() {
        // Hides the keyboard before leaving; the typed text is passed as the preset search.
        KeyboardUtils.hideSoftKeyboard(binding.editViewSearchRestaurant)
        navigateToRestaurantList(binding.editViewSearchRestaurant.text.toString())
    }

    private fun initRestaurantList() {
        // Autoking styling is on only for AUTO_KING orders, and schedules are never shown in this
        // short list.
        restaurantListAdapter = MobileOrderRestaurantListAdapter(
            requireContext(), this,
            isAutokingOrder = (orderType == MobileOrderingOrderType.AUTO_KING),
            showSchedule = false
        )

        binding.recyclerViewRestaurantList.adapter = restaurantListAdapter
        // Adds spacing between rows taken from the list_item_spacing dimension.
        binding.recyclerViewRestaurantList.addItemDecoration(
            ItemSpaceDecoration(
                resources.getDimensionPixelSize(R.dimen.list_item_spacing), 0
            )
        )
        // With no item animator, replacing the list redraws rows without change animations.
        binding.recyclerViewRestaurantList.itemAnimator = null
    }

    // Navigation
    private fun navigateToRestaurantList(preselectSearch: String? = null) {
        val destinationId = R.id.mobileOrderSelectAllRestaurantsFragment
        val args = Bundle().apply {
            productKeyname?.let { putString("ARG_PRODUCT_ID", it) }
            offerId?.let { putString(ARG_OFFERS_OFFER_ID, it) }
            offerProductSessionMId?.let { putString(ARG_OFFERS_SESSIONM_ID, it) }
            isSelectionOffer?.let { putBoolean(ARG_OFFERS_IS_SELECTION_OFFER, it) }
            // An empty search is dropped, so "" sends no key while "burger" sends preselect_search
            // = "burger".
            preselectSearch?.let { if (it.isNotEmpty()) putString("preselect_search", it) }
            putParcelable("arg_order_type", orderType)
        }
        navigateTo(destinationId, args)
    }

    // Update view states
    private fun showErrorView(state: MobileOrderSelectRestaurantsState) {

        // Both error cases hide the list and show the alert text; the branches below set the text
        // and buttons.
        binding.recyclerViewRestaurantList.visibility = View.GONE
        binding.textViewClosestBKAlert.visibility = View.VISIBLE

        // Runs only while the enable-location button is still hidden, so the texts and the
        // screen-view event are set when the button first appears.
        if (state.isLocationUnknown && binding.buttonEnableGeo.visibility == View.GONE) {
            // Location unknown and the enable location button not shown yet
            binding.buttonViewRestaurants.visibility = View.VISIBLE
            binding.textViewClosestBK.text = getString(
                R.string.orders_onboarding_restaurants_location_error_title
            )
            binding.textViewClosestBKAlert.text = getString(
                R.string.orders_onboarding_restaurants_location_error_message
            )
            binding.buttonEnableGeo.visibility = View.VISIBLE
            // Firebase Event
            logScreenView(
                FirebaseEventScreen.getScreenParams(
                    orderType.analyticsName,
                    "location",
                    orderType = orderType.analyticsName,
                    orderGeolocalized = false
                ),
                orderType.analyticsName,
                "location"
            )

        } else if (state.restaurants.isNullOrEmpty()) {
            // Empty State
            binding.textViewClosestBK.text = getString(R.string.orders_onboarding_restaurants_title)
            // Empty result: the title stays the normal one and both action buttons are hidden,
            // since there is nothing to retry or browse.
            binding.textViewClosestBKAlert.text = getString(R.string.orders_search_no_result)
            binding.buttonEnableGeo.visibility = View.GONE
            binding.buttonViewRestaurants.visibility = View.GONE
        }
    }

    private fun showRestaurantList() {

        // Acts only when the list goes from hidden to visible, so the screen-view event is logged
        // once per change and not on each update.
        if (binding.recyclerViewRestaurantList.visibility == View.GONE) {
            binding.recyclerViewRestaurantList.visibility = View.VISIBLE
            binding.buttonViewRestaurants.visibility = View.VISIBLE
            binding.textViewClosestBK.text = getString(R.string.orders_onboarding_restaurants_title)
            binding.textViewClosestBKAlert.visibility = View.GONE
            binding.buttonEnableGeo.visibility = View.GONE

            // Firebase Event
            logScreenView(
                FirebaseEventScreen.getScreenParams(
                    orderType.analyticsName,
                    "select restaurant",
                    orderType = orderType.analyticsName,
                    orderGeolocalized = viewModel.isOrderGeolocalized()
                ),
                orderType.analyticsName,
                "select restaurant"
            )
        }
    }

    // Firebase Event
    private fun logDistanceWarningActionEvent(warningAction: String) {
        // Sends the event 100 ms later on the main thread; orderType is read when the event runs,
        // not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                FirebaseEventLog.sendOrderActionEvent(
                    "distance",
                    warningAction,
                    orderType.analyticsName
                )
            },
            100L
        )
    }

    override fun onLocationSetup(isLocationSetup: Boolean) {
        // Without location setup no GPS request is made, and the screen relies on the state
        // already loaded.
        if (!isLocationSetup) return
        viewModel.requestGPSUpdateLocation(object : LocationService.LocationProviderListener {
            override fun onLocationReceived() {
                // Each location fix logs a share event and hands the new position to the view
                // model.
                FirebaseEventLog.sendShareLocationEvent(orderType.analyticsName)
                viewModel.updateCurrentLocation()
            }

            // Errors and availability changes are ignored here, so the screen keeps its last
            // state.
            override fun onError(message: String) {}
            override fun onLocationAvailability(available: Boolean) {}
        })
    }

}
