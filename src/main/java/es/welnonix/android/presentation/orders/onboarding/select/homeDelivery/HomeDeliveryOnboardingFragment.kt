/*
 * Lets the user pick a saved delivery address and then asks the activity-scoped view model to load
 * it, along with the product, offer and repeat-order values read from the arguments in onCreate.
 * Everything after that is driven by the view model's state stream. A list of addresses fills the
 * adapter and hides the loading animation. A successful onboarding either shows the free product
 * prompt or goes on to product validation, and a failed one shows a closed-restaurant dialog. Once
 * onboarding succeeds, flags in the arguments decide whether the activity finishes with an offer
 * result or a group order result, or navigates to configuration. The binding exists only between
 * onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.utils.GsonUtil
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.databinding.FragmentOrderHomeDeliveryBinding
import es.welnonix.android.domain.model.homeria.OnboardingOperation
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.isOnboardingSuccessful
import es.welnonix.android.presentation.common.adapters.AddressesAdapter
import es.welnonix.android.presentation.common.alert_dialog.customDialogs.AddressRestaurantClosedPromoDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.custom.ItemSpaceDecoration
import es.welnonix.android.presentation.validateEmail.ValidateEmailDialog
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Passes itself as both the place-click listener and the add-new-place listener to
 * AddressesAdapter, and also receives the one-option alert and email validation callbacks.
 */
