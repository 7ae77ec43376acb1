/*
 * Runs the home-delivery onboarding step, where the user chooses to order now or at a scheduled
 * time and the hosting activity then gets the outcome. onCreate reads the arguments, and once a
 * start button is pressed these decide which exit runs: adding an offer, opening MenuActivity,
 * returning unmatched products for a repeated order, or just finishing with ONBOARDING_RESULT. The
 * view model is shared with the activity. Its view state triggers the switch to mobile ordering,
 * rebuilds the time picker and raises error dialogs, while the click listeners ask canOrderNow and
 * canOrderScheduled whether to show start buttons or warnings. The close, cancel and back paths
 * all call cancelOrder before leaving.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.alert_dialog.termsAndConditionesBottomSheet.TermsAndConditionsBottomSheetDialogFragment
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.ux.configuration.OnboardingActivityForResult
import com.welnonix.loyalty_api.body.body.LoyaltyKeys

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentHdOnboardingConfigurationBinding
import es.welnonix.android.domain.model.homeria.OnboardingOperation
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.timeZone
import es.welnonix.android.presentation.common.alert_dialog.customDialogs.AddressRestaurantClosedPromoDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.wheelPicker.TimePickerHDActionSheet
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

class HomeDeliveryOnboardingConfigurationFragment :
    AbstractFragmentView<HomeDeliveryConfigurationVM>(),
    BKAlertDialogActions {
    /**
     * Non-null only from onCreateView to onDestroyView; the binding getter's !! throws outside
     * that window, so any callback touching binding must run while the view exists.
     */
    private var _binding: FragmentHdOnboardingConfigurationBinding? = null
    private val binding get() = _binding!!

    /**
     * These four values are copied from the arguments in onCreate and only steer which branch
     * performSuccessAction and performSelectionOfferSuccessAction take; null means the argument
     * was absent.
     */
    private var regularProductKeyname: String? = null
    private var offerId: String? = null
    private var offerProductSessionMId: String? = null
    private var repeatOrderTimestamp: String? = null
    /**
     * Parsed from the JSON string stored under "onboarding_operation". It supplies productId,
     * isProductCombo and unmatchedProducts, and is always read through safe calls.
     */
    private var onboardingOperation: OnboardingOperation? = null

    /**
     * Assigned in bindViewState each time a state carries timePickerValues, which replaces the
     * previous sheet and re-attaches its listeners; the scheduled-order tap checks isInitialized
     * before using it.
     */
    private lateinit var timePickerActionSheet: TimePickerHDActionSheet
    private lateinit var experienceTermsBottomFragment: TermsAndConditionsBottomSheetDialogFragment
    /**
     * Reassigned on every showSteakhousePromoAlert call, so the negative button dismisses the most
     * recently shown dialog.
     */
    private lateinit var alertSteakhousePromo: AddressRestaurantClosedPromoDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { parse ->
            regularProductKeyname = parse.getString("ARG_PRODUCT_ID")
            offerId = parse.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID)
            offerProductSessionMId = parse.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID)
            repeatOrderTimestamp = parse.getString("order_repeat_timestamp")
        }
        onboardingOperation =
            GsonUtil.fromJsonObject(
                arguments?.getString("onboarding_operation"),
                OnboardingOperation::class.java,
            ) as OnboardingOperation?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHdOnboardingConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The screen view is logged after a 100 ms delay with CATEGORY as both screen category and
        // class, under the name "pickup time".
        logDelayedScreenView(
            100L,
            FirebaseEventScreen.getScreenParams(CATEGORY, "pickup time", null, CATEGORY),
            CATEGORY,
            "pickup time",
        )

        setUpViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // Scoped to requireActivity(), so this fragment shares the instance, and its view state,
        // with the activity and any other fragment that asks the activity's provider for the same
        // class.
        viewModel = ViewModelProvider(requireActivity())[HomeDeliveryConfigurationVM::class.java]
    }

    override fun getLayoutResId(): Int = R.layout.fragment_hd_onboarding_configuration

    override fun bindViewState() {
        // Each emitted state is handled in a fixed order: first the mobile-order switch, then a
        // picker rebuild if values are present, and finally the error dialog.
        viewModel.viewState.observe(this) { state ->
            if (state.isChangeToMobileOrderRequired) changeToMobileOrder()
            state.timePickerValues?.let { values ->
                timePickerActionSheet = TimePickerHDActionSheet(requireActivity(), values)
                setupTimePickerListener()
            }
            if (state.isError) handleErrorState(state)
        }
    }

    override fun onConfirmActionPressed() = goBack()

    /**
     * The loading indicator is hidden only from the view model's completion callback. The
     * "hide_hd" = true result is published under FRAGMENT_RESULT_KEY before goBack is called
     * twice, so a listener registered for that key can receive it.
     */
    private fun changeToMobileOrder() {
        showLoading(true)
        viewModel.changeToMobileOrder(false) { showLoading(false) }
        setFragmentResult(
            FRAGMENT_RESULT_KEY,
            bundleOf("hide_hd" to true),
        )
        goBack()
        goBack()
    }

    private fun setUpViews() {
        // Built once per view with the scheduled conditions text, a title and SIZE_ALIGNMENT as
        // the alignment argument; it is shown from textViewConditions.
        experienceTermsBottomFragment = TermsAndConditionsBottomSheetDialogFragment().apply {
            arguments =
                Bundle().apply {
                    putString(TOP_SHEET_CONTENT_TEXT, this@HomeDeliveryOnboardingConfigurationFragment.getString(R.string.scheduled_conditions))
                    putString(TOP_SHEET_TITLE_TEXT, this@HomeDeliveryOnboardingConfigurationFragment.getString(R.string.offer_details_conditions))
                    putInt(TOP_SHEET_TEXT_ALIGNMENT_ARG, SIZE_ALIGNMENT)
                }
        }

        // The close button starts cancelOrder, then sets ONBOARDING_RESULT and finishes the
        // activity right away instead of waiting for the cancel callback.
        binding.imageViewCloseX.setOnSafeClickListener {
            showLoading(true)
            viewModel.cancelOrder {
                showLoading(false)
            }
            requireActivity().setResult(NavigationCodes.ONBOARDING_RESULT)
            requireActivity().finish()
        }

        // Acts only when the view is not already selected, so repeated taps neither log the
        // warning again nor change the layout. Selecting resets the scheduled button to DEFAULT
        // and hides its start button. When ordering now is impossible, the view stays selected,
        // buttonStartOrderNow stays hidden, the cancel button appears only if scheduling is also
        // impossible, and the CTA appears only when isSpain() is true.
        binding.layoutOrderNow.setOnClickListener { view ->
            if (!view.isSelected) {
                view.isSelected = true
                binding.layoutScheduledOrder.buttonState = OrderLaterButton.OrderLaterButtonState.DEFAULT
                binding.buttonStartScheduledOrder.visibility = View.GONE

                if (!viewModel.canOrderNow()) {
                    binding.steakhouseLayout.visibility = View.VISIBLE
                    binding.buttonCancelOrder.setVisibleIf(!viewModel.canOrderScheduled())
                    binding.layoutSteakHouseCTA.setVisibleIf(BKApplication.isSpain())
                    FirebaseEventLog.sendOrderWarningEvent(ORDER_WARNING__STORE_CLOSED__SLOTS, CATEGORY)
                    return@setOnClickListener
                }
                binding.buttonStartOrderNow.visibility = View.VISIBLE
            }
        }

        // Clears the order-now selection and both start buttons first, so only one mode looks
        // active. With no slots the button shows ERROR and the picker stays closed; otherwise the
        // button becomes HIGHLIGHTED and the picker opens. The scheduled start button appears only
        // after Done is pressed in the picker.
        binding.layoutScheduledOrder.setOnSafeClickListener {
            binding.steakhouseLayout.visibility = View.GONE
            binding.layoutOrderNow.isSelected = false
            binding.buttonStartOrderNow.visibility = View.GONE
            binding.buttonStartScheduledOrder.visibility = View.GONE

            if (!viewModel.canOrderScheduled()) {
                FirebaseEventLog.sendOrderWarningEvent(ORDER_WARNING__STORE_OPEN__NO_SLOTS, CATEGORY)
                binding.layoutScheduledOrder.buttonState = OrderLaterButton.OrderLaterButtonState.ERROR
                return@setOnSafeClickListener
            }
            // timePickerActionSheet is assigned only once a view state carries timePickerValues.
            // Tapping before that does nothing.
            if (!::timePickerActionSheet.isInitialized) return@setOnSafeClickListener
            binding.layoutScheduledOrder.buttonState = OrderLaterButton.OrderLaterButtonState.HIGHLIGHTED
            timePickerActionSheet.show(requireActivity().window)
        }

        // Records the pickup as "now" in the view model before the shared success handling runs.
        binding.buttonStartOrderNow.setOnSafeClickListener {
            FirebaseEventLog.sendOrderPickupEvent(CATEGORY, ORDER_PICK_UP__NOW)
            viewModel.setPickupNow()
            handleSuccessfulOnboarding()
        }

        // Needs no view-model call here because the picker's Done listener has already stored the
        // chosen interval.
        binding.buttonStartScheduledOrder.setOnSafeClickListener {
            FirebaseEventLog.sendOrderPickupEvent(CATEGORY, ORDER_PICK_UP__LATER)
            handleSuccessfulOnboarding()
        }

        binding.buttonRedirectToMobileOrdering.setOnSafeClickListener {
            changeToMobileOrder()
        }

        // Unlike the close button, this finishes the activity without setting a result.
        binding.buttonCancelOrder.setOnSafeClickListener {
            showLoading(true)
            viewModel.cancelOrder {
                showLoading(false)
            }
            requireActivity().finish()
        }

        binding.textViewConditions.setOnSafeClickListener {
            experienceTermsBottomFragment.show(childFragmentManager, EXPERIENCE_TERMS_BOTTOM_SHEET_TAG)
        }

        setupSteakhouseMessage()
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not added twice if the view is recreated.
        setOnBackPressed()
    }

    private fun setupTimePickerListener() {
        // Shows the chosen hours and the start button, and sets HOURS_SELECTED. The time zone
        // comes from the interval, or from BKApplication.getTimezone() when the interval or its
        // zone is null. The interval is converted to that zone before it is passed to the view
        // model.
        timePickerActionSheet.setOnDoneClickListener { day, timeInterval ->
            binding.layoutScheduledOrder.updateHours(timeInterval)
            binding.buttonStartScheduledOrder.visibility = View.VISIBLE
            binding.layoutScheduledOrder.buttonState = OrderLaterButton.OrderLaterButtonState.HOURS_SELECTED

            val timeZone = timeInterval?.timeZone ?: BKApplication.getTimezone()

            timeInterval.changeTimeZone(timeZone)
            viewModel.updateScheduleOrderTimeInterval(timeInterval)
        }
        // Cancelling the picker undoes the HIGHLIGHTED state set when it was opened.
        timePickerActionSheet.setOnCancelClickListener {
            binding.layoutScheduledOrder.buttonState = OrderLaterButton.OrderLaterButtonState.DEFAULT
        }
    }

    private fun setOnBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled, so it replaces the default back handling: back
                // cancels the order and calls goBack instead of simply popping.
                override fun handleOnBackPressed() {
                    showLoading(true)
                    viewModel.cancelOrder {
                        showLoading(false)
                    }
                    goBack()
                }
            },
        )
    }

    private fun setupSteakhouseMessage() {
        // If the font cannot be loaded, both promo words keep the TextView's current font. The
        // title embeds the store schedule as a format argument.
        val font = ResourcesCompat.getFont(requireContext(), R.font.flame_regular)
        font?.let {
            binding.textViewCTASubtitle.changeFontForWord(getString(R.string.dialog_schedule_steakhouse_promo_message_word_1), it)
            binding.textViewCTASubtitle.changeFontForWord(getString(R.string.dialog_schedule_steakhouse_promo_message_word_2), it)
        }
        binding.textViewTitleSteakhouse.text =
            getString(
                R.string.dialog_schedule_steakhouse_error_message,
                viewModel.getStoreSchedule(),
            )
    }

    private fun handleSuccessfulOnboarding() {
        // Both flags default to false when the arguments or the key are missing. The selection
        // offer takes precedence: with both flags true, only performSelectionOfferSuccessAction
        // runs.
        val isSelectionOffer = arguments?.getBoolean(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, false) ?: false
        val isGroupOrder = arguments?.getBoolean(IS_GROUP_ORDER, false) ?: false

        when {
            isSelectionOffer -> performSelectionOfferSuccessAction()
            isGroupOrder -> performGroupOrderSuccessAction()
            else -> performSuccessAction()
        }
    }

    /**
     * Requires offerId to be non-null, because the !! throws otherwise. The result intent carries
     * the offer id and the selection flag, and the offer is requested through the view model
     * before the activity finishes.
     */
    private fun performSelectionOfferSuccessAction() {
        activity?.apply {
            Intent().apply {
                putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
                putExtra(LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER, true)
                setResult(NavigationCodes.ONBOARDING_RESULT, this)
            }
        }
        viewModel.requestAddOffer(offerId!!)
        activity?.finish()
    }

    /**
     * Returns only the group-order flag with ONBOARDING_RESULT and finishes.
     */
    private fun performGroupOrderSuccessAction() {
        activity?.apply {
            Intent().apply {
                putExtra(IS_GROUP_ORDER, true)
                setResult(NavigationCodes.ONBOARDING_RESULT, this)
            }
        }
        activity?.finish()
    }

    /**
     * The branch order matters. A SessionM id wins over a plain offer id, which wins over a
     * regular product, which wins over a repeat order. For example, with offerId and
     * regularProductKeyname both set but no SessionM id, only requestAddOffer runs and the
     * activity finishes without an explicit result from this branch. The two MenuActivity branches
     * return early and leave this activity open, launching through OnboardingActivityForResult.
     */
    private fun performSuccessAction() {
        val productId = onboardingOperation?.productId
        val isCombo = onboardingOperation?.isProductCombo
        val unmatchedProducts = onboardingOperation?.unmatchedProducts

        when {
            offerProductSessionMId != null -> {
                Intent(activity, MenuActivity::class.java).apply {
                    putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
                    putExtra("ARG_MENU_CONTENT_ID", productId)
                    putExtra(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, offerProductSessionMId)
                    putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_OFFER")
                    putExtra("ARG_MENU_CONTENT_IS_COMBO", isCombo)
                    putExtra("ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(R.color.rouge))
                }.let {
                    (requireActivity() as OnboardingActivityForResult).start(it)
                }
                return
            }

            offerId != null -> viewModel.requestAddOffer(offerId!!)

            // productId and isCombo must also be non-null; if either is missing, control falls
            // through to the repeat-order or default branch.
            regularProductKeyname != null && productId != null && isCombo != null -> {
                Intent(activity, MenuActivity::class.java).apply {
                    putExtra("ARG_MENU_CONTENT_ID", productId)
                    putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_ADD")
                    putExtra("ARG_MENU_CONTENT_IS_COMBO", isCombo)
                    putExtra("ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(R.color.rouge))
                }.let {
                    (requireActivity() as OnboardingActivityForResult).start(it)
                }
                return
            }

            // Unmatched products are sent as an empty list when the operation or its list is null,
            // so the receiver always finds the extra.
            repeatOrderTimestamp != null -> {
                activity?.setResult(
                    NavigationCodes.ONBOARDING_RESULT,
                    Intent().putStringArrayListExtra(
                        "order_repeat_unmatched_products",
                        ArrayList(unmatchedProducts.orEmpty()),
                    ),
                )
            }

            else -> activity?.setResult(NavigationCodes.ONBOARDING_RESULT)
        }
        activity?.finish()
    }

    /**
     * The promo dialog appears only when isSpain() is true, and every other case gets the generic
     * error; the debug toast with the same message is requested in both cases.
     */
    private fun handleErrorState(state: HomeDeliveryConfigurationState) {
        if (BKApplication.isSpain()) {
            showSteakhousePromoAlert(state.errorMessage)
        } else {
            showGenericError(state.errorMessage)
        }
        BKApplication.notifyDebugWithToast(state.errorMessage, Toast.LENGTH_SHORT)
    }

    /**
     * Logs the timetable warning before building the dialog. The positive button switches to
     * mobile ordering, and the negative button only dismisses the dialog.
     */
    private fun showSteakhousePromoAlert(errorMessage: String?) {
        FirebaseEventLog.sendOrderWarningEvent(ORDER_WARNING__TIME_TABLE, CATEGORY)
        alertSteakhousePromo =
            AddressRestaurantClosedPromoDialog.newInstance(
                null,
                getString(R.string.dialog_steakhouse_open_hours),
                errorMessage,
                getString(R.string.more_options_cancel_order),
            ).apply {
                setCallback(
                    object : BKTwoOptionsAlertDialog.GenericDialogActions {
                        override fun onDialogPositiveButtonPress() = changeToMobileOrder()

                        override fun onDialogNegativeButtonPress() {
                            alertSteakhousePromo.dismiss()
                        }
                    },
                )
            }
        alertSteakhousePromo.show(childFragmentManager, ERROR_LOAD_ADDRESS_TAG)
    }

    companion object {
        private const val CATEGORY = "home delivery"

        const val EXPERIENCE_TERMS_BOTTOM_SHEET_TAG = "terms_and_conditions_dialog_fragment"
        const val TOP_SHEET_CONTENT_TEXT = "bottom_sheet_content_text"
        const val TOP_SHEET_TITLE_TEXT = "bottom_sheet_title_text"
        const val TOP_SHEET_TEXT_ALIGNMENT_ARG = "bottom_sheet_text_alignment"
        const val SIZE_ALIGNMENT = 4
        const val ERROR_LOAD_ADDRESS_TAG = "ERROR_LOAD_ADDRESS"
        /**
         * These three warning labels and the two pickup labels below are sent as values of
         * analytics events, each together with CATEGORY.
         */
        const val ORDER_WARNING__STORE_CLOSED__SLOTS = "restaurant closed/ slots available"
        const val ORDER_WARNING__STORE_OPEN__NO_SLOTS = "restaurant open / no slots"
        const val ORDER_WARNING__TIME_TABLE = "timetable"
        const val ORDER_PICK_UP__NOW = "now"
        const val ORDER_PICK_UP__LATER = "later"
        const val IS_GROUP_ORDER = "is_group_order"
    }
}
