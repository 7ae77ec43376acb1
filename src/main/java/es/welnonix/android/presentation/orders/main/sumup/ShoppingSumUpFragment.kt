/*
 * Checkout summary screen, logged as a home delivery checkout. It renders each ShoppingSumUpState
 * emitted by ShoppingSumUpVM: prices, add-ons, address, promo, fiscal code, comment, payment
 * method and suggested products. It sends user input from its bottom sheets and dialogs back to
 * the view model. The footer owned by the host OrderMainView starts submission: setFooterAction
 * picks a step from the state's OrderFooterState, checks the schedule is still valid, then sends
 * the order. Online payments open a WebActivity or a custom tab and report back through
 * handleResults, onPayPalCallback or onResume. Once a state carries an orderId, the host activity
 * finishes with a success result code.
 */
package es.welnonix.android.presentation.orders.main.sumup

import android.animation.AnimatorInflater
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.utils.IntentHelper
import com.belrabex.mo.utils.changeFontForWord
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.content.ClientSideContent
import es.welnonix.android.databinding.FragmentShoppingSumUpBinding
import es.welnonix.android.domain.model.belrabex.PaymentMethod
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.TaxInfo
import es.welnonix.android.domain.model.homeria.AddOn
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.domain.model.homeria.changeTimeZone
import es.welnonix.android.domain.model.homeria.timeZone
import es.welnonix.android.presentation.common.alert_dialog.customDialogs.AddressRestaurantClosedPromoDialog
import es.welnonix.android.presentation.common.alert_dialog.customDialogs.PaymentConditionsDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.promo.PromoProductBottomSheet
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.promo.PromoProductBottomSheetCallback
import es.welnonix.android.presentation.common.bottom_sheet.input_text.InputTextActions
import es.welnonix.android.presentation.common.bottom_sheet.input_text.InputTextBottomFragment
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.main.OrderMainView
import es.welnonix.android.presentation.orders.main.complete_menu.CompleteMenuProductAdapter
import es.welnonix.android.presentation.orders.main.select_card.SelectCardBottomFragment
import es.welnonix.android.presentation.orders.main.sumup.nif.FiscalCodeInputBottomSheet
import es.welnonix.android.presentation.orders.main.sumup.payment.OrderPaymentSelectionBottomFragment
import es.welnonix.android.presentation.orders.main.sumup.taxesTooltip.TaxesTooltipBottomSheet
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.presentation.web.WebViewType
import es.welnonix.android.presentation.wheelPicker.TimePickerHDActionSheet
import es.welnonix.android.util.CustomTabsHelper
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.setMargin
import java.math.BigDecimal

/**
 * Each interface implemented here is a callback set that child sheets, dialogs or adapters use to
 * reach this fragment. AddonAdapter and CompleteMenuProductAdapter receive `this` directly, so
 * their clicks land in onAddonHelp and onAddSuggestedProduct.
 */
