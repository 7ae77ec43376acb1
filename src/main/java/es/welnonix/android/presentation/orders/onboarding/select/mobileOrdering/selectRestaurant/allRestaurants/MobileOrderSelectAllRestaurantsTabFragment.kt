/*
 * Hosts a two-page pager, map first and list second, for choosing a restaurant for a mobile order,
 * and shares an activity-scoped view model with those pages. When the view is created it reads the
 * order and offer arguments, asks the view model for restaurants and wires up the search field and
 * buttons. A restaurant passed to onRestaurantSelected must pass an open-hours check, then a
 * proximity check (which the user may override), then an ongoing-order check. Only after those
 * does it navigate. Which screen it opens depends on an A/B version: version A goes to
 * configuration and any other version to a confirmation screen. View-state emissions can clear the
 * search and jump to the map page, and every emission and tab change refreshes the empty-result
 * message and the share-location button.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.KeyboardUtils
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractLocationVerificationFragmentView
import es.welnonix.android.data.abTesting.AbTestVersion
import es.welnonix.android.databinding.FragmentMobileOrderSelectAllRestaurantsBinding
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.MobileOrderSelectRestaurantsVM
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.list.MobileOrderSelectAllRestaurantsListFragment
import es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.selectRestaurant.allRestaurants.map.MobileOrderSelectAllRestaurantsMapFragment
import es.welnonix.android.util.getUniversalParcelable
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MobileOrderSelectAllRestaurantsTabFragment :
    AbstractLocationVerificationFragmentView<MobileOrderSelectRestaurantsVM>() {

    /**
     * Offer and product values read in getArgumentData; each is copied into whichever navigation
     * bundle is built, and a key is left out when its value is null.
     */
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    private var productKeyname: String? = null
    /**
     * After getArgumentData this is null only when the fragment had no arguments, and then the
     * bundles omit the key.
     */
    private var isSelectionOffer: Boolean? = false

    private var preselectSearch: String? = null
    /**
     * Assigned in getArgumentData; the cast there fails when arg_order_type is absent, so the
     * fragment cannot start without it.
     */
    lateinit var orderType: MobileOrderingOrderType

    private var _binding: FragmentMobileOrderSelectAllRestaurantsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var restaurantTabsAdapter: MobileOrderSelectAllRestaurantsPageAdapter? = null
    /**
     * Kept so onDestroyView can detach the same listener instance.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun initViewModel() {
        // Scoped to the activity, so the same instance and its restaurant data are shared with
        // other fragments of that activity and outlive this view.
        viewModel = ViewModelProvider(requireActivity())[MobileOrderSelectRestaurantsVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMobileOrderSelectAllRestaurantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because removing the listener reads through
        // binding.
        onTabSelectedListener?.let {
            binding.tabLayoutRestaurants.removeOnTabSelectedListener(it)
        }
        _binding = null
        viewModel.markGoogleMapsStatus(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getArgumentData()
        // Stops the keyboard from resizing or panning the pager layout while the search field has
        // focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Runs before the pager is built, and passes any preselected search text so the first load
        // is already filtered.
        viewModel.getRestaurants(orderType, preselectSearch)
        initViewPager()
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        binding.editViewSearchRestaurant.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handleSearchRestaurants()
                true
            } else {
                false
            }
        }
        binding.textViewSearchRestaurant.setOnClickListener {
            handleSearchRestaurants()
        }
        binding.imageViewBackArrow.setOnClickListener {
            goBack()
        }
        binding.buttonShareLocation.setOnClickListener {
            enableLocation()
        }

        // Only fills the field so the user sees the filter; the request using this text was
        // already sent above.
        preselectSearch?.run {
            binding.editViewSearchRestaurant.setText(this)
        }
    }

    private fun getArgumentData() {
        productKeyname = arguments?.getString("ARG_PRODUCT_ID", null)
        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
        offerProductSessionMId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)
        isSelectionOffer = arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false)

        preselectSearch = arguments?.getString("preselect_search",null)

        orderType = arguments?.getUniversalParcelable("arg_order_type", MobileOrderingOrderType::class.java)
                as MobileOrderingOrderType
    }

    override fun onLocationSetup(isSetup: Boolean) {
    }

    override fun bindViewState() {
        // Runs on every state emission, whether or not a map jump was requested.
        viewModel.getViewState().observe(this) {
            it.shouldGoToMapScreen?.let { shouldGoToMapScreen ->
                if (shouldGoToMapScreen) {
                    // Clears the flag on the state object itself so a repeated emission of the
                    // same state does not clear the search again.
                    it.shouldGoToMapScreen = false
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Clears the search and switches view to the map fragment
                        binding.editViewSearchRestaurant.setText(R.string.empty)
                        // Page 0 is the map page, following the order in getFragmentList.
                        binding.viewPagerRestaurants.currentItem = 0
                    }
                }
            }
            checkToDisplayNoRestaurantsView()
        }
    }

    fun onRestaurantSelected(restaurant: Restaurant) {
        // Both analytics events are sent before the checks, so they fire even when the selection
        // is then rejected.
        FirebaseEventLog.sendStartOrderEvent(orderType.analyticsName)
        FirebaseEventLog.sendOrderSelectRestaurantEvent(orderType.analyticsName)
        // Open hours are checked before distance, so a closed restaurant never shows the proximity
        // dialog.
        if (!viewModel.isSelectedRestaurantOpen(restaurant)) {
            showRestaurantClosedAlert()
            return
        }
        if (!viewModel.isSelectedRestaurantInProximity(restaurant)) {
            showProximityDistanceAlert(restaurant)
            return
        }
        handleOrderStarted(restaurant)
    }

    private fun handleOrderStarted(restaurant: Restaurant) {
        // The loader stays visible until the view model answers; observeOnce handles only the
        // first answer, and only while the view lifecycle is active.
        showLoading(true)
        viewModel.hasOngoingMobileOrder().observeOnce(viewLifecycleOwner) {
            showLoading(false)
            if (it) {
                showOngoingMobileOrderPopup()
            } else {
                selectAbTestPath(restaurant)
            }
        }
    }

    private fun showRestaurantClosedAlert() {
        FirebaseEventLog.sendOrderWarningEvent("no open restaurants",
            orderType.analyticsName)

        val closedRestaurantAlert = BKOneOptionAlertDialog.newRestaurantClosedInstance()
        closedRestaurantAlert.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                closedRestaurantAlert.dismiss()
            }
        }
        closedRestaurantAlert.show(childFragmentManager, "tag_restaurant_closed")
    }

    private fun showProximityDistanceAlert(restaurant: Restaurant) {
        FirebaseEventLog.sendOrderWarningEvent("distance",
            orderType.analyticsName)

        val proximityAlert = BKTwoOptionsAlertDialog.newProximityAlertMobileOrderOnboarding()
        proximityAlert.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            // Choosing to continue runs the same ongoing-order check as a restaurant that is
            // already in range.
            override fun onDialogPositiveButtonPress() {
                logDistanceWarningActionEvent("continue")
                handleOrderStarted(restaurant)
            }

            override fun onDialogNegativeButtonPress() {
                logDistanceWarningActionEvent("change restaurant")
                proximityAlert.dismiss()
            }
        })
        proximityAlert.show(childFragmentManager, "PROXIMITY_ALERT_ONBOARDING")
    }

    private fun showOngoingMobileOrderPopup() {
        val ongoingOrderAlert = BKOneOptionAlertDialog.newMobileOngoingOrderInstance()
        ongoingOrderAlert.parentCallback = object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                ongoingOrderAlert.dismiss()
            }
        }
        ongoingOrderAlert.show(childFragmentManager, "tag_ongoing_order")
    }

    private fun selectAbTestPath(restaurant: Restaurant) {
        // Only version A takes the direct path; every other value, including B, takes the
        // confirmation-screen path.
        if (viewModel.getMoConfirmationScreenAbTestVersion() == AbTestVersion.A) {
            startPathAFlow(restaurant)
        } else {
            startPathBFlow(restaurant)
        }
    }

    private fun startPathAFlow(restaurant: Restaurant) {
        startOrderFlow(restaurant)
    }

    private fun startPathBFlow(restaurant: Restaurant) {
        // Path B stores only the id in the view model and sends the whole restaurant as JSON to
        // the next screen.
        viewModel.updateSelectedRestaurant(restaurant.id)
        val mobileOrderConfirmationScreenArguments = Bundle().apply {
            putString("arg_restaurant", GsonUtil.toJson(restaurant))
            productKeyname?.let { putString("ARG_PRODUCT_ID", it) }
            offerId?.let { putString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, it) }
            offerProductSessionMId?.let { putString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, it) }
            isSelectionOffer?.let { putBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, it) }
            putParcelable("arg_order_type", orderType)
        }
        navigateTo(
            R.id.mobileOrderConfirmRestaurantFragment,
            mobileOrderConfirmationScreenArguments
        )
    }

    private fun startOrderFlow(restaurant: Restaurant) {
        // Path A passes idExcluded as the store id, not id, and writes city and address into the
        // shared MobileOrderUserSelections object before navigating.
        val storeId = restaurant.idExcluded
        MobileOrderUserSelections.selectedRestaurantCity = restaurant.city
        MobileOrderUserSelections.selectedRestaurantAddress = restaurant.address

        val configArgBundle = Bundle().apply {
            putString("meu_restaurant_id", storeId)
            productKeyname?.let { putString("ARG_PRODUCT_ID", it) }
            offerId?.let { putString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, it) }
            offerProductSessionMId?.let { putString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, it) }
            isSelectionOffer?.let { putBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, it) }
            putParcelable("arg_order_type", orderType)
            // Read at navigation time, so it reflects the location state when the restaurant is
            // chosen.
            putBoolean("arg_order_geolocalized", viewModel.isOrderGeolocalized())
        }
        navigateTo(R.id.mobileOrderConfigurationFragment, configArgBundle)
    }

    private fun handleSearchRestaurants() {
        KeyboardUtils.hideSoftKeyboard(binding.editViewSearchRestaurant)
        // Sends the current text as it is, including an empty string, together with the order
        // type.
        viewModel.queryRestaurants(binding.editViewSearchRestaurant.text.toString(), orderType)
    }

    private fun initViewPager() {
        setTabSelectionListener()
        restaurantTabsAdapter = MobileOrderSelectAllRestaurantsPageAdapter(this, getFragmentList(), getTitleList())
        binding.viewPagerRestaurants.adapter = restaurantTabsAdapter
        // Swiping is off, so the page changes only through a tab tap or code that sets
        // currentItem.
        binding.viewPagerRestaurants.isUserInputEnabled = false
        // Tab labels come from the adapter by position, so they follow the order returned by
        // getTitleList.
        TabLayoutMediator(binding.tabLayoutRestaurants, binding.viewPagerRestaurants) { tab, position ->
            tab.text = restaurantTabsAdapter?.getTabTitle(position)
        }.attach()
    }

    private fun setTabSelectionListener() {
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                checkToDisplayNoRestaurantsView()
                // Position 0 (map) is logged as "search restaurant" and any other position as
                // "list restaurants".
                logCurrentTabScreen(if (tab.position == 0) "search restaurant" else "list restaurants")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }

        onTabSelectedListener = tabSelectedListener
        binding.tabLayoutRestaurants.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun logCurrentTabScreen(currentTab: String) {
        val screenParams = FirebaseEventScreen
            .getScreenParams(
                screenClass = orderType.analyticsName,
                screenLevel1 = currentTab,
                orderType = orderType.analyticsName,
                orderGeolocalized = viewModel.isOrderGeolocalized()
            )
        logScreenView(screenParams, orderType.analyticsName, currentTab)
    }

    private fun logDistanceWarningActionEvent(warningAction: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits 100 ms on the main thread before logging; the coroutine belongs to
            // lifecycleScope, so the event is dropped if the fragment is destroyed first.
            delay(100)
            FirebaseEventLog.sendOrderActionEvent("distance", warningAction, orderType.analyticsName)
        }
    }

    private fun checkToDisplayNoRestaurantsView() {
        // The message depends only on whether restaurant data is empty or null. The button also
        // needs location to be unset and the map page to be showing. Example: empty data, location
        // unset, list page → message shown, button hidden.
        binding.textViewNoRestaurantFoundMessage.setVisibleIf(viewModel.isRestaurantDataEmptyOrNull())
        binding.buttonShareLocation.setVisibleIf(viewModel.isRestaurantDataEmptyOrNull()
                && !isLocationSetup() && binding.viewPagerRestaurants.currentItem == 0)
    }

    /**
     * Order must match getFragmentList: index 0 map, index 1 list.
     */
    private fun getTitleList(): List<String> {
        val titleList = arrayListOf<String>()
        titleList.add(resources.getString(R.string.orders_onboarding_restaurants_tab_map))
        titleList.add(resources.getString(R.string.orders_onboarding_restaurants_tab_list))
        return titleList.toList()
    }

    private fun getFragmentList(): List<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(MobileOrderSelectAllRestaurantsMapFragment())
        fragmentList.add(MobileOrderSelectAllRestaurantsListFragment())
        fragmentList.forEach {
            // Both pages get this fragment's own arguments Bundle, so they see the same order type
            // and offer keys.
            it.arguments = arguments
        }
        return fragmentList.toList()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mobile_order_select_all_restaurants
    }
}