class HomeDeliveryOnboardingFragment : AbstractFragmentView<HomeDeliveryOnboardingVM>(),
    AddressesAdapter.OnPlaceClickListener,
    AddressesAdapter.OnAddNewPlaceClickListener,
    BKAlertDialogActions,
    ValidateEmailDialog.Callback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException outside that window, so setLoadingState and every binding access must
     * run while the view exists.
     */
    private var _binding: FragmentOrderHomeDeliveryBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once from the arguments in onCreate and forwarded unchanged to requestLoadAddress; each
     * stays null when its key is absent.
     */
    private var regularProductKeyname: String? = null
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    private var repeatOrderTimestamp: String? = null
    private var validateEmailShown: Boolean = false
    private lateinit var addressAdapter: AddressesAdapter
    /**
     * Reassigned each time the matching alert is shown; the dialog callbacks read these fields, so
     * they always act on the most recently created dialog.
     */
    lateinit var alertSteakhousePromo: AddressRestaurantClosedPromoDialog
    lateinit var alertFreeMoProduct: BKTwoOptionsAlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        regularProductKeyname = arguments?.getString("ARG_PRODUCT_ID", null)
        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
        offerProductSessionMId =
            arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)
        repeatOrderTimestamp = arguments?.getString("order_repeat_timestamp", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOrderHomeDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation stays visible until a state carrying a non-null address list arrives in
        // bindViewState.
        setLoadingState(true)

        // Analytics
        val screenParams =
            FirebaseEventScreen.getScreenParams(
                "home delivery",
                "select address",
                orderType = "home delivery",
                orderGeolocalized = false,
            )
        logScreenView(screenParams, "home delivery", "select address")

        // The adapter is only created when a context is attached; bindViewState later calls
        // addressAdapter directly.
        context?.let {
            addressAdapter = AddressesAdapter(this, this, true)

            binding.recyclerViewHomeDeliveryAddresses.apply {
                adapter = addressAdapter
            }
        }
        binding.recyclerViewHomeDeliveryAddresses.addItemDecoration(
            ItemSpaceDecoration(
                resources.getDimensionPixelSize(R.dimen.list_item_spacing),
                0,
            )
        )

        // Logs the start event first, then either loads the selected address or asks about
        // distance before loading.
        binding.buttonStartOrder.setOnSafeClickListener {
            FirebaseEventLog.sendStartOrderEvent(
                "home delivery"
            )
            handleAddressClicked()
        }

        // Finishes the whole activity rather than popping back to a previous fragment.
        binding.imageViewCloseX.setOnSafeClickListener {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_home_delivery
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from the address search opened by
        // onAddNewPlaceClicked.
        viewModel.refreshDefaultSelectedAddress()
    }

    override fun initViewModel() {
        // Scoped to the activity, so the view model and its state outlive this fragment's view and
        // are shared with any other fragment in the activity that asks for the same class.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryOnboardingVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state.addresses?.let {
                // Copies the list into a new ArrayList before handing it to the adapter.
                addressAdapter.setAddresses(ArrayList(it), false)
                setLoadingState(false)
            }

            if (state.isChangeToMobileOrderRequired) {
                changeToMobileOrder()
            }

            // The onboarding result is handled only when it carries a status, and
            // setActionConsumed is called after either branch has reacted to it.
            if (state.onboardingOperation?.status != null) {
                if (state.onboardingOperation?.status?.isOnboardingSuccessful() == true) {
                    if (state.shouldShowFreeProductMoPopup) {
                        showFreeProductMOAlert(state)
                    } else {
                        verifyOnboardingProductsAreValid(state)
                    }
                } else {
                    // Status was checked to be non-null above, so the RESTAURANT_SHUTDOWN fallback
                    // only satisfies the nullable type; a missing content becomes an empty
                    // schedule text.
                    val errorMessage = state.onboardingOperation?.status?.content ?: ""
                    val status =
                        state.onboardingOperation?.status ?: OnboardingStatus.RESTAURANT_SHUTDOWN
                    showSteakhousePromoAlert(errorMessage, status)
                }
                viewModel.setActionConsumed()
            }

            // While in error, the start button keeps whatever enabled state it had before.
            if (state.isError) {
                handleErrorState(state)
            } else {
                binding.buttonStartOrder.isEnabled = state.isAddressSelected
            }
        }
    }


    // Callbacks
    override fun onPlaceClicked(id: Int) {
        viewModel.selectPresetAddress(id)
    }

    override fun onAddNewPlaceClicked() {
        navigateTo(R.id.searchAddressFragment)
    }

    /**
     * The confirm button of a one-option alert acts like a system back press.
     */
    override fun onConfirmActionPressed() {
        requireActivity().onBackPressed()
    }

    override fun onValidationEmailDialogDismiss() {
        validateEmailShown = false

    }

    val sessionManager: UserSessionManager =
        UserSessionManager(BKApplication.getBKPreferences())

    /**
     * Passes false here, while goToOnlineOrder passes true. It then posts hide_hd = true under
     * FRAGMENT_RESULT_KEY before going back.
     */
    private fun changeToMobileOrder() {
        viewModel.changeToMobileOrder(false)
        setFragmentResult(FRAGMENT_RESULT_KEY, bundleOf("hide_hd" to true))
        goBack()
    }

    /**
     * Requires offerId to be non-null, because the !! throws otherwise. The result intent is set
     * before requestAddOffer and finish.
     */
    private fun performSelectionOfferSuccessAction() {
        activity?.apply {
            val intent = Intent()
            intent.putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
            intent.putExtra(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, true)
            setResult(NavigationCodes.ONBOARDING_RESULT, intent)
        }

        viewModel.requestAddOffer(offerId!!)

        activity?.finish()
    }

    /**
     * Returns only the is_group_order flag to the caller and closes the activity.
     */
    private fun performGroupOrderSuccessAction() {
        activity?.apply {
            val intent = Intent()
            intent.putExtra("is_group_order", true)
            setResult(NavigationCodes.ONBOARDING_RESULT, intent)
        }
        activity?.finish()
    }

    /**
     * Uses the default RESTAURANT_SHUTDOWN status, so errors always show the no-open-restaurants
     * variant without a schedule.
     */
    private fun handleErrorState(state: HomeDeliveryOnboardingState) {
        showSteakhousePromoAlert(state.errorMessage)
        BKApplication.notifyDebugWithToast(state.errorMessage, Toast.LENGTH_SHORT)
    }

    /**
     * When a product could not be added, the flow pauses on a generic error and continues only
     * after confirmation. If the error equals the localized not-found text, the offer keys are
     * removed first, so handleSuccessfulOnboarding no longer sees a selection offer and takes the
     * regular navigation path.
     */
    private fun verifyOnboardingProductsAreValid(state: HomeDeliveryOnboardingState) {
        if (state.onboardingOperation?.addingProductError != null) {
            val errorWithAction = getString(R.string.offers_product_not_found_error)
            showGenericError(
                errorWithAction,
                object : BKAlertDialogActions {
                    override fun onConfirmActionPressed() {
                        super.onConfirmActionPressed()
                        if (state.onboardingOperation?.addingProductError == errorWithAction) {
                            arguments?.remove(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID)
                            arguments?.remove(LoyaltyKeys.ARG_OFFERS_OFFER_ID)
                            arguments?.remove(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER)
                        }
                        handleSuccessfulOnboarding(state)
                    }
                }
            )
        } else {
            handleSuccessfulOnboarding(state)
        }
    }

    /**
     * The selection offer flag wins over the group order flag; missing arguments or keys count as
     * false. Example: both flags true leads to performSelectionOfferSuccessAction only.
     */
    internal fun handleSuccessfulOnboarding(state: HomeDeliveryOnboardingState) {
        val isSelectionOffer =
            arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false) ?: false
        val isGroupOrder =
            arguments?.getBoolean("is_group_order", false) ?: false

        if (isSelectionOffer) {
            performSelectionOfferSuccessAction()
        } else if (isGroupOrder) {
            performGroupOrderSuccessAction()
        } else {
            performSuccessAction(state.onboardingOperation)
        }
    }

    private fun handleAddressClicked() {
        // A distant address is not rejected; the dialog's positive button still calls
        // requestLoadAddress.
        if (viewModel.isSelectedAddressInProximity()) {
            requestLoadAddress()
        } else {
            FirebaseEventLog.sendOrderWarningEvent(
                "distance",
                "home delivery"
            )
            val proximityAlertDialog =
                BKTwoOptionsAlertDialog.newProximityAlertHomeDeliveryOnboarding()
            proximityAlertDialog.setCallback(object :
                BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    requestLoadAddress()
                }

                override fun onDialogNegativeButtonPress() {
                    proximityAlertDialog.dismiss()
                }
            })
            proximityAlertDialog.show(childFragmentManager, "PROXIMITY_ALERT_ONBOARDING")
        }
    }

    /**
     * Shows loading after sending the request; it is hidden again only by a state with non-null
     * addresses.
     */
    private fun requestLoadAddress() {
        viewModel.requestLoadAddress(
            productKeyname = regularProductKeyname,
            offerId = offerId,
            offerProductId = offerProductSessionMId,
            repeatOrderTimestamp = repeatOrderTimestamp
        )
        setLoadingState(true)
    }


    /**
     * Writes the operation as JSON into this fragment's own arguments bundle and forwards the
     * whole bundle, so the product and offer keys travel to the configuration fragment as well. If
     * arguments is null, no JSON is stored and null is passed on.
     */
    private fun performSuccessAction(onboardingOperation: OnboardingOperation?) {
        arguments?.putString(
            "onboarding_operation",
            GsonUtil.toJson(onboardingOperation),
        )
        navigateTo(R.id.homeDeliveryConfigurationFragment, arguments)
    }


    private fun showSteakhousePromoAlert(
        errorMessage: String?,
        onboardingStatus: OnboardingStatus = OnboardingStatus.RESTAURANT_SHUTDOWN,
    ) {

        // RESTAURANT_SHUTDOWN shows the dialog without hours. Any other status shows opening hours
        // with errorMessage as the schedule. Each variant logs its own warning event.
        alertSteakhousePromo = if (onboardingStatus == OnboardingStatus.RESTAURANT_SHUTDOWN) {
            FirebaseEventLog.sendOrderWarningEvent(
                "no open restaurants",
                "home delivery"
            )
            AddressRestaurantClosedPromoDialog.newInstance(
                negativeButtonText = getString(R.string.more_options_cancel_order),
            )

        } else {
            FirebaseEventLog.sendOrderWarningEvent(
                "restaurant closed / no slots",
                "home delivery"
            )
            AddressRestaurantClosedPromoDialog.newInstance(
                subtitleText = getString(R.string.dialog_steakhouse_open_hours),
                scheduleText = errorMessage,
                negativeButtonText = getString(R.string.more_options_cancel_order),
            )
        }

        // Positive moves to online ordering; negative closes the dialog and the whole activity.
        alertSteakhousePromo.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                goToOnlineOrder()
            }

            override fun onDialogNegativeButtonPress() {
                alertSteakhousePromo.dismiss()
                requireActivity().finish()
            }
        })
        alertSteakhousePromo.show(childFragmentManager, TAG_ERROR_LOAD_ADDRESS)
    }


    /**
     * Declining does not abort onboarding: it continues with verifyOnboardingProductsAreValid
     * using the state captured when the alert was shown. Accepting switches to online ordering
     * instead.
     */
    private fun showFreeProductMOAlert(state: HomeDeliveryOnboardingState) {
        viewModel.logFreeProductMOEvent(event = Event.FREE_MO_PRODUCT_ONBOARDING_ALERT_SHOWN)
        val message: String = BKApplication.getStringResource(R.string.free_fries_message)
        val imageHeight = context?.resources?.getDimensionPixelSize(R.dimen.free_fries_dialog_height)
        alertFreeMoProduct = BKTwoOptionsAlertDialog.newHomeDeliveryOnboardingAlert(
            0,
            0,
            message,
            R.string.free_fries_mo_redirect_button,
            R.string.free_fries_cancel_button,
            imageHeight,
        )
        alertFreeMoProduct.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                viewModel.logFreeProductMOEvent(event = Event.FREE_MO_PRODUCT_ONBOARDING_ALERT_ACCEPT)
                goToOnlineOrder()
            }

            override fun onDialogNegativeButtonPress() {
                viewModel.logFreeProductMOEvent(event = Event.FREE_MO_PRODUCT_ONBOARDING_ALERT_DENY)
                verifyOnboardingProductsAreValid(
                    state = state
                )
                alertFreeMoProduct.dismiss()
            }
        })
        alertFreeMoProduct.show(childFragmentManager, TAG_FREE_MO_PROMO)
        // Reported to the view model after the dialog has been shown.
        viewModel.freePromoProductAlertDisplayed()
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.animationLoading.visibility = View.VISIBLE
            binding.animationLoading.playAnimation()
        } else {
            binding.animationLoading.cancelAnimation()
            binding.animationLoading.visibility = View.GONE
        }
    }

    /**
     * Passes true, unlike changeToMobileOrder in this fragment, which passes false.
     */
    private fun goToOnlineOrder() {
        viewModel.changeToMobileOrder(true)
    }

    /**
     * Tags under which the dialogs are added to childFragmentManager.
     */
    companion object {
        const val TAG_ERROR_LOAD_ADDRESS = "ERROR_LOAD_ADDRESS"
        const val TAG_FREE_MO_PROMO = "FREE_FRIES_PROMO"
    }
}