class ShoppingSumUpFragment :
    AbstractFragmentView<ShoppingSumUpVM>(),
    InputTextActions,
    PromoProductBottomSheetCallback,
    BKTwoOptionsAlertDialog.GenericDialogActions,
    CompleteMenuProductAdapter.OnAddCompletionProductListener,
    OrderPaymentSelectionBottomFragment.SelectPaymentActions,
    AddonAdapter.AddonClickListener,
    SelectCardBottomFragment.SelectCardActions,
    PayPalResultCallback {

    /**
     * Backing field for the view binding, assigned in onCreateView; reading binding while this is
     * null throws a NullPointerException through the `!!`.
     */
    private var _binding: FragmentShoppingSumUpBinding? = null
    private val binding get() = _binding!!

    // <editor-fold desc="Common">
    private var customTabsOpened = false
    /**
     * Assigned in onViewCreated by casting the host activity, so the activity must implement
     * OrderMainView or the cast throws; any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mainView: OrderMainView
    /**
     * Stays null when initAddOnsAdapter finds no context; setViewForState uses a safe call, so
     * add-ons are simply not rendered in that case.
     */
    private var addonAdapter: AddonAdapter? = null
    /**
     * Created per SELECT_CARD footer tap for non-universal payments and kept so onAddCardPressed
     * can dismiss the sheet before the save-card flow starts.
     */
    private var selectCardBottomFragment: SelectCardBottomFragment? = null
    /**
     * Rebuilt on every state emission by initPaymentMethodsBottomSheet; null until the first
     * state, so tapping the payment row earlier does nothing.
     */
    private var bottomSheetSelectPaymentMethod: OrderPaymentSelectionBottomFragment? = null
    /**
     * Created once with the fragment and reused for every tap on the help icon.
     */
    private val paymentConditionsAlertDialog = PaymentConditionsDialog.newInstance()
    /**
     * Assigned in promoMerchandising before it is shown; its own confirm callback reads this field
     * at click time to dismiss it.
     */
    internal lateinit var merchandisingAlertDialog: BKOneOptionAlertDialog
    /**
     * Assigned only when a state carries timePickerValues; changeOrderSchedule needs such a state
     * to have arrived first, or the lateinit read throws.
     */
    private lateinit var timePickerActionSheet: TimePickerHDActionSheet
    /**
     * Shown with the tag BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE, which is how onInputAddingFinished
     * sends its text to setPromoCode.
     */
    private val bottomSheetPromoCode = InputTextBottomFragment.newInstance(
        R.string.order_set_promo_code_title,
        R.string.order_set_promo_code_hint,
        true
    )
    /**
     * Shown with the tag BOTTOM_SHEET_SUMUP_INPUT_FISCAL_CODE; onInputAddingFinished matches that
     * tag to send the value to setFiscalCode.
     */
    private val bottomSheetInputFiscalCode = FiscalCodeInputBottomSheet()
    /**
     * Input is limited to MAX_COMMENTS_LENGTH (250). Its tag matches neither case in
     * onInputAddingFinished, so its text falls through to setComment.
     */
    private val bottomSheetInputComment = InputTextBottomFragment.newInstance(
        R.string.form_confirmation_comment_button_text,
        R.string.form_comment_fragment_hint,
        InputTextBottomFragment.Options(MAX_COMMENTS_LENGTH)
    )
    /**
     * Created in onViewCreated; the state observer pushes suggested products into it on every
     * emission.
     */
    private lateinit var completeMenuAdapter: CompleteMenuProductAdapter
    // </editor-fold>

    // <editor-fold desc="Life-Cycle">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        _binding = FragmentShoppingSumUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this fragment's lifecycle. While the
        // fragment is active, system back clears the screen data in the view model before
        // navigating back.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.removeDataOnExitScreen()
                    goBack()
                }
            })
    }

    /**
     * Logs the screen view, wires all row click listeners, sets up both lists and checks whether
     * the current schedule is still valid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pickup-time parameter is "later" for a scheduled order and "now" otherwise.
        logScreenView(
            FirebaseEventScreen.getScreenParams(
                screenClass = "home delivery",
                screenLevel1 = "checkout",
                screenLevel2 = "payment",
                orderType = "home delivery",
                orderPickupTime = if (viewModel.isScheduledOrder())
                    "later"
                else
                    "now",
                orderGeolocalized = false
            ),
            "home delivery",
            "checkout",
            "payment"
        )

        // Must run before anything below uses mainView, including the footer and toolbar calls.
        mainView = activity as OrderMainView

        // The payment row gets the lift_up state-list animator and is marked selected, so that
        // animator's selected state applies.
        binding.itemPaymentMethodRootView.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.lift_up)

        binding.itemPaymentMethodRootView.isSelected = true
        binding.imageViewHelp.setOnClickListener {
            paymentConditionsAlertDialog.show(
                childFragmentManager,
                "ALERT_DIALOG_SUMUP_PAYMENT_CONDITIONS"
            )
        }
        // </editor-fold>

        // <editor-fold desc="Promo">
        binding.textPromoCode.setOnClickListener {
            // Initial listener only opens the promo input; setPromoTextStyle replaces it on every
            // state with one that depends on state.hasPromo.
            promoAction(false)
        }
        // </editor-fold>

        // <editor-fold desc="Fiscal Code">
        if (Constants.BUILD_LOCALE == "SPAIN") binding.textFiscalCode.visibility = View.GONE
        // The fiscal code row is hidden for the SPAIN build locale, but it can still be reached
        // from the footer's REQUIRE_FISCAL_CODE step.
        binding.textFiscalCode.setOnClickListener {
            // The isVisible check keeps a second tap from showing the same DialogFragment instance
            // again while it is open.
            if (!bottomSheetInputFiscalCode.isVisible)
                bottomSheetInputFiscalCode.show(
                    childFragmentManager,
                    "BOTTOM_SHEET_SUMUP_INPUT_FISCAL_CODE"
                )
        }
        // </editor-fold>

        // <editor-fold desc="Comment">
        binding.textComment.setOnClickListener {
            // Same guard as the fiscal code sheet, so repeated taps do not show the single comment
            // sheet twice.
            if (!bottomSheetInputComment.isVisible)
                bottomSheetInputComment.show(childFragmentManager, "BOTTOM_SHEET_SUMUP_INPUT_COMMENT")
        }
        // </editor-fold>

        // <editor-fold desc="Payment">
        binding.itemPaymentMethodRootView.setOnSafeClickListener {
            // Safe-click listener; does nothing until the first state has built the payment sheet.
            bottomSheetSelectPaymentMethod?.show(
                childFragmentManager,
                "BOTTOM_SHEET_SUMUP_PEYMENT_METHODS"
            )
        }
        // </editor-fold>

        binding.btnActivateNotification.setOnClickListener {
            // Logs the action, then opens the system notification settings. On return, onResume
            // calls verifyNotificationStatus, which hides the reminder if notifications are now
            // enabled.
            FirebaseEventLog.sendNotificationActionEvent(
                warningType = "activate notifications - checkout",
                warningAction = "activate notifications"
            )
            startActivity(IntentHelper.getNotificationsSettingsIntent())
        }
        mainView.updateToolbarBackButton(R.drawable.ic_arrow_back)

        initAddOnsAdapter()

        with(binding) {
            // The order-now information is shown only for orders that are not scheduled. The same
            // check is repeated whenever the schedule changes.
            textViewOrderInformation.setVisibleIf(!viewModel.isScheduledOrder())
            // getFont can return null; in that case the word is left in the default font.
            ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { textViewOrderInformation.changeFontForWord(getString(R.string.shopping_sumup_order_now_information_word_1), it)
            }
            textViewHourContent.text = viewModel.getHourContent()
        }

        // With no argument, the alert state is read from the view model, so an invalid schedule
        // shows its dialog as soon as the screen opens.
        checkToShowScheduleAlerts()

        // Horizontal list of suggested products; the adapter calls onAddSuggestedProduct when one
        // is added.
        completeMenuAdapter = CompleteMenuProductAdapter(this)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvProductsSuggestion.apply {
            layoutManager = manager
            adapter = completeMenuAdapter
        }
    }

    override fun onDestroyView() {
        // Clears the view model's screen data whenever the view is torn down, in addition to the
        // back-press path.
        viewModel.removeDataOnExitScreen()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from payment pages, the custom tab and
        // notification settings, so the state is refreshed each time.
        viewModel.getUpdatedState()
        viewModel.requestFacebookLogging()
        viewModel.regenerateSuggestedProducts()

        // Set only when a custom tab was launched. Returning here is reported as a successful
        // secure payment, and the footer is disabled while it is processed. If onPayPalCallback
        // ran first it has already cleared the flag, so the outcome is reported only once.
        if (customTabsOpened) {
            customTabsOpened = false
            viewModel.sendSecure3DResponse(isSuccessful = true, isLoading = true)
            mainView.setIsFooterEnabled(false)
        }

        // Re-reads the system notification setting each resume, since the user may have changed it
        // in settings.
        verifyNotificationStatus()
    }

    // <editor-fold desc="Base View Implementation">
    override fun getLayoutResId(): Int {
        return R.layout.fragment_shopping_sum_up
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this)[ShoppingSumUpVM::class.java]
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            if (state.isError && state.orderId == null) {
                mainView.setIsFooterEnabled(true)
                handleErrorState(state)
            }
            else if (state != null) {
                setViewForState(state)
                // Rebuilt each time so the cash option's disabled flag follows the current total.
                initPaymentMethodsBottomSheet(state.paymentMethods)
                mainView.updateFooter(state.actionButtonState)
                // The footer action captures this emission's actionButtonState; every new emission
                // replaces it.
                mainView.setFooterAction { setFooterAction(state.actionButtonState) }
                // Set before the minimum-order block because both updateMinimumOrderStatus and
                // updateMainScrollViewHeight read this layout's visibility.
                binding.layoutTaxesSavingStatus.setVisibleIf(state.taxSavingStatus.isNotEmpty())
                // Minimum-order info is not applied while a new-card order is being processed, so
                // the footer keeps its current values.
                if (state.minimumOrderInfo != null && !state.newCardOrderIsBeingProcessed) {
                    state.minimumOrderInfo?.let { info ->
                        if (!info.isMinimum) updateMainScrollViewHeight()

                        // The host footer gets the minimum-order figures; the remaining value and
                        // charges come straight from the state.
                        mainView.updateMinimumOrderStatus(
                            isMinimumOrder = info.isMinimum,
                            remainingValue = info.remainingValue,
                            minimumValue = info.minimumValue,
                            appliedDeliveryCharge = info.appliedDeliveryCharge,
                            highestDeliveryCharge = info.highestDeliveryCharge,
                            isLayoutTaxesSavingStatusVisible = binding.layoutTaxesSavingStatus.isVisible
                        )
                        mainView.updateFooterValue(
                            productsTotal = info.productsTotal,
                            finalTotal = info.finalTotal
                        )
                    }
                }

                if (state.newCardOrderIsBeingProcessed) mainView.setIsFooterEnabled(false)

                // A timeout shows a retry dialog whose confirm calls retryCheckOrderPay. The flag
                // is reset on the state object so a later delivery of the same object does not
                // show the dialog again.
                if (state.isTimeoutError) {
                    showGenericError(getString(R.string.error_message_internet_missing), object : BKAlertDialogActions {
                        override fun onConfirmActionPressed() {
                            super.onConfirmActionPressed()
                            alertGenericError.dismiss()
                            viewModel.retryCheckOrderPay()
                        }
                    })
                    state.isTimeoutError = false
                }
                setPromoTextStyle(state)
                // RegularPaymentUrl opens the in-app WebActivity, whose result comes back to
                // handleResults. SecurePaymentUrl opens a custom tab, tracked by customTabsOpened.
                // The view model is told right after either launch.
                state.securePaymentContent?.run {
                    when (this) {
                        is PaymentUrlContent.RegularPaymentUrl -> launchWebView(this.url)
                        is PaymentUrlContent.SecurePaymentUrl -> launchChromeCustomTabsForPaypal(this.url)
                    }
                    viewModel.launchedOnlinePayment()
                }

                // A placed order disables the footer and ends the activity. orderId is cleared on
                // the state so the same state cannot finalize the order twice.
                state.orderId?.let {
                    mainView.setIsFooterEnabled(false)
                    showOrderDialog(it)
                    state.orderId = null
                }

                // The building number is added only when it is non-empty. For example, city
                // "Town", postcode "12345", street "Main St", number "7" and building "3B" give
                // "Town\n12345 - Main St 7, 3B"; with no building number the ", 3B" part is left
                // out.
                state.deliveryAddress?.run {
                    binding.textViewAddressContent.text = if (buildingNumber.isEmpty())
                        city + "\n" + postcode + " - " + streetName + " " + number
                    else {
                        city + "\n" + postcode + " - " + streetName + " " + number + ", " + buildingNumber
                    }
                }
                // A new picker is built whenever the state carries values, and the done listener
                // must be attached again to each new instance.
                state.timePickerValues?.let { timePickerValues ->
                    timePickerActionSheet = TimePickerHDActionSheet(requireActivity(), timePickerValues)
                    setupTimePickerListener()
                }
                val isNotificationEnabled = state.isNotificationEnabled
                binding.containerNotificationsReminder.setVisibleIf(!isNotificationEnabled)
                // The warning event is sent at most once per state object; the flag on the state
                // records that it was sent.
                if (!isNotificationEnabled && !state.isNotificationWarningEventSent) {
                    state.isNotificationWarningEventSent = true
                    FirebaseEventLog.sendNotificationWarningEvent("activate notifications - checkout")
                }

                setOfferDiscountStatus(state.offerCodeText)
                // The suggestion list and its title are hidden together when there are no
                // suggested products.
                val suggestedProductsMap = state.suggestedProductsMap
                binding.rvProductsSuggestion.setVisibleIf(suggestedProductsMap.isNotEmpty())
                binding.tvProductSuggestion.setVisibleIf(suggestedProductsMap.isNotEmpty())
                completeMenuAdapter.setProductsMap(suggestedProductsMap)
                binding.textViewTaxesSavingStatus.text = state.taxSavingStatus
                binding.textViewAddMoreToSaveMoney.text = state.addMoreToSaveMoneyStatus
                binding.layoutAddMoreToSaveMoneyStatus.setVisibleIf(state.addMoreToSaveMoneyStatus.isNotEmpty())
            }
            // Runs for every emission, error or not, so the loading dialog always follows
            // state.isLoading.
            showLoading(state.isLoading)
        }
    }

    /**
     * The default argument is read from the view model at call time. Each of the four invalid
     * states opens its own dialog; VALID and any other value do nothing.
     */
    private fun checkToShowScheduleAlerts(alertState: OrderValidityState = viewModel.getAlertState()){
        when(alertState){
            OrderValidityState.INVALID -> showInvalidOrderDialog()
            OrderValidityState.INVALID_SLOT_ORDER_NOW_OR_RESCHEDULE -> showRescheduleDialog()
            OrderValidityState.INVALID_SLOT_ORDER_NOW -> showOrderNowOnlyDialog()
            OrderValidityState.INVALID_SLOT_SCHEDULE_LATER -> showScheduleLaterOnlyDialog()
            else -> {}
        }
    }
    private fun setupTimePickerListener() {
        // The chosen value's own time zone is used, or the application time zone when there is
        // none. The new interval is then stored and the hour label and order-now information are
        // refreshed.
        timePickerActionSheet.setOnDoneClickListener { day, value ->

            val timeZone = value?.timeZone ?: BKApplication.getTimezone()

            value.changeTimeZone(timeZone)
            viewModel.updateScheduleOrderTimeInterval(value)
            binding.textViewOrderInformation.setVisibleIf(!viewModel.isScheduledOrder())
            binding.textViewHourContent.text = viewModel.getHourContent()
        }
    }

    /**
     * The time-slot price error refreshes the state and shows a dedicated dialog. Any other error
     * shows the generic error with the state's message, which may be null.
     */
    private fun handleErrorState(state: ShoppingSumUpState?) {
        if (state?.key ==
            "order-price-timeslot-error"
        ){
            viewModel.getUpdatedState()

            val genericErrorMsg = BKApplication.getStringResource(R.string.error_message_time_slot_order_body)
            val dialog = BKOneOptionAlertDialog.newGenericErrorInstance(
                genericErrorMsg, R.string.error_message_time_slot_order_title,
                R.string.ok
            )
            dialog.setCallback(object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    dialog.dismiss()
                }
            })
            dialog.show(childFragmentManager, "ERROR_INVALID_CHARGE")
        } else {
            showGenericError(state?.errorMessage)
        }
    }

    override fun showLoading(visible: Boolean) {
        // Pending transactions are run first so that isAdded reflects a show or dismiss still
        // queued from an earlier call; otherwise the same dialog could be added twice.
        childFragmentManager.executePendingTransactions()
        if (loadingDialog.isAdded) {
            if (!visible) loadingDialog.dismiss()
        } else {
            if (visible) loadingDialog.show(childFragmentManager, "generic_loading")
        }
    }
    // </editor-fold>

    // <editor-fold desc="Internal Functions">
    private fun showSaveNewCardPopup(hasCurrentOrder: Boolean) {
        // With an ongoing order, the user must confirm that popup first; only its positive button
        // leads on to the save-card popup.
        when(hasCurrentOrder){
            true -> showOngoingOrderPopup { showSaveCardPopup() }
            else -> showSaveCardPopup()
        }
    }

    /**
     * Either button sends the online order; the user's answer is passed as the argument.
     */
    private fun showSaveCardPopup(){
        val dialog = BKTwoOptionsAlertDialog.newSaveCardInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                viewModel.sendOnlineOrder(true)
                dialog.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                viewModel.sendOnlineOrder(false)
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, TAG_SAVE_NEW_CARD)
    }

    /**
     * The positive button runs the given action. The negative button re-enables the footer,
     * because every caller disables it before this popup can appear.
     */
    internal fun showOngoingOrderPopup(action: () -> Unit){
        val dialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                dialog.dismiss()
                action()
            }

            override fun onDialogNegativeButtonPress() {
                dialog.dismiss()
                mainView.setIsFooterEnabled(true)
            }
        })
        dialog.show(childFragmentManager, "double_order_dialog_new_card")

    }

    /**
     * A null value hides the discount row; any text shows it with the discount label. The cerulean
     * colours are applied in both cases.
     */
    private fun setOfferDiscountStatus(value: String?) {
        binding.layoutOfferDiscount.run {
            value?.let { text ->
                root.visibility = View.VISIBLE
                textViewAddOnName.text =
                    getString(R.string.offers_sumup_discount_text)
                textViewAddOnPrice.text = text
            } ?: run {
                root.visibility = View.GONE
            }
            textViewAddOnName.setTextColor(BKApplication.getColorResourceCompat(R.color.cerulean))
            textViewAddOnPrice.setTextColor(BKApplication.getColorResourceCompat(R.color.cerulean))
        }
    }

    /**
     * Callback for two-option dialogs that use this fragment as their listener; the positive
     * button removes the active promotion.
     */
    override fun onDialogPositiveButtonPress() {
        viewModel.removeActivePromotion()
    }

    /**
     * Required by PromoProductBottomSheetCallback; removing a product does nothing on this screen.
     */
    override fun removeProduct() = Unit

    /**
     * Receives the product chosen in the multi-code promo sheet opened by promoMultiCode.
     */
    override fun productSelected(product: Product) {
        viewModel.setPromoProduct(product)
    }

    /**
     * Logs the event, returns the product to the previous screen as a fragment result under
     * FRAGMENT_RESULT_KEY, and goes back.
     */
    override fun onAddSuggestedProduct(product: Product) {
        FirebaseEventLog.sendAddRecommendedProductCheckoutEvent(
            "home delivery",
            product.name
        )

        val resultBundle = Bundle()
        resultBundle.putParcelable("ARG_SUGGESTED_PRODUCT", product)
        setFragmentResult(FRAGMENT_RESULT_KEY, resultBundle)
        goBack()
    }
    // </editor-fold>

    // <editor-fold desc="Internal Communication">

    override fun onAddonHelp(addOn: AddOn) {
        // The tooltip is built from this add-on by getTaxesTooltipList, which needs the add-on to
        // be a GeneralCharge.
        TaxesTooltipBottomSheet.newInstance(getTaxesTooltipList(addOn))
            .show(childFragmentManager, "BOTTOM_SHEET_SUMUP_TAXES_TOOLTIP")
    }

    /**
     * Shows no dialog. It finalizes the order in the view model and ends the activity with
     * ORDER_SCHEDULED_HD_SUCCESS for scheduled orders, or ORDER_HD_SUCCESS otherwise.
     */
    private fun showOrderDialog(orderId: String) {
        BKApplication.notifyDebugWithShortToast("THE ORDER IS A SUCCESS")
        viewModel.finalizeOrder(orderId)
        
        if (viewModel.isScheduledOrder()) {
            activity?.setResult(NavigationCodes.ORDER_SCHEDULED_HD_SUCCESS)
        } else {
            activity?.setResult(NavigationCodes.ORDER_HD_SUCCESS)
        }
        activity?.finish()
    }

    /**
     * Registered as a field initializer so the registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleResults(result)
        }

    /**
     * Opens the payment page in WebActivity; its result code is handled by handleResults.
     */
    private fun launchWebView(secureUrl: String) {
        resultLauncher.launch(
            WebActivity.newInstance(
                requireContext(),
                R.string.empty,
                secureUrl,
                WebViewType.WEBVIEW_PAYMENT,
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL,
                BKApplication.getStringResource(R.string.webview_header_payment_notice)
            )
        )
    }

    /**
     * The custom tab opens only when a supporting browser package is found. The flag is set before
     * launch so onResume can report the outcome when the user comes back. Otherwise an error is
     * shown and the flag stays false.
     */
    private fun launchChromeCustomTabsForPaypal(secureUrl: String) {
        val tabIntent = CustomTabsIntent.Builder().build()
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        if (packageName != null) {
            customTabsOpened = true
            tabIntent.intent.setPackage(packageName)
            tabIntent.launchUrl(requireContext(), Uri.parse(secureUrl))
        } else {
            showGenericError(
                BKApplication.getStringResource(R.string.error_paypal_payment_unavailable)
            )
        }
    }

    override fun onPayPalCallback(result: Boolean) {
        // Reports the result delivered by PayPalResultCallback and clears the flag so onResume
        // does not report it again.
        viewModel.sendSecure3DResponse(isSuccessful = result, isLoading = true)
        customTabsOpened = false
    }

    private fun handleResults(result: ActivityResult) {
        // Success reports a successful secure payment. Failure passes the error string from the
        // result extras, which may be null, and does not request loading. Any other code, such as
        // a cancelled activity, is reported as the user aborting the new-card payment.
        when (result.resultCode) {
            NavigationCodes.SECURE_WEB_PAY_RESULT_SUCCESS -> {
                viewModel.sendSecure3DResponse(isSuccessful = true, isLoading = true)
                mainView.setIsFooterEnabled(false)
            }

            NavigationCodes.SECURE_WEB_PAY_RESULT_FAIL -> {
                val body = result.data?.extras?.getString("paycomet error code key")
                viewModel.sendSecure3DResponse(false, false, body)
                mainView.setIsFooterEnabled(false)
            }

            else -> {
                viewModel.notifyUserAbortedFromNewCardWebPayment()
            }
        }
    }

    override fun onCardSelected(cardId: Int, cardNumber: String?) {
        // Loading is shown and the footer disabled before the direct order is sent with the saved
        // card.
        showLoading(true)
        mainView.setIsFooterEnabled(false)
        viewModel.sendDirectOrder(cardId, cardNumber)
    }

    override fun onAddCardPressed(hasCurrentOrder: Boolean) {
        // The footer is disabled before either branch; only the negative button of the
        // ongoing-order popup turns it back on.
        mainView.setIsFooterEnabled(false)
        selectCardBottomFragment?.dismiss()
        // Universal payment in Portugal skips the save-card prompt
        if (BKApplication.isPortugal() && viewModel.isUniversalPayment()) viewModel.sendOnlineOrder(null) else showSaveNewCardPopup(hasCurrentOrder)
    }

    // </editor-fold>

    // <editor-fold desc="External Communication">
    override fun onInputAddingFinished(value: String, sourceFragmentTag: String?) {
        // Input is routed by the tag of the sheet that produced it; any other tag, including the
        // comment sheet's, is stored as the comment. A promo code also shows loading until a later
        // state hides it.
        if (sourceFragmentTag == "BOTTOM_SHEET_SUMUP_INPUT_FISCAL_CODE") {
            viewModel.setFiscalCode(value)
        } else if (sourceFragmentTag == "BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE") {
            viewModel.setPromoCode(value, PromoAction())
            showLoading(true)
        } else {
            viewModel.setComment(value)
        }
    }

    override fun onPaymentMethodSelected(paymentId: Int, paymentName: String?) {
        // Ticket-restaurant payments open a second sheet of options. An ID_EDENRED selection is
        // stored as ID_ONLINE, and any other id is stored as it is.
        if (viewModel.isTicketRestaurantPayment(paymentId)) {
            showTicketRestaurantPaymentMethods(paymentId, paymentName)
        } else {
            if (paymentId == PaymentMethod.ID_EDENRED) {
                viewModel.selectPaymentMethod(PaymentMethod.ID_ONLINE)
            } else {
                viewModel.selectPaymentMethod(paymentId)
            }
        }
    }
