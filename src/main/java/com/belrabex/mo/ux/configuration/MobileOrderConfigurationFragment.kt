/*
 * Shows the pickup-time step of mobile-order onboarding, where the user picks "now" or a later
 * time slot. It then reacts to the view model's onboarding result by opening product details or
 * finishing the host activity with a success code. The call order matters: onCreateView reads the
 * restaurant id and inflates the binding. onViewCreated then fills the remaining argument fields
 * before anything reads orderType, and asks the view model for restaurant details. The observers
 * feed time slots into the shared time picker and redraw the selection. The view model drives all
 * decisions through its LiveData.
 */
package com.belrabex.mo.ux.configuration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMobileOrderConfigurationBinding
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.usecase.order.GetCurrentRestaurantIdUseCase
import com.belrabex.mo.utils.MobileOrderNavigationCodes
import com.belrabex.mo.utils.TimePickerDialogFragment
import com.belrabex.mo.utils.callback.ResultCallback
import com.belrabex.mo.utils.getUniversalParcelable
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.utils.toHtmlSpan
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import com.welnonix.loyalty_api.body.body.LoyaltyKeys

open class MobileOrderConfigurationFragment : AbstractFragmentView<MobileOrderConfigurationVM>() {

    private var _binding: FragmentMobileOrderConfigurationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    internal val binding: FragmentMobileOrderConfigurationBinding get() = _binding!!

    /**
     * One picker per fragment instance: its slots come from the observer in
     * bindViewComponentsState, and its result callback is replaced on every tap of the "later"
     * layout.
     */
    private val timePicker: TimePickerDialogFragment = TimePickerDialogFragment()

    override val layoutResId: Int = R.layout.fragment_mobile_order_configuration

    /**
     * Assigned in initializeArguments; any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderType: MobileOrderingOrderType
    private var restaurantId: String? = null
    private var productKeyName: String? = null
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    /**
     * Nullable because arguments?.getBoolean yields null when the fragment has no arguments
     * bundle, hence the == true comparison below.
     */
    private var isSelectionOffer: Boolean? = false
    private var isOrderGeolocalized: Boolean? = false

