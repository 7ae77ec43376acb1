/*
 * Collects a table number for a table-service order, checks it against the range 101..499, and
 * only then enables the action button. The button asks the view model to load products. The
 * onboarding result the view model then emits decides the next step: open product details, add an
 * offer, or close the activity with ONBOARDING_RESULT. The arguments bundle is read once in
 * onViewCreated into fields that the click handlers and the result observer read later. The
 * confirmed table number is copied into the shared MobileOrderUserSelections when a result
 * arrives.
 */
package es.welnonix.android.presentation.orders.onboarding.select.mobileOrdering.tableService

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentTableServiceBinding
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.configuration.MobileOrderConfigurationVM
import com.belrabex.mo.ux.configuration.MobileOrderOnboardingResult
import com.belrabex.mo.ux.configuration.OnboardingActivityForResult
import com.belrabex.mo.ux.configuration.SelectOrderPickUpViewState
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import com.welnonix.loyalty_api.body.body.LoyaltyKeys

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.util.KeyboardUtils
import es.welnonix.android.util.NavigationCodes

/**
 * The generic view model's viewState is cast to SelectOrderPickUpViewState in
 * bindViewComponentsState, so the view model must expose that state type.
 */
class MobileOrderTableServiceFragment :
    AbstractFragmentView<MobileOrderConfigurationVM>() {

    /**
     * Set only between onCreateView and onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentTableServiceBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays 0 until the user confirms with Done, and 0 is outside 101..499, so the button starts
     * disabled.
     */
    private var tableNumber: Int = 0
    /**
     * When true, the action button shows the ongoing-order popup instead of loading products.
     */
    private var hasOngoingOrder = false
    /**
     * Nullable because it comes from a safe call on arguments, which is why it is compared with ==
     * true.
     */
    private var isSelectionOffer: Boolean? = false
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    private var productKeyName: String? = null
    /**
     * Parsed from the JSON argument; every use is null-safe, so a missing restaurant does not stop
     * the screen from showing.
     */
    private var currentRestaurant: Restaurant? = null

    /**
     * Every emitted result first stores restaurant data, and every branch marks the order as
     * started as TABLE_SERVICE.
     */
    override fun bindViewComponentsState() {
        (viewModel.viewState as SelectOrderPickUpViewState).onboardingResult.observe { state ->
            saveRestaurantInformationData()
            when (state) {
                MobileOrderOnboardingResult.WITH_PRODUCT -> {
                    // Unlike the promo branch, this one leaves the activity open, so the launched
                    // product details screen returns through the launcher.
                    startProductDetailsFlow(state, false)
                    viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                }
                // Launches product details and then finishes this activity with ONBOARDING_RESULT
                // in the same step.
                MobileOrderOnboardingResult.WITH_PROMO_PRODUCT -> {
                    startProductDetailsFlow(state, true)
                    viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                    activity?.setResult(NavigationCodes.ONBOARDING_RESULT)
                    activity?.finish()
                }
                MobileOrderOnboardingResult.WITH_OFFER -> {
                    // For a selection offer, the result intent carries the offer id and a true
                    // flag, so the caller can tell which offer was chosen. The else branch sets
                    // the result without data.
                    if (isSelectionOffer == true) {
                        activity?.let {
                            it.setResult(
                                NavigationCodes.ONBOARDING_RESULT,
                                Intent().apply {
                                    putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
                                    putExtra(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, true)
                                }
                            )
                        }
                        // Requires offerId from the arguments to be non-null, because !! throws
                        // otherwise.
                        viewModel.requestAddOffer(offerId!!)
                        viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                        activity?.finish()
                    } else {
                        viewModel.requestAddOffer(offerId!!)
                        viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                        activity?.setResult(NavigationCodes.ONBOARDING_RESULT)
                        activity?.finish()
                    }
                }
                MobileOrderOnboardingResult.WITH_OFFER_PRODUCT -> {
                    // Uses the ADD_OFFER operation and the argument restaurant's idExcluded, not
                    // the configuration id that startProductDetailsFlow passes.
                    ProductDetailsActivity.newInstance(
                        state.productId.toString(),
                        currentRestaurant?.idExcluded ?: "",
                        ProductDetailsOperation.ADD_OFFER,
                        offerId = offerId,
                        context = requireActivity(),
                        isOnboardingFlow = true,
                        activityLauncher = (requireActivity() as OnboardingActivityForResult).launcher
                    )
                    viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                }
                else -> {
                    // Any other result simply starts the order and closes the activity.
                    viewModel.setStartedOrder(MobileOrderingOrderType.TABLE_SERVICE)
                    activity?.setResult(NavigationCodes.ONBOARDING_RESULT)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Writes to the shared MobileOrderUserSelections singleton and does nothing when no restaurant
     * was passed. For example, table 205 is stored as "205".
     */
    private fun saveRestaurantInformationData() {
        currentRestaurant?.let {
            MobileOrderUserSelections.selectedRestaurantCity = it.city
            MobileOrderUserSelections.selectedRestaurantAddress = it.address
            MobileOrderUserSelections.selectedRestaurantTableNumber = tableNumber.toString()
        }
    }

    /**
     * Returns without launching anything when the result has no productId, but the caller still
     * marks the order as started.
     */
    private fun startProductDetailsFlow(
        result: MobileOrderOnboardingResult,
        isPromoProduct: Boolean
    ) {
        result.productId?.let { productId ->
            ProductDetailsActivity.newInstance(
                productId.toString(),
                MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: "0000",
                ProductDetailsOperation.ADD,
                null,
                productIsPromo = isPromoProduct,
                context = requireActivity(),
                isOnboardingFlow = true,
                activityLauncher = (requireActivity() as OnboardingActivityForResult).launcher
            )
        }
    }


    override val layoutResId: Int
        get() = R.layout.fragment_table_service

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentTableServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobileOrderingModule.analyticsContract.sendTableServiceScreenEvent(
            MobileOrderingOrderType.TABLE_SERVICE,
            false
        )
        // Must run before setupView, because setupView reads currentRestaurant, offerId and the
        // other argument fields.
        getArgumentsData()
        setupView()

        viewModel.setPickupNow()

        // Store Table Service as the pickup order type
        viewModel.setPickUpOrderType(MobileOrderingOrderType.TABLE_SERVICE)

        viewModel.getRestaurantDetails(currentRestaurant?.idExcluded ?: "", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
       // Drops the view binding so the fragment does not keep the destroyed view hierarchy.
       _binding = null
    }

    /**
     * Get the information provided in the arguments Bundle
     */
    private fun getArgumentsData() {
        // The restaurant arrives as a JSON string and is parsed with Gson into a Restaurant.
        val jsonString = arguments?.getString("ARG_ORDER_CLOSEST_RESTAURANT", null)
        currentRestaurant = GsonUtil.fromJsonObject(jsonString ?: "", Restaurant::class.java) as Restaurant?
        hasOngoingOrder = arguments?.getBoolean("ARG_ORDER_HAS_ONGOING_ORDER", false) ?: false
        // Defaults to false when the key is missing, and is null only if there is no arguments
        // bundle.
        isSelectionOffer = arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false)
        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
        productKeyName = arguments?.getString("ARG_PRODUCT_ID", null)
        offerProductSessionMId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID,null)
    }

    /**
     * Setup the UI Components
     */
    private fun setupView() {
        binding.run {
            textViewAddressContent.text = "${currentRestaurant?.address} - ${currentRestaurant?.city}"

            imageViewCloseX.setOnClickListener {
                requireActivity().finish()
            }

            btnAction.apply {
                // On first creation tableNumber is 0, so the button is disabled until a valid
                // number is confirmed.
                isEnabled = tableNumber in 101..499
            }

            // Tapping the field hides the previous verdict and disables the button, so the user
            // must confirm again with Done.
            editTextTableNumber.setOnClickListener {
                textViewTableNumberStatus.visibility = View.INVISIBLE
                imageViewTableNumberStatus.visibility = View.INVISIBLE
                btnAction.isEnabled = false
                editTextContainer.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_edge_card_white_border_white)
            }

            editTextTableNumber.apply {
                setOnEditorActionListener { textView, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && event?.isShiftPressed != true) {
                        updateUi(binding, textView)
                        true
                    } else {
                        false
                    }
                }
            }

            // Start the order with the selected order type
            btnAction.setOnClickListener {

                // The start-order event is logged on every tap, before the ongoing-order and
                // open-hours checks.
                FirebaseEventLog.sendStartOrderEvent(MobileOrderingOrderType.TABLE_SERVICE.analyticsName)

                // An ongoing order takes priority, so no products are loaded while one exists.
                if (hasOngoingOrder) {
                    showOngoingMobileOrderPopup()
                } else {
                    // Handle the Closed restaurant
                    if (viewModel.canOrderNow()) {
                        showGenericAlert(
                            R.string.restaurant_closed,
                            getString(R.string.alert_restaurant_closed_content)
                        )
                    } else {
                        // Start the order by loading the products
                        viewModel.requestLoadProducts(currentRestaurant?.idExcluded.toString(),
                            productKeyName, offerId, offerProductSessionMId, true)
                    }
                }
            }
        }
    }

    // Update UI according to the table number inserted.
    private fun updateUi(fragmentBinding: FragmentTableServiceBinding, textView: TextView) {

        // Non-numeric or empty input becomes 0 and is therefore invalid. For example, "12a" gives
        // 0 (invalid), "250" is valid and "500" is invalid.
        tableNumber = textView.text.toString().toIntOrNull() ?: 0

        fragmentBinding.apply {
            textViewTableNumberStatus.visibility = View.VISIBLE
            imageViewTableNumberStatus.visibility = View.VISIBLE

            // Both ends are inclusive, so 101 and 499 pass while 100 and 500 fail.
            if (tableNumber in 101..499) {
                setUiState(fragmentBinding, true)
            } else {
                setUiState(fragmentBinding, false)
            }
        }
        // Hides the keyboard after each confirmation, whether the number is valid or not.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    // Set the UI state depending on the error
    // Error: UI State = false
    private fun setUiState(
        fragmentBinding: FragmentTableServiceBinding,
        state: Boolean
    ) {
        // The status icon, status text and button all follow the same flag, so the button is
        // enabled exactly when the number is valid.
        fragmentBinding.apply {
            imageViewTableNumberStatus.isEnabled = state
            textViewTableNumberStatus.isEnabled = state
            btnAction.isEnabled = state

            // A valid number gets the valid text and a white-bordered field; an invalid one gets
            // the invalid text and a red-bordered field.
            if (state) {
                textViewTableNumberStatus.text =
                    getString(R.string.table_service_number_valid)
                editTextContainer.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_edge_card_white_border_white
                )
            } else {
                textViewTableNumberStatus.text =
                    getString(R.string.table_service_number_invalid)
                editTextContainer.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_edge_card_white_border_red
                )
            }
        }
    }

    /**
     * Show the Alert popup
     */
    private fun showOngoingMobileOrderPopup() {
        // The popup only dismisses itself, so the user stays on this screen and no products are
        // requested.
        BKOneOptionAlertDialog.newMobileOngoingOrderInstance().apply {
            parentCallback = object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    dismiss()
                }
            }
        }.show(childFragmentManager, "tag_ongoing_order")
    }
}