// </editor-fold>

    // <editor-fold desc="Inner Classes">
    inner class PromoAction : PromoActionCallback {
        /**
         * Stores the product in the view model, then opens MenuActivity for it with the
         * promo-action flag, its combo flag and the rouge colour.
         */
        override fun promoFreeProduct(product: Product) {
            viewModel.setCurrentProduct(product)
            val intent = Intent(activity, MenuActivity::class.java)
            intent.run {
                putExtra("ARG_MENU_CONTENT_ID", product.id)
                putExtra(
                    "ARG_MENU_CONTENT_IS_ACTION",
                    "ARG_MENU_CONTENT_ACTION_PROMO"
                )
                putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
                putExtra(
                    "ARG_MENU_CONTENT_COLOR",
                    BKApplication.getColorString(R.color.rouge)
                )
            }
            startActivity(intent)
        }

        override fun promoMerchandising(promoName: String) {
            // Confirming dismisses the dialog, clears the view model error and hides the loading
            // started when the promo code was entered.
            merchandisingAlertDialog = BKOneOptionAlertDialog.newInstance(
                0, R.string.more_options_title,
                promoName, android.R.string.ok, false
            ).apply {
                setCallback(object : BKAlertDialogActions {
                    override fun onConfirmActionPressed() {
                        merchandisingAlertDialog.dismiss()
                        viewModel.clearError()
                        showLoading(false)
                    }
                })
            }
            merchandisingAlertDialog.show(childFragmentManager, "TAG_DIALOG_ALERT_MERCH_PROMO_CODE")
        }

        override fun promoMultiCode(products: List<Product>) {
            // The chosen product comes back through productSelected.
            val productsArray = ArrayList<Product>(products)
            PromoProductBottomSheet.newInstance(
                productsArray,
                BKApplication.getStringResource(R.string.order_set_promo_code_title)
            ).show(childFragmentManager, "TAG")
        }

    }
    // </editor-fold>

    // <editor-fold desc="Internal Set-up">
    private fun promoAction(hasActivePromotion: Boolean) {
        // With an active promotion a tap removes it; otherwise it opens the promo input, unless
        // the sheet is already visible.
        if (hasActivePromotion) {
            viewModel.removeActivePromotion()
        } else {
            if (!bottomSheetPromoCode.isVisible)
                bottomSheetPromoCode.show(
                    childFragmentManager,
                    "BOTTOM_SHEET_SUMUP_INPUT_PROMO_CODE"
                )
        }
    }

    /**
     * Copies the state's display texts into the rows. The fiscal code and comment rows also get
     * their trailing action icon from the state.
     */
    private fun setViewForState(state: ShoppingSumUpState) {
        binding.run {
            textProductsAmount.text = state.productsNumberText
            textProductsPrice.text = state.totalPriceBeforeTaxes
            addonAdapter?.addOns = state.addOns
            textTotalPrice.text = state.totalPriceAfterTaxes
            textPaymentMethod.text = state.selectedPaymentName
            textFiscalCode.text = state.fiscalCodeText
            textFiscalCode.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                state.fiscalCodeActionIconId,
                0
            )
            textComment.text = state.commentsText
            textComment.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                state.commentsActionIconId,
                0
            )
        }
    }

    private fun setPromoTextStyle(state: ShoppingSumUpState) {
        // An active promo shows its code in green with a delete icon and hides the loading started
        // by setPromoCode. Otherwise the row shows the title with an add icon.
        if (state.hasPromo) {
            binding.textPromoCode.setText(state.promoCodeText)
            binding.textPromoCode.setTextColor(BKApplication.getColorResourceCompat(R.color.murky_green))
            binding.textPromoCode.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                BKApplication.getDrawableResourceCompat(R.drawable.ic_delete_active), null
            )
            showLoading(false)
        } else {
            binding.textPromoCode.setText(BKApplication.getStringResource(R.string.order_set_promo_code_title))
            binding.textPromoCode.setTextColor(BKApplication.getColorResourceCompat(R.color.greyish_brown))
            binding.textPromoCode.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                BKApplication.getDrawableResourceCompat(R.drawable.ico_add), null
            )
        }
        // Replaced on every state so a tap removes the promotion when one is active and opens the
        // input otherwise.
        binding.textPromoCode.setOnClickListener {
            promoAction(state.hasPromo)
        }
    }

    private fun initAddOnsAdapter() {
        // The adapter is created only when a context is available; it calls onAddonHelp on this
        // fragment.
        context?.let {
            addonAdapter = AddonAdapter(it, this)
            binding.recyclerAddOns.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerAddOns.adapter = addonAdapter
        }
    }

    internal fun setFooterAction(orderFooterState: OrderFooterState) {
        // REQUIRE_PAYMENT_METHOD and REQUIRE_FISCAL_CODE open their sheets. SELECT_CARD first
        // checks the order is valid, then sends a universal payment straight away or opens the
        // card sheet. Every other state checks validity, then asks the view model whether the
        // ongoing-order popup must be confirmed before sendOnlineOrder.
        when (orderFooterState) {
            OrderFooterState.REQUIRE_PAYMENT_METHOD -> {
                bottomSheetSelectPaymentMethod?.show(
                    childFragmentManager,
                    "BOTTOM_SHEET_SUMUP_PEYMENT_METHODS"
                )
            }
            OrderFooterState.REQUIRE_FISCAL_CODE ->
                bottomSheetInputFiscalCode.show(
                    childFragmentManager,
                    "BOTTOM_SHEET_SUMUP_INPUT_FISCAL_CODE"
                )
            OrderFooterState.SELECT_CARD -> {
                checkIfOrderIsValid {
                    if (viewModel.isUniversalPayment()){
                        mainView.setIsFooterEnabled(false)
                        viewModel.sendOnlineOrder(null)
                    } else {
                        selectCardBottomFragment = SelectCardBottomFragment.newInstance(viewModel.isUniversalPayment())
                        selectCardBottomFragment?.show(childFragmentManager, "TAG")
                    }
                }
            }
            else -> checkIfOrderIsValid {
                viewModel.shouldShowPayPalOngoingOrderPopup().observeOnce(viewLifecycleOwner) { shouldShowPopup ->
                    if (shouldShowPopup) showOngoingOrderPopup { sendOnlineOrder() }
                    else sendOnlineOrder()
                }
            }
        }
    }

    private fun checkIfOrderIsValid(completionBlock: () -> Unit){
        // Loading is shown until the one-shot validity answer arrives. VALID runs the block; any
        // other state opens the matching schedule dialog instead.
        showLoading(true)
        viewModel.checkIfOrderIsValid().observeOnce(viewLifecycleOwner) {orderValidity ->
            showLoading(false)
            when (orderValidity) {
                OrderValidityState.VALID -> completionBlock()
                else -> checkToShowScheduleAlerts(orderValidity)
            }
        }
    }

    /**
     * Disables the footer and shows loading, then sends a direct order with no card id and no card
     * number.
     */
    internal fun sendOnlineOrder(){
        mainView.setIsFooterEnabled(false)
        showLoading(true)
        viewModel.sendDirectOrder(null, null)
    }

    private fun showTicketRestaurantPaymentMethods(paymentId: Int, paymentName: String?) {
        // The options list depends on whether the order allows online payment only. This sheet
        // uses its own callback instead of the fragment's, so picking ID_TICKET_RESTAURANT shows
        // an information popup rather than selecting it.
        val options = if (viewModel.isOrderOnlineOnlyPayment()) {
            ClientSideContent.getOnlineTicketPayments(paymentId, paymentName.orEmpty())
        } else {
            ClientSideContent.getTicketPayments(paymentId, paymentName.orEmpty())
        }
        val fragment = OrderPaymentSelectionBottomFragment.newInstance(options)
        fragment.parentCallback = object : OrderPaymentSelectionBottomFragment.SelectPaymentActions {
            override fun onPaymentMethodSelected(paymentId: Int, paymentName: String?) {
                if (paymentId == PaymentMethod.ID_TICKET_RESTAURANT) {
                    showTicketRestauranPopup()
                } else {
                    viewModel.selectPaymentMethod(paymentId)
                }
            }
        }
        fragment.show(childFragmentManager, "TAG_CLIENT_SIDE_PAYMENT")
    }

    private fun showTicketRestauranPopup() {
        val dialog = BKOneOptionAlertDialog.newInstance(
            0,
            R.string.ticket_restaurant_order_popup_title,
            R.string.ticket_restaurant_order_popup_subtitle,
            R.string.accept,
            true
        )
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // Dismisses only while the dialog is still added to a fragment manager.
                if (dialog.isAdded) dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, TAG_CASH_POPUP)
    }

    private fun initPaymentMethodsBottomSheet(paymentMethods: List<PaymentMethod>) {
        // Only the first cash entry is changed: it is disabled when isTotalMaxForCash is true. The
        // flag is set on the PaymentMethod object from the state's list.
        val cashPaymentMethod = paymentMethods.filter { it.id == PaymentMethod.ID_CASH }
        if (cashPaymentMethod.isNotEmpty()) {
            cashPaymentMethod[0].isDisabled = viewModel.isTotalMaxForCash()
        }
        bottomSheetSelectPaymentMethod =
            OrderPaymentSelectionBottomFragment.newInstance(paymentMethods)
    }

    private fun updateMainScrollViewHeight() {
        // The bottom margin comes from the extra dimension when the taxes status is visible, or
        // the plain one otherwise; with no context it is 0. The view then scrolls towards its
        // bottom.
        val height = if (binding.layoutTaxesSavingStatus.isVisible) {
            context?.resources?.getDimensionPixelSize(R.dimen.shopping_sum_minimum_shipment_extra) ?: 0
        } else {
            context?.resources?.getDimensionPixelSize(R.dimen.shopping_sum_minimum_shipment) ?: 0
        }
        binding.nestedScrollView.setMargin(0, 0, 0, height)
        binding.nestedScrollView.scrollBarSize = 2
        binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.height)
    }

    private fun showRescheduleDialog() {
        // Positive opens the time picker to reschedule; negative switches to ordering now.
        FirebaseEventLog.sendOrderWarningEvent("delivery not available in slot", "home delivery")
        val dialog = BKTwoOptionsAlertDialog.newChangeScheduleOrOrderNowInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions{
            override fun onDialogPositiveButtonPress() {
                changeOrderSchedule()
            }
            override fun onDialogNegativeButtonPress() {
                changeToOrderNow()
            }
        })
        dialog.show(childFragmentManager, TAG_RESCHEDULE_ORDER_POPUP)
    }

    private fun showOrderNowOnlyDialog() {
        // Positive switches to ordering now; negative cancels the order through the host with code
        // 700.
        FirebaseEventLog.sendOrderWarningEvent("delivery available now / no slots ", "home delivery")
        val dialog = BKTwoOptionsAlertDialog.newChangeOrderNowInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions{
            override fun onDialogPositiveButtonPress() {
                changeToOrderNow()
            }
            override fun onDialogNegativeButtonPress() {
                mainView.cancelCurrentOrder(700)
            }
        })
        dialog.show(childFragmentManager, TAG_ORDER_NOW_POPUP)
    }

    private fun showScheduleLaterOnlyDialog() {
        // Positive cancels through the host with code 199; negative opens the time picker.
        val dialog = AddressRestaurantClosedPromoDialog.newInstance(null,
            getString(R.string.scheduled_orders_alert_subtitle_reschedule_only),null,
            getString(R.string.scheduled_orders_alert_negative_button_reschedule_only)
        )
        FirebaseEventLog.sendOrderWarningEvent("delivery not available now / slots", "home delivery")
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() = changeToMobileOrder()

            override fun onDialogNegativeButtonPress() = changeOrderSchedule()
        })
        dialog.show(childFragmentManager, "HomeDeliveryShoppingListFragment")
    }

    private fun showInvalidOrderDialog() {
        // Positive cancels through the host with code 199; negative cancels with code 700.
        val dialog = AddressRestaurantClosedPromoDialog.newInstance(null,
                getString(R.string.scheduled_orders_alert_subtitle_invalid),null,
                getString(R.string.cancel_order))
        FirebaseEventLog.sendOrderWarningEvent("delivery not available", "home delivery")
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() = changeToMobileOrder()

            override fun onDialogNegativeButtonPress() = mainView.cancelCurrentOrder(700)
        })
        dialog.show(childFragmentManager, "HomeDeliveryShoppingListFragment")
    }

    private fun changeToMobileOrder(){
        mainView.cancelCurrentOrder(199)
    }

    /**
     * Shows the picker over the activity window; needs a state with timePickerValues to have
     * arrived first.
     */
    private fun changeOrderSchedule() = with(requireActivity()) { timePickerActionSheet.show(window) }

    private fun changeToOrderNow(){
        // A null interval stores the order as not scheduled, then the same labels as the picker
        // listener are refreshed.
        viewModel.updateScheduleOrderTimeInterval(null)
        binding.textViewOrderInformation.setVisibleIf(!viewModel.isScheduledOrder())
        binding.textViewHourContent.text = viewModel.getHourContent()
    }

    private fun verifyNotificationStatus() {
        // Stores the system notification setting, which later states use to show or hide the
        // reminder.
        val isEnabled = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        viewModel.setNotificationStatus(isEnabled)
    }

    private fun getTaxesTooltipList(addOn: AddOn): ArrayList<TaxInfo> {
        val tooltipList = ArrayList<TaxInfo>()
        // The add-on must be a GeneralCharge or the cast throws. compareTo ignores scale, so a
        // price of 0.00 still takes the tax-free text with the rounded minPrice. Any other price
        // uses maxPrice. The list always holds one entry.
        val tooltipDescription = if (addOn.addOnPrice.compareTo(BigDecimal.ZERO) == 0) {
            getString(R.string.shopping_sum_up_taxes_tooltip_tax_free, (addOn as GeneralCharge).minPrice.roundHalfEven().toFloat())
        } else {
            getString(R.string.shopping_sum_up_taxes_tooltip_tax_nofree, (addOn as GeneralCharge).maxPrice.roundHalfEven().toFloat())
        }
        tooltipList.add(TaxInfo(R.drawable.ic_shopping_cart_tax, tooltipDescription, addOn.addOnPriceRounded.toFloat()))
        return tooltipList
    }
    // </editor-fold>

    companion object {
        /**
         * Maximum length passed to the comment input sheet.
         */
        private const val MAX_COMMENTS_LENGTH = 250
        /**
         * Tags used when showing dialogs on the child fragment manager.
         */
        const val TAG_CASH_POPUP = "tag_cash_popup"
        const val TAG_ORDER_NOW_POPUP = "tag_order_now"
        const val TAG_SAVE_NEW_CARD = "tag_save_new_card"
        const val TAG_RESCHEDULE_ORDER_POPUP = "tag_reschedule_order"
    }

}
