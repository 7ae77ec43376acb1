/*
 * Shows the order-channel choice screen: toggles for home delivery, eat-in, take-away, autoking
 * and table service, with their visibility driven by the onboarding availability that the
 * activity-scoped view model reports. Tapping a toggle card selects it alone among the toggles.
 * Pressing the card's inner select button logs an analytics event and navigates onward. Table
 * service also needs location: a closest-restaurant lookup and an ongoing-order check run in the
 * view model and come back through LiveData observers. The shouldHaveLocationError flag decides
 * whether a missing restaurant shows the far-away popup or only marks the toggle as an error.
 */
package es.welnonix.android.presentation.orders.onboarding.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.utils.GsonUtil
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractLocationVerificationFragmentView
import es.welnonix.android.business.sessionm.OnboardingAvailability
import es.welnonix.android.databinding.FragmentOrdersPlaceSelectionTabBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.setSelection
import es.welnonix.android.util.setVisibility
import es.welnonix.android.util.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Overrides onLocationSetup from its location-verification base view, which reports whether
 * location has been enabled.
 */
class OrderSelectTypeFragment :
    AbstractLocationVerificationFragmentView<OrderSelectLocationVM>() {
    /**
     * Null outside the view lifecycle, so binding throws once onDestroyView has run; the
     * asynchronous location callbacks below check _binding before touching the view for this
     * reason.
     */
    private var _binding: FragmentOrdersPlaceSelectionTabBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when the argument is absent; it is only passed to the view model's onboarding
     * availability request.
     */
    private var offerId: String? = null
    /**
     * Read only after availability arrives, to preselect a toggle through performClick.
     */
    private var orderType: OrderType? = null
    /**
     * Assigned in onViewCreated before any use. The home delivery result listener replaces its
     * contents with just HOME_DELIVERY.
     */
    private lateinit var restrictedOnboardingChannels: ArrayList<OnboardingChannel>
    /**
     * Written by getClosestTableServiceRestaurant just before each lookup and read when
     * closestRestaurant emits. It is true when the lookup follows location becoming available and
     * false when it follows a toggle tap.
     */
    private var shouldHaveLocationError = false
    /**
     * One dialog instance for the fragment's lifetime; restaurantTooFarAwayErrorPopup checks
     * isAdded so it is never shown twice at once.
     */
    private val distanceAlertDialog = BKOneOptionAlertDialog.newRestaurantFarAwayInstance()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_orders_place_selection_tab
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentOrdersPlaceSelectionTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen view after a delay.
        logDelayedScreenView(100, FirebaseEventScreen.getScreenParams(), "place order")

        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)

        // Order type whose toggle gets preselected, if any
        orderType = arguments?.getSerializable("order_type") as OrderType?

        // Restricts the available channels for the user
        @Suppress("UNCHECKED_CAST")
        restrictedOnboardingChannels =
            arguments?.getSerializable("restricted_onboarding_channels") as ArrayList<OnboardingChannel>?
                ?: arrayListOf()

        // Confirming the far-away dialog does not retry the lookup. It leaves table service in the
        // error state with the too-far text.
        distanceAlertDialog.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                distanceAlertDialog.dismiss()
                FirebaseEventLog.sendOrderActionEvent(
                    "table service not available",
                    "change order",
                    MobileOrderingOrderType.TABLE_SERVICE.analyticsName
                )
                disableTableService()
            }
        }

        // Order matters. Toggle click handlers must exist before
        // connectObserversToViewModelLiveData ends by requesting availability, because that
        // callback may preselect a toggle with performClick.
        setupViewForAppFlavor()
        initializePlaceTogglesButtons()
        connectObserversToViewModelLiveData()

        // Finishes the whole hosting activity rather than popping this fragment.
        binding.imageViewCloseX.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * In Portugal only the home delivery toggle is shown, preselected, with its separator and
     * description hidden; no exclusive-selection handlers are installed for that flavour.
     * Otherwise the handlers are installed and each in-restaurant toggle shows the free crowns
     * banner when the view model reports it available.
     */
    private fun setupViewForAppFlavor() {
        binding.apply {
            if (BKApplication.isPortugal()) {
                toggleHomeDelivery.visibility = View.VISIBLE
                toggleHomeDelivery.isSelected = true
                listOf(
                    toggleHomeDelivery.binding.viewToggleSeparator,
                    toggleHomeDelivery.binding.containerDescription
                ).setVisibility(View.GONE)
            } else {
                initializePlaceToggles()
                toggleTakeAway.enableFreeCrownsBanner(viewModel.isFreeCrownsMOAvailable())
                toggleEatIn.enableFreeCrownsBanner(viewModel.isFreeCrownsMOAvailable())
                toggleAutoking.enableFreeCrownsBanner(viewModel.isFreeCrownsMOAvailable())
                toggleTableService.enableFreeCrownsBanner(viewModel.isFreeCrownsMOAvailable())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model is scoped to the activity and outlives this view, so the GPS listener is
        // removed here before the binding is dropped.
        viewModel.removeGPSListener()
        _binding = null
    }

    override fun initViewModel() {
        // Scoped to the activity, so any fragment of that activity asking for this class gets the
        // same instance and its LiveData values.
        viewModel = ViewModelProvider(requireActivity()).get(OrderSelectLocationVM::class.java)
    }

    /**
     * Intentionally empty; view state arrives through the observers and the availability callback.
     */
    override fun bindViewState() {}

    private fun connectObserversToViewModelLiveData() {
        viewModel.apply {
            // A non-null restaurant resets table service to DEFAULT. For null, the flag set at
            // lookup time chooses the outcome. Example: a toggle tap with location on calls the
            // lookup with false, so null only disables the toggle. Enabling location calls it with
            // true, so null shows the popup.
            closestRestaurant.observe(viewLifecycleOwner, { restaurant ->
                showLoading(false)
                if (restaurant != null) {
                    binding.toggleTableService.buttonState = OrderSelectLocationToggleButton.OrderSelectLocationToggleStates.DEFAULT
                } else {
                    if (shouldHaveLocationError) {
                        restaurantTooFarAwayErrorPopup()
                    } else {
                        disableTableService()
                    }
                }
            })

            // Emits after viewModel.hasOngoingMobileOrder(). The analytics event is sent on every
            // emission, but navigation happens only if a closest restaurant is already cached.
            hasOngoingOrder.observe(viewLifecycleOwner, { hasOngoingOrder ->
                showLoading(false)
                FirebaseEventLog.sendOrderTypeEvent(MobileOrderingOrderType.TABLE_SERVICE.analyticsName)
                closestRestaurant.value?.let { closestRestaurant ->
                    navigateToTableService(closestRestaurant, hasOngoingOrder)
                }
            })
        }
        // Requested after both observers are attached.
        getOnboardingAvailability()
    }

    private fun initializePlaceToggles() {
        binding.apply {
            // All toggles start deselected. Each handler below selects its own toggle and clears
            // the other four, so at most one is selected; tapping an already selected toggle does
            // nothing.
            listOf(
                toggleHomeDelivery,
                toggleEatIn,
                toggleTakeAway,
                toggleAutoking,
                toggleTableService
            ).setSelection(false)

            toggleTakeAway.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = true
                    listOf(
                        toggleHomeDelivery,
                        toggleEatIn,
                        toggleAutoking,
                        toggleTableService
                    ).setSelection(
                        false
                    )
                }
            }
            toggleEatIn.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = true
                    listOf(
                        toggleHomeDelivery,
                        toggleTakeAway,
                        toggleAutoking,
                        toggleTableService
                    ).setSelection(
                        false
                    )
                }
            }
            toggleHomeDelivery.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = true
                    listOf(
                        toggleEatIn,
                        toggleTakeAway,
                        toggleAutoking,
                        toggleTableService
                    ).setSelection(
                        false
                    )
                }
            }
            toggleAutoking.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = true
                    listOf(
                        toggleHomeDelivery,
                        toggleEatIn,
                        toggleTakeAway,
                        toggleTableService
                    ).setSelection(
                        false
                    )
                }
            }
            toggleTableService.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = true
                    listOf(
                        toggleHomeDelivery,
                        toggleEatIn,
                        toggleTakeAway,
                        toggleAutoking
                    ).setSelection(
                        false
                    )
                    // Passes false so that a missing restaurant after a manual selection disables
                    // the toggle without the far-away popup.
                    getClosestTableServiceRestaurant(false)
                }
            }
        }
    }

    private fun initializePlaceTogglesButtons() {
        binding.apply {
            // These are the inner select buttons, separate from the card click listeners that
            // handle selection.
            toggleTakeAway.binding.buttonToggleSelect.setOnClickListener {
                FirebaseEventLog.sendOrderTypeEvent(MobileOrderingOrderType.TAKE_AWAY.analyticsName)
                navigateToSelectRestaurant(MobileOrderingOrderType.TAKE_AWAY)
            }

            toggleHomeDelivery.binding.buttonToggleSelect.setOnClickListener {
                // Logs a literal label, since home delivery has no MobileOrderingOrderType entry
                // used here.
                FirebaseEventLog.sendOrderTypeEvent("home delivery")
                navigateToHomeDelivery()
            }

            toggleEatIn.binding.buttonToggleSelect.setOnClickListener {
                FirebaseEventLog.sendOrderTypeEvent(MobileOrderingOrderType.EAT_IN.analyticsName)
                navigateToSelectRestaurant(MobileOrderingOrderType.EAT_IN)
            }

            toggleAutoking.binding.buttonToggleSelect.setOnClickListener {
                FirebaseEventLog.sendOrderTypeEvent(MobileOrderingOrderType.AUTO_KING.analyticsName)
                navigateToSelectRestaurant(MobileOrderingOrderType.AUTO_KING)
            }

            toggleTableService.binding.buttonToggleSelect.setOnClickListener {
                // Location has to be set up before checking for an ongoing order
                if (isLocationSetup()) {
                    // The result arrives through the hasOngoingOrder observer, which performs the
                    // navigation.
                    viewModel.hasOngoingMobileOrder()
                } else {
                    // This handler does not check the order after location is enabled, so the
                    // button must be pressed again.
                    enableLocation()
                }
            }
        }
    }

    private fun navigateToSelectRestaurant(orderType: MobileOrderingOrderType) {
        val bundle = Bundle()
        // Copies every incoming argument, such as the offer id, so the next screen receives them
        // along with the chosen order type.
        arguments?.let { bundle.putAll(it) }
        bundle.putParcelable("arg_order_type", orderType)
        navigateTo(R.id.mobileOrderSelectClosestRestaurantsFragment, bundle)
    }

    /**
     * Sets a fragment result listener before navigating to the HD fragment, which returns whether the
     * home delivery toggle has to be hidden.
     * When it has, the onboarding availability is requested again with home delivery as the
     * restricted channel.
     */
    private fun navigateToHomeDelivery() {
        setFragmentResultListener(FRAGMENT_RESULT_KEY) { _, bundle ->
            if (bundle.getBoolean("hide_hd", false)) {
                // Clearing drops any channels passed in the arguments, so the list ends up holding
                // only home delivery.
                restrictedOnboardingChannels.clear()
                restrictedOnboardingChannels.add(OnboardingChannel.HOME_DELIVERY)
                getOnboardingAvailability()
            }
            // Removes the listener after the first result, so each navigation is answered at most
            // once.
            clearFragmentResultListener(FRAGMENT_RESULT_KEY)
        }
        // Forwards the original arguments unchanged.
        navigateTo(R.id.homeDeliveryOnboardingFragment, arguments)
    }

    private fun getOnboardingAvailability() {
        showLoading(true)

        // observeOnce handles a single emission per call. The method runs at startup and again
        // after the home delivery screen asks to hide that channel.
        viewModel.getOnboardingAvailability(offerId, restrictedOnboardingChannels)
            .observeOnce(viewLifecycleOwner) { onboardingAvailability ->
                showLoading(false)

                binding.apply {
                    // Updated every time, will be visible only for Spain
                    listOf(toggleHomeDelivery.binding.containerDescription)
                        .setVisibleIf(BKApplication.isSpain())
                    // Each branch hides and shows toggles and headers. Only branches that leave
                    // table service visible refresh distances, and only the first two apply the
                    // preselected orderType. Example: HOME_DELIVERY_AND_MOBILE_ORDERING with
                    // orderType TABLE_SERVICE hides autoking, shows the rest and clicks table
                    // service, which starts a lookup with false.
                    when (onboardingAvailability) {
                        OnboardingAvailability.HOME_DELIVERY_AND_MOBILE_ORDERING_AND_AUTOKING -> {
                            listOf(
                                toggleHomeDelivery,
                                toggleEatIn,
                                toggleTakeAway,
                                toggleAutoking,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.VISIBLE)

                            // If an order type was set before, the according toggle will be selected
                            when (orderType) {
                                // MOBILE_ORDERING maps to the eat-in toggle. performClick runs the
                                // selection handler, so table service also triggers its
                                // closest-restaurant lookup.
                                OrderType.MOBILE_ORDERING -> binding.toggleEatIn.performClick()
                                OrderType.TABLE_SERVICE -> binding.toggleTableService.performClick()
                                OrderType.HOME_DELIVERY -> binding.toggleHomeDelivery.performClick()
                                else -> {
                                    // Do nothing
                                }
                            }
                            refreshRestaurantDistancesForTableService(isLocationSetup())
                        }
                        OnboardingAvailability.HOME_DELIVERY_AND_MOBILE_ORDERING -> {
                            listOf(
                                toggleAutoking,
                                containerAutokingHeader
                            ).setVisibility(View.GONE)

                            listOf(
                                toggleHomeDelivery,
                                toggleEatIn,
                                toggleTakeAway,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader
                            ).setVisibility(View.VISIBLE)

                            // If an order type was set before, the according toggle will be selected
                            when (orderType) {
                                OrderType.MOBILE_ORDERING -> binding.toggleEatIn.performClick()
                                OrderType.TABLE_SERVICE -> binding.toggleTableService.performClick()
                                OrderType.HOME_DELIVERY -> binding.toggleHomeDelivery.performClick()
                                else -> {
                                    // Do nothing
                                }
                            }
                            refreshRestaurantDistancesForTableService(isLocationSetup())
                        }
                        // Home delivery and its header are in both lists. The second call runs
                        // last, so they end up visible while eat-in, take-away and table service
                        // stay hidden. No distance refresh follows because table service is
                        // hidden.
                        OnboardingAvailability.HOME_DELIVERY_AND_AUTOKING -> {
                            listOf(
                                toggleHomeDelivery,
                                toggleEatIn,
                                toggleTakeAway,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.GONE)

                            listOf(
                                toggleAutoking,
                                toggleHomeDelivery,
                                containerHomeDeliveryHeader,
                                containerAutokingHeader
                            ).setVisibility(View.VISIBLE)
                        }
                        // No preselection here even when orderType is set.
                        OnboardingAvailability.MOBILE_ORDERING_AND_AUTOKING -> {
                            listOf(
                                toggleEatIn,
                                toggleTakeAway,
                                toggleAutoking,
                                toggleTableService,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.VISIBLE)

                            listOf(
                                containerHomeDeliveryHeader,
                                toggleHomeDelivery
                            ).setVisibility(View.GONE)
                            refreshRestaurantDistancesForTableService(isLocationSetup())
                        }
                        OnboardingAvailability.HOME_DELIVERY_ONLY -> {
                            listOf(
                                toggleEatIn,
                                toggleTakeAway,
                                toggleAutoking,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.GONE)
                            binding.toggleHomeDelivery.visibility = View.VISIBLE
                            // Automatically select it
                            binding.toggleHomeDelivery.performClick()
                        }
                        // The in-restaurant header is hidden too, leaving only the three toggles.
                        OnboardingAvailability.MOBILE_ORDERING_ONLY -> {
                            listOf(
                                toggleEatIn,
                                toggleTakeAway,
                                toggleTableService
                            ).setVisibility(View.VISIBLE)

                            listOf(
                                containerInRestaurantHeader,
                                containerHomeDeliveryHeader,
                                containerAutokingHeader,
                                toggleHomeDelivery,
                                toggleAutoking
                            ).setVisibility(View.GONE)
                            refreshRestaurantDistancesForTableService(isLocationSetup())
                        }
                        // The single remaining channel is selected automatically, as in
                        // HOME_DELIVERY_ONLY.
                        OnboardingAvailability.AUTOKING_ONLY -> {
                            listOf(
                                toggleHomeDelivery,
                                toggleEatIn,
                                toggleTakeAway,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.GONE)
                            binding.toggleAutoking.visibility = View.VISIBLE
                            // Automatically select it
                            binding.toggleAutoking.performClick()
                        }
                        OnboardingAvailability.NONE_ERROR -> {
                            listOf(
                                toggleHomeDelivery,
                                toggleEatIn,
                                toggleTakeAway,
                                toggleAutoking,
                                toggleTableService,
                                containerHomeDeliveryHeader,
                                containerInRestaurantHeader,
                                containerAutokingHeader
                            ).setVisibility(View.GONE)

                            // Runs any pending child fragment transactions before the error dialog
                            // is added to the same manager.
                            childFragmentManager.executePendingTransactions()
                            val localizedErrorMessage =
                                BKApplication.getStringResource(R.string.onboarding_offer_mo_not_available)
                            val dialog = BKOneOptionAlertDialog.newErrorInstance(
                                R.string.promotions_empty_list_title,
                                localizedErrorMessage,
                                0
                            )
                            dialog.parentCallback = object : BKAlertDialogActions {
                                override fun onConfirmActionPressed() {
                                    // Confirming the error closes the hosting activity, since no
                                    // channel is available.
                                    dialog.requireActivity().finish()
                                }
                            }
                            dialog.show(childFragmentManager, "generic_error_popup")
                        }
                        else -> {
                            // Any availability value not handled above throws.
                            throw Exception("Unhandled case for OnboardingAvailability")
                        }
                    }
                }
            }
    }

    /**
     * Only the enabled case is handled. After a GPS fix, distances are refreshed and the lookup
     * runs with true, so a missing restaurant shows the far-away popup. The callback may arrive
     * after the view is gone, hence the _binding check.
     */
    override fun onLocationSetup(isSetup: Boolean) {
        // Once location is set up, distances are refreshed and the closest table service restaurant is looked up
        if (isSetup) {
            showLoading(true)
            viewModel.requestGPSUpdateLocation(object : LocationService.LocationProviderListener {
                override fun onLocationReceived() {
                    viewModel.refreshRestaurantDistanceFromTheUser()
                    getClosestTableServiceRestaurant(true)
                    if (_binding != null) {
                        showLoading(false)
                    }
                }

                override fun onLocationAvailability(isAvailable: Boolean) {
                    // NOP
                }

                override fun onError(message: String) {
                    showLoading(false)
                }
            })
        }
    }

    /**
     * Unlike onLocationSetup, this only refreshes distances and does not look up the table service
     * restaurant. It does nothing when location is not set up.
     */
    private fun refreshRestaurantDistancesForTableService(isLocationSetup: Boolean) {
        if (isLocationSetup) {
            showLoading(true)
            viewModel.requestGPSUpdateLocation(object : LocationService.LocationProviderListener {
                override fun onLocationReceived() {
                    // lifecycleScope follows the fragment rather than its view, which is why the
                    // binding is still checked inside the coroutine.
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.refreshRestaurantDistanceFromTheUser()
                        if (_binding != null) {
                            showLoading(false)
                        }
                    }
                }

                override fun onLocationAvailability(isAvailable: Boolean) {
                    // NOP
                }

                override fun onError(message: String) {
                    if (_binding != null) {
                        showLoading(false)
                    }
                }
            })
        }
    }

    /**
     * The flag is stored before the request so the closestRestaurant observer reads the value of
     * the latest lookup. Without location the toggle moves to LOCATION_REQUIRED and no request is
     * made.
     */
    private fun getClosestTableServiceRestaurant(shouldHaveLocationError: Boolean) {
        this.shouldHaveLocationError = shouldHaveLocationError
        if (!isLocationSetup()) {
            binding.toggleTableService.buttonState = OrderSelectLocationToggleButton.OrderSelectLocationToggleStates.LOCATION_REQUIRED
        } else {
            showLoading(true)
            viewModel.getClosestRestaurantForTableService()
        }
    }

    private fun restaurantTooFarAwayErrorPopup() {
        // Showing a dialog fragment that is already added would fail, so repeated null results
        // while it is open are ignored.
        if (!distanceAlertDialog.isAdded) {
            FirebaseEventLog.sendOrderWarningEvent(
                "table service not available",
                MobileOrderingOrderType.TABLE_SERVICE.analyticsName
            )
            distanceAlertDialog.show(childFragmentManager, "tag_restaurant_far_away")
        }
    }

    private fun navigateToTableService(closestRestaurant: Restaurant, hasOngoingOrder: Boolean) {
        // Builds a fresh bundle with only these keys, unlike navigateToSelectRestaurant. The
        // restaurant travels as JSON produced by GsonUtil.
        val bundle = Bundle()
        bundle.putString(
            "ARG_ORDER_CLOSEST_RESTAURANT",
            GsonUtil.toJson(closestRestaurant)
        )
        bundle.putBoolean(
            "ARG_ORDER_HAS_ONGOING_ORDER",
            hasOngoingOrder
        )
        bundle.putString(
            "ARG_PRODUCT_ID",
            arguments?.getString("ARG_PRODUCT_ID", null)
        )
        bundle.putString(
            LoyaltyKeys.ARG_OFFERS_OFFER_ID,
            arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
        )
        bundle.putBoolean(
            LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER,
            arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false) == true
        )
        bundle.putString(
            LoyaltyKeys.ARG_OFFERS_SESSIONM_ID,
            arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)
        )
        navigateTo(R.id.mobileOrderTableServiceFragment, bundle)
    }

    /**
     * Reached from the far-away dialog's confirm action and from a null closest restaurant after a
     * manual selection. It logs the same warning the popup logs and shows the too-far text in the
     * toggle.
     */
    private fun disableTableService() {
        FirebaseEventLog.sendOrderWarningEvent(
            "table service not available",
            MobileOrderingOrderType.TABLE_SERVICE.analyticsName
        )
        binding.apply {
            toggleTableService.buttonState = OrderSelectLocationToggleButton.OrderSelectLocationToggleStates.ERROR
            toggleTableService.binding.textViewToggleErrorDescritpion.text =
                getString(R.string.table_service_restaurant_too_far_away)
        }
    }
}