    override fun bindViewComponentsState() {
        with(viewModel.viewState) {

            availableConfigurationDetails.observe(viewLifecycleOwner) { mapOfConfigurationDetails ->
                mapOfConfigurationDetails?.let {
                    // Keeps only each slot's calendar; the picker reports the chosen slot as a
                    // position in this list, which setPickUpLaterSlot receives. A null
                    // validTimeslots sets slots to null.
                    timePicker.slots = it.validTimeslots?.map { timeslot -> timeslot.calendar }
                }
            }

            userConfigurationLiveData.observe(viewLifecycleOwner) { mapOfConfigurationDetails ->
                mapOfConfigurationDetails?.let {
                    updateMobileOrderConfigurationUI(it)
                }
            }

            // Every branch records the started order with the current orderType, so orderType must
            // already be initialized when a result arrives.
            onboardingResult.observe {
                when (it) {
                    MobileOrderOnboardingResult.WITH_PRODUCT -> {
                        // Unlike the promo branch, this launches product details but leaves the
                        // host activity open and sets no result.
                        startProductDetailsFlow(it, false)
                        viewModel.setStartedOrder(mobileOrderType = orderType)
                    }

                    // PROMO PRODUCTS CASE!!!!!
                    MobileOrderOnboardingResult.WITH_PROMO_PRODUCT -> {
                        startProductDetailsFlow(it, true)
                        viewModel.setStartedOrder(mobileOrderType = orderType)
                        // The result is set before finish so the caller receives the success code.
                        activity?.setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS)
                        activity?.finish()
                    }

                    MobileOrderOnboardingResult.WITH_OFFER_PRODUCT -> {
                        // Uses the store id from GetCurrentRestaurantIdUseCase and the offer id
                        // from the arguments, and does not finish the activity afterwards.
                        ProductDetailsActivity.newInstance(
                            productId = it.productId.toString(),
                            storeId = GetCurrentRestaurantIdUseCase.get(),
                            operation = ProductDetailsOperation.ADD_OFFER,
                            offerId = offerId,
                            context = requireActivity(),
                            isOnboardingFlow = true,
                            activityLauncher = (requireActivity() as OnboardingActivityForResult).launcher
                        )

                        viewModel.setStartedOrder(mobileOrderType = orderType)
                    }

                    // Both paths assert offerId non-null, so this result requires the offer id
                    // argument. A selection offer hands the offer id and a true selection flag
                    // back in the result intent; otherwise the result carries no data.
                    MobileOrderOnboardingResult.WITH_OFFER -> {
                        if (isSelectionOffer == true) {
                            activity?.let {
                                val intent =
                                    Intent().apply {
                                        putExtra(
                                            LoyaltyKeys.ARG_OFFERS_OFFER_ID,
                                            offerId
                                        )
                                        putExtra(
                                            LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER,
                                            true
                                        )
                                    }
                                it.setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS, intent)
                            }
                            viewModel.requestAddOffer(offerId!!)
                            viewModel.setStartedOrder(mobileOrderType = orderType)
                            activity?.finish()
                        } else {
                            viewModel.requestAddOffer(offerId!!)
                            viewModel.setStartedOrder(mobileOrderType = orderType)
                            activity?.setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS)
                            activity?.finish()
                        }
                    }

                    else -> {
                        viewModel.setStartedOrder(mobileOrderType = orderType)
                        activity?.setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS)
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Required: onViewCreated and the time buttons dereference restaurantId with !!, so a
        // missing argument crashes there.
        restaurantId = arguments?.getString(ARG_MENU_RESTAURANT_ID)
        _binding = FragmentMobileOrderConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the analytics call and initializeHeader, which both read orderType.
        initializeArguments()

        MobileOrderingModule.analyticsContract.sendPickUpTimeScreenEvent(orderType, isOrderGeolocalized)

        initializeHeader()
        initializeTimeButtons()
        binding.imageViewCloseX.setOnClickListener { requireActivity().finish() }
        // The second argument is true only when an offer id was passed in the arguments.
        viewModel.getRestaurantDetails(restaurantId!!, offerId != null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views; a later binding access
        // fails fast instead.
        _binding = null
    }

    override fun onConfirmActionPressed() {
        super.onConfirmActionPressed()
        goBack()
    }

    private fun initializeArguments() {
        // The cast to a non-null type throws if the order-type argument is missing.
        orderType =
            arguments?.getUniversalParcelable("arg_order_type", MobileOrderingOrderType::class.java) as MobileOrderingOrderType
        // getBoolean returns false for a missing key, so null only occurs without an arguments
        // bundle; the same holds for isSelectionOffer.
        isOrderGeolocalized = arguments?.getBoolean("arg_order_geolocalized")
        productKeyName = arguments?.getString("ARG_PRODUCT_ID")
        offerId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID)
        offerProductSessionMId = arguments?.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID)
        isSelectionOffer = arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false)
    }

    private fun initializeHeader() {
        // Order types other than the three handled here leave the title and CTA at their layout
        // defaults, but the view model still receives the type below.
        when (orderType) {
            MobileOrderingOrderType.EAT_IN -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_mobile_order_take_eat_in_title)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_eat_in).toHtmlSpan()
            }

            MobileOrderingOrderType.TAKE_AWAY -> {
                binding.textViewTitle.text =
                    getString(R.string.onboarding_mobile_order_take_away)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_take_away)
                        .toHtmlSpan()
            }

            MobileOrderingOrderType.AUTO_KING -> {
                binding.textViewTitle.text =
                    getString(R.string.orders_onboarding_autoking_toggle_title)
                binding.textViewCTA.text =
                    getString(R.string.orders_onboarding_mobile_order_time_cta_autoking)
                        .toHtmlSpan()
            }

            else -> {
                /* does nothing */
            }
        }
        viewModel.setPickUpOrderType(orderType)
    }

    private fun initializeTimeButtons() {
        // Both select buttons share one handler; the analytics flag is true only for the "now"
        // button. An expired slot is checked first and shows an error. When canOrderNow returns
        // true the closed-restaurant alert shows and nothing loads. Only otherwise are products
        // requested.
        listOf(binding.buttonTimeNowSelect, binding.buttonTimeLaterSelect).forEach { button ->
            button.setOnClickListener {

                MobileOrderingModule.analyticsContract.sendOrderPickupEvent(orderType.analyticsName, button == binding.buttonTimeNowSelect)

                if(viewModel.hasSlotExpired()) {
                    showGenericError(message = "Time slot has expired.")
                } else if (viewModel.canOrderNow()) {
                    showGenericAlert(R.string.restaurant_closed, getString(R.string.alert_restaurant_closed_content))
                } else {
                    viewModel.requestLoadProducts(restaurantId!!, productKeyName, offerId, offerProductSessionMId, isOrderGeolocalized)
                }
            }
        }

        binding.layoutTimeNow.setOnClickListener {
            // Selecting "now" deselects "later" and swaps which select button is visible;
            // setPickupNow runs even when "now" was already selected.
            if (!it.isSelected) {
                it.isSelected = true
                binding.layoutTimeLater.isSelected = false
                binding.buttonTimeNowSelect.visibility = View.VISIBLE
                binding.buttonTimeLaterSelect.visibility = View.GONE
            }
            viewModel.setPickupNow()
        }

        binding.layoutTimeLater.setOnClickListener {
            // The callback captures the tapped view and updates selection only after a slot is
            // chosen; cancelling leaves the current choice and view model state untouched.
            timePicker.resultCallback = object : ResultCallback<Int> {
                override fun onResult(resultPosition: Int) {
                    // Marks the order as "later" before passing the slot index from the picker's
                    // list.
                    viewModel.setPickUpLater()
                    viewModel.setPickUpLaterSlot(resultPosition)
                    if (!it.isSelected) {
                        it.isSelected = true
                        binding.layoutTimeNow.isSelected = false
                        binding.buttonTimeLaterSelect.visibility = View.VISIBLE
                        binding.buttonTimeNowSelect.visibility = View.GONE
                    }
                }

                override fun onCancelled() {

                }

            }
            timePicker.show(childFragmentManager, "TIME_PICKER_BOTTOM_FRAGMENT")
        }
    }

    private fun updateMobileOrderConfigurationUI(
        configurationDetails: ConfigurationDetails
    ) {
        val pickUpType = configurationDetails.mobileOrderPickUpType
        val pickUpLaterSubtitle = configurationDetails.mobileOrderPickUpLaterButtonText
        // The "later" option is hidden entirely when the configuration has no later pickup.
        binding.layoutTimeLater.setVisibleIf(configurationDetails.hasPickUpLater)
        // A null subtitle hides the subtitle view instead of leaving stale text visible.
        if (pickUpLaterSubtitle != null) {
            with(binding.textViewTimeLaterSubtitle) {
                text = pickUpLaterSubtitle
                visibility = View.VISIBLE
            }
        } else {
            binding.textViewTimeLaterSubtitle.visibility = View.GONE
        }


        // Only NOW preselects a layout; other pickup types leave the current selection as it was,
        // so no button is preselected on first display.
        if (pickUpType == MobileOrderPickUpType.NOW) {
            binding.layoutTimeNow.isSelected = true
            binding.buttonTimeNowSelect.visibility = View.VISIBLE
        }
    }

    private fun startProductDetailsFlow(
        result: MobileOrderOnboardingResult,
        isPromoProduct : Boolean,
    ) {

        // A result without a product id launches nothing.
        result.productId?.let {

            ProductDetailsActivity.newInstance(
                it.toString(),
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

    companion object {
        /**
         * Key under which onCreateView reads the restaurant id from the fragment arguments.
         */
        const val ARG_MENU_RESTAURANT_ID = "meu_restaurant_id"
    }
}
