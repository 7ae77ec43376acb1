/*
 * Shows the checkout summary of a mobile order and takes it through payment. It observes the view
 * model's view state to fill in order details, add-ons, totals, promo code and the notification
 * reminder, and it rebinds the host activity's footer to the current footer state. The footer
 * action opens the payment-method or card sheet, or sends the order. A sent order either finishes
 * right away or opens a payment page: a Custom Tab when the URL contains "paypal", otherwise a web
 * activity launched for a result. Coming back from either page requests order validation again,
 * and a processed order is handed to the activity through setResult before the activity finishes.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrabex.mo.CustomTabsHelper
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.alert_dialog.paymentConditions.MOPaymentConditionsDialog
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.base.viewModel.ErrorContainer
import com.belrabex.mo.databinding.FragmentShoppingSumUpMoBinding
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderResult
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.belrabex.mo.utils.IntentHelper
import com.belrabex.mo.utils.isNullOrZero
import com.belrabex.mo.utils.setMargin
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibility
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.MobileOrderFooterState
import com.belrabex.mo.ux.ordering.MobileOrderingView
import com.belrabex.mo.ux.ordering.select_card.MobileOrderSelectCardBottomFragment
import com.belrabex.mo.ux.ordering.shopping_sumup.promo.RedeemPromoBottomSheet
import com.belrabex.mo.ux.ordering.webview.MobileOrderingWebActivity

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Implements the callback interfaces of the payment, card and promo sheets and of the PayPal
 * result, so that selections made there reach the view model through the overrides below.
 */
class MobileShoppingSumUpFragment : AbstractFragmentView<MobileShoppingSumUpVM>(),
    OrderPaymentSelectionBottomFragment.SelectPaymentActions,
    MobileOrderSelectCardBottomFragment.MobileOrderSelectCardActions,
    RedeemPromoBottomSheet.Callback,
    MobileShoppingSumUpActivityForResult,
    PayPalResultCallback {

    private var _binding: FragmentShoppingSumUpMoBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override val layoutResId: Int = R.layout.fragment_shopping_sum_up_mo

    /**
     * Assigned in setupViews during onViewCreated. Observers and onResume call it, so they rely on
     * that assignment having happened first.
     */
    private lateinit var mainView: MobileOrderingView
    private var addonAdapter: AddonAdapter? = null
    /**
     * Null until the first orderState emission, so a click on the payment row before that emission
     * does nothing. Each later emission replaces it with a sheet built from the restaurant's
     * payment methods.
     */
    private var bottomSheetSelectPaymentMethod: OrderPaymentSelectionBottomFragment? = null
    /**
     * These dialogs and sheets are created once per fragment instance and reused for every show
     * call.
     */
    private val paymentConditionsAlertDialog = MOPaymentConditionsDialog.newInstance()
    private val selectCardBottomFragment = MobileOrderSelectCardBottomFragment()
    private val bottomSheetPromoCode = RedeemPromoBottomSheet.newInstance()
    internal val deletePromoCodeDialog = BKTwoOptionsAlertDialog.newDeletePromoInstance()
    /**
     * Set when a Custom Tab is launched. onResume reads it to detect the return from the tab and
     * then request validation once.
     */
    private var customTabsOpened: Boolean = false
    /**
     * Matched as a case-sensitive substring anywhere in the secure URL to choose a Custom Tab over
     * the web activity.
     */
    private val PAYPAL_STRING: String = "paypal"


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so it intercepts back presses only
        // while the fragment's lifecycle is active. Every back press it intercepts goes through
        // goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentShoppingSumUpMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation. The order type and the pick-up type may each be null if no
        // user selections exist.
        MobileOrderingModule.analyticsContract.
        sendCheckoutScreenEvent(MobileOrderUserSelections.userOrderSelections?.mobileOrderType,
            MobileOrderUserSelections.userOrderSelections?.mobileOrderPickUpType)
        // setupViews must run before the other setup steps because it assigns mainView and sets up
        // the payment row.
        setupViews()
        initAddOnsAdapter()
        setupPromoCodeViews()

    }

    private fun setupViews() {
        // Throws ClassCastException if the host activity does not implement MobileOrderingView.
        mainView = (activity as MobileOrderingView)
        setupPaymentMethodView()
        binding.btnActivateNotification.setOnClickListener {
            MobileOrderingModule.analyticsContract.
            sendNotificationActionEvent("activate notifications - checkout", "activate notifications")
            // The notification status is read again in onResume when the user returns from the
            // settings screen.
            startActivity(IntentHelper.getNotificationsSettingsIntent())
        }

        binding.imageViewHelp.setOnClickListener {
            paymentConditionsAlertDialog.show(
                childFragmentManager,
                PAYMENT_CONDITIONS_DIALOG_TAG
            )
        }

        mainView.updateToolbarBackButton(R.drawable.ic_arrow_back)
    }

    private fun setupPaymentMethodView() {
        // Orders that contain only offer products hide the payment title, the payment row and the
        // help icon, so no payment sheet can be opened from the row.
        if (viewModel.isOrderWithOfferProductOnly()) {
            setVisibility(
                listOf(
                    binding.textViewTitle,
                    binding.itemPaymentMethodRootView,
                    binding.imageViewHelp
                ), View.GONE
            )
        } else {
            binding.itemPaymentMethodRootView.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, R.animator.lift_up)
            // Marking the row as selected makes the lift_up state animator show its selected
            // state.
            binding.itemPaymentMethodRootView.isSelected = true

            binding.itemPaymentMethodRootView.setOnSafeClickListener {
                bottomSheetSelectPaymentMethod?.show(
                    childFragmentManager,
                    PAYMENT_SELECT_DIALOG_TAG
                )
            }
        }
    }

    override fun bindViewComponentsState() {
        // Any error re-enables the footer so the user can try again after a failed send.
        viewModelViewState().errorContainer.observe {
            mainView.enableFooter(true)
        }
        // Each emission rebuilds the payment sheet and binds the footer lambda to this emission's
        // actionButtonState, so the footer always acts on the latest state.
        viewModelViewState().orderState.observe { orderState ->
            setViewForState(orderState)
            bottomSheetSelectPaymentMethod = OrderPaymentSelectionBottomFragment.newInstance(
                orderState.restaurantConfigurationDetails?.paymentMethods
            )
            mainView.updateFooter(orderState.actionButtonState)
            mainView.footerAction { setFooterAction(orderState.actionButtonState) }
        }

        viewModelViewState().totalValuesState.observe { totalValues ->
            binding.textProductsPrice.text = totalValues.productsTotalFormatted
            binding.textTotalPrice.text = totalValues.totalPriceFormatted
            mainView.updateFooterValue(totalValues.totalPrice)
            mainView.updateMinimumOrderState(totalValues.minimumOrderData)
            // Extra scrolling room is added only when some amount is still missing. A missing
            // amount of null or 0 leaves the layout unchanged.
            if (!isNullOrZero(totalValues.minimumOrderData?.amountMissing))
                updateMainScrollViewHeight()
        }

        viewModelViewState().isTimeoutError.observe { isTimeoutError ->
            isTimeoutError?.let {
                showGenericError(
                    getString(R.string.error_message_internet_missing)
                ) {
                    alertGenericError?.dismiss()
                    viewModel.requestOrderValidation()
                }
            }
        }

        viewModelViewState().orderDetailsSentResult.observe {
            // A null secureUrlToLoad is treated as a cash or ticket-restaurant order, which
            // completes immediately. A non-null URL leads to a payment page.
            handleOrderDetailsSentResult(it, it.secureUrlToLoad == null)
        }

        viewModelViewState().orderProcessedResult.observe {
            showOrderSuccessUI(it)
        }
        viewModelViewState().isNotificationEnabled.observe { isEnabled ->
            binding.containerNotificationsReminder.setVisibleIf(!isEnabled)
            // The sent flag lives on the view model's state rather than on the fragment. The
            // warning event is therefore sent once per state object, not once per view.
            if (!isEnabled && !viewModelViewState().isNotificationWarningEventSent) {
                viewModelViewState().isNotificationWarningEventSent = true
                MobileOrderingModule.analyticsContract.sendNotificationWarningEvent("activate notifications - checkout")
            }
        }

        viewModelViewState().promoCode.observe { promoCode ->
            val isPromoCodeApplied = viewModel.isValidPromoCode(promoCode)
            binding.textPromoCode.setVisibleIf(!isPromoCodeApplied)
            binding.textDeletePromoCode.let { textDeletePromo ->
                textDeletePromo.text = promoCode
                textDeletePromo.setVisibleIf(isPromoCodeApplied)
            }
        }
    }

    private fun viewModelViewState() = viewModel.viewState

    private fun handleOrderDetailsSentResult(
        result: MobileOrderResult,
        isCashOrTicketRestaurantOrder: Boolean
    ) {
        if (isCashOrTicketRestaurantOrder) {
            showOrderSuccessUI(result)
        } else {
            // Only reached when the caller found a non-null URL, so the let always runs here.
            result.secureUrlToLoad?.let {
                handleOnlineOrderResponse(it)
            }
        }
    }

    private fun handleOnlineOrderResponse(secureUrlToLoad: String) {
        if (secureUrlToLoad.contains(PAYPAL_STRING))
            showPaypalIntent(secureUrlToLoad)
        else launchWebView(secureUrlToLoad)
    }

    private fun updateMainScrollViewHeight() {
        // Falls back to a margin of 0 when the fragment is detached. Scrolling to the view's
        // height brings the bottom of the content into view.
        val bottomMargin =
            context?.resources?.getDimensionPixelSize(R.dimen.shopping_sum_minimum_shipment) ?: 0
        binding.nestedScrollView.setMargin(0, 0, 0, bottomMargin)
        binding.nestedScrollView.setScrollBarSize(2)
        binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.height)
    }

    /**
     * Opens the PayPal URL in a Custom Tab pinned to the package chosen by CustomTabsHelper. If no
     * package is returned, no tab opens and a generic error is shown instead.
     */
    private fun showPaypalIntent(secureUrlToLoad: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsOpened = true
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())

        packageName?.let {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(requireContext(), Uri.parse(secureUrlToLoad))
        } ?: showGenericError(MobileOrderingModule.getStringResource(R.string.generic_error))
    }

    /**
     * Runs on every resume: the toolbar is made visible, the subtitle is cleared and the
     * notification status is refreshed.
     */
    override fun onResume() {
        super.onResume()
        mainView.onToolbarVisibilityUpdate(true)
        mainView.onToolbarSubtitleChanged("", true)
        verifyNotificationStatus()
        // Returning from a Custom Tab requests validation and keeps the footer disabled until a
        // new state arrives.
        if (customTabsOpened) {
            customTabsOpened = false
            viewModel.requestOrderValidation()
            mainView.enableFooter(false)
        }
    }

    /**
     * The result value is ignored and validation is always requested. Clearing the flag stops a
     * later onResume from requesting validation a second time.
     */
    override fun onPayPalCallback(result: Boolean) {
        viewModel.requestOrderValidation()
        customTabsOpened = false
    }

    override fun showError(error: ErrorContainer) {
        // A low-balance card error gets a one-option dialog. Pending child transactions are
        // executed first so that the child fragment manager is up to date before the dialog is
        // shown. Every other error type gets the generic error dialog.
        if (error.errorType == ERROR_LOW_BALANCE_CARD) {
            childFragmentManager.executePendingTransactions()
            BKOneOptionAlertDialog.newErrorInstance(
                0,
                error.errorMessage,
                R.drawable.ic_alert_thanks
            ).show(childFragmentManager, ERROR_DIALOG_TAG)
            return
        }
        showGenericError(error.errorMessage)
    }

    private fun launchWebView(onlineOrderURlToLoad: String) {
        // The footer stays disabled while the web activity is open. handleResults either
        // re-enables it or requests validation.
        mainView.enableFooter(false)
        resultLauncher.launch(
            MobileOrderingWebActivity.newInstance(
                requireContext(),
                onlineOrderURlToLoad, R.string.empty
            )
        )
    }

    /**
     * Registered during property initialization, which meets the Activity Result API's rule that
     * registration happens before the fragment is created.
     */
    private var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResults(result)
        }

    /**
     * Lets other components launch an intent whose result also passes through handleResults.
     */
    override fun start(intent: Intent) {
        resultLauncher.launch(intent)
    }

    private fun handleResults(result: ActivityResult) {
        when (result.resultCode) {
            // Refreshes the add-ons, and goes back if the view model says a promo redemption
            // should do so.
            RESULT_SUCCESS -> onPromoCodeAppliedSuccessfully(
                shouldNavigateBack = viewModel.shouldGoBackOnPromoCodeRedemption()
            )

            RESULT_PAYMENT_OK -> {
                // Payment succeeded, so the order is validated again and the footer stays disabled
                // until the new state arrives.
                viewModel.requestOrderValidation()
                mainView.enableFooter(false)
            }

            RESULT_PAYMENT_ERROR -> {
                // The error text is read from the result extras and may be null.
                val paycometErrorMessage = result.data?.extras?.getString(PAYCOMET_ERROR_STRING_KEY)
                viewModel.requestOrderError(paycometErrorMessage)
                mainView.enableFooter(true)
            }

            else -> mainView.enableFooter(true)
        }
    }


    override fun onPaymentMethodSelected(method: MobileOrderingPaymentMethod) {
        viewModel.selectPaymentMethod(method)
    }

    /**
     * The card's id and number are passed on with the order.
     */
    override fun onCardSelected(cardId: Int, cardNumber: String) {
        viewModel.sendOnlineOrderDetails(
            cardId = cardId,
            cardNumber = cardNumber
        )
    }

    override fun onAddCardPressed(shouldSaveCard: Boolean) {
        // No card id is passed here. Only whether the new card should be saved is forwarded.
        viewModel.sendOnlineOrderDetails(
            shouldSaveNewCard = shouldSaveCard
        )
    }

    override fun onPromoCodeAppliedSuccessfully(shouldNavigateBack: Boolean) {
        viewModel.updateAddons()
        if (shouldNavigateBack)
            goBack()
    }

    private fun showOrderSuccessUI(result: MobileOrderResult) {
        // Uses the last emitted total, or 0.0 when no totals have been emitted yet.
        val totalPrice = viewModelViewState().totalValuesState.value?.totalPrice?.toDouble() ?: 0.0
        activity?.apply {
            // AUTO_KING orders return a separate result code. All other order types share
            // RESULT_CODE.
            val resultCode = if (result.orderType == MobileOrderingOrderType.AUTO_KING) {
                SUCCESS_RESULT_CODE_AUTOKING
            } else {
                RESULT_CODE
            }
            val intent = Intent().apply {
                putExtra(ORDER_SUCCESS_ID_KEY, result.id)
                putExtra(ORDER_SUCCESS_TYPE_KEY, result.orderPickUpType as Parcelable)
                putExtra(ORDER_SUCCESS_ORDER_TYPE_KEY, result.orderType as Parcelable)
                putExtra(ORDER_TOTAL_KEY, totalPrice)
            }
            setResult(resultCode, intent)
        }

        // The result is set before finalizing and finishing, so the calling activity receives the
        // order id, both types and the total.
        viewModel.finalizeOrder(result.id)
        activity?.finish()
    }

    private fun setViewForState(viewState: SumUpViewState) {
        binding.textProductsAmount.text = viewState.productsNumberText
        val addOns = viewState.addOns
        // An empty add-on list hides the recycler. A non-empty list is given to the adapter, and
        // only if initAddOnsAdapter created one.
        if (addOns.isNotEmpty()) {
            binding.recyclerAddOns.visibility = View.VISIBLE
            addonAdapter?.addOns = addOns
        } else {
            binding.recyclerAddOns.visibility = View.GONE
        }
        // Falls back to the "select payment method" text when no method is chosen yet.
        binding.textActionTitle.text = viewState.selectedPaymentMethod?.displayName
            ?: MobileOrderingModule.getStringResource(R.string.order_select_payment_method)

        updateUI(viewState)


    }

    private fun updateUI(shoppingSumUpState: SumUpViewState) {
        binding.apply {
            // For TABLE_SERVICE, the hour row is hidden, the table number and edit link are shown,
            // and the notice and place texts switch to their table variants.
            val orderType = shoppingSumUpState.userOrderSelections?.mobileOrderType

            textViewMobileOrdering.visibility = View.VISIBLE
            textMobileOrderHourLabel.setVisibleIf(orderType != MobileOrderingOrderType.TABLE_SERVICE)
            textMobileOrderHourValue.setVisibleIf(orderType != MobileOrderingOrderType.TABLE_SERVICE)
            textMobileOrderTypeLabel.visibility = View.VISIBLE
            textMobileOrderTypeValue.visibility = View.VISIBLE
            textMobileOrderTypeValue.text = orderType?.displayName ?: ""

            textViewMobileOrderTableService.setVisibleIf(orderType == MobileOrderingOrderType.TABLE_SERVICE)
            textViewMobileOrderTableNumber.setVisibleIf(orderType == MobileOrderingOrderType.TABLE_SERVICE)
            textViewMobileOrderTableNumberEdit.setVisibleIf(orderType == MobileOrderingOrderType.TABLE_SERVICE)
            textImportant.text = if (orderType == MobileOrderingOrderType.TABLE_SERVICE) {
                getString(R.string.mobile_order_sumup_important_table_description)
            } else {
                getString(R.string.mobile_order_sumup_important_description_text)
            }

            textMobileRecoger.text = if (orderType == MobileOrderingOrderType.TABLE_SERVICE) {
                getString(R.string.restaurant)
            } else {
                getString(R.string.mobile_order_sumup_address_text)
            }

            textViewMobileOrderTableNumber.text =
                MobileOrderUserSelections.selectedRestaurantTableNumber
            // The listener is attached again on every state update and leads to the table-number
            // editing destination.
            textViewMobileOrderTableNumberEdit.setOnSafeClickListener {
                navigateTo(R.id.editTableNumber)
            }

            // The format string receives the city first and then the address.
            textMobileOrderAddress.text =
                getString(R.string.mobile_order_configuration_pickup_now_restaurant_address_and_city)
                    .format(
                        MobileOrderUserSelections.selectedRestaurantCity,
                        MobileOrderUserSelections.selectedRestaurantAddress
                    )
            // NOW shows the pick-up notice for every type except table service, with separate text
            // for AUTO_KING. If the pick-up type is neither NOW nor LATER, the notice and the hour
            // value keep what they showed before.
            if (shoppingSumUpState.userOrderSelections?.mobileOrderPickUpType == MobileOrderPickUpType.NOW) {
                textMobileOrderPickUpNowInfo.setVisibleIf(orderType != MobileOrderingOrderType.TABLE_SERVICE)
                textMobileOrderPickUpNowInfo.text =
                    if (shoppingSumUpState.userOrderSelections?.mobileOrderType == MobileOrderingOrderType.AUTO_KING) {
                        MobileOrderingModule.getStringById(R.string.mobile_order_configuration_pickup_now_autoking_notice)
                    } else {
                        MobileOrderingModule.getStringById(R.string.mobile_order_configuration_pickup_now_non_autoking_notice)

                    }
            } else if (shoppingSumUpState.userOrderSelections?.mobileOrderPickUpType == MobileOrderPickUpType.LATER) {
                textMobileOrderPickUpNowInfo.visibility = View.GONE
                // LATER requires a selected slot with a calendar, because the !! throws otherwise.
                // For example, a 13:05 slot is formatted with HH:mm in the default locale and
                // inserted into the timeslot string.
                val calendar: Calendar? =
                    shoppingSumUpState.userOrderSelections?.selectedCalendarSlot?.calendar
                val sdf = SimpleDateFormat(HOUR_FORMAT)
                val currentDateAndTime: String = sdf.format(calendar!!.time)

                val hourText = MobileOrderingModule.getStringResource(
                    R.string.mobile_order_pickup_later_button_text_timeslot, currentDateAndTime
                )
                textMobileOrderHourValue.text =
                    hourText
            }


        }
    }

    private fun initAddOnsAdapter() {
        // The adapter is created only while a context is attached. Otherwise addonAdapter stays
        // null and add-on updates are skipped.
        context?.let {
            addonAdapter = AddonAdapter(it)
            binding.recyclerAddOns.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerAddOns.adapter = addonAdapter
        }
    }

    private fun setupPromoCodeViews() {
        binding.textPromoCode.setOnSafeClickListener {
            bottomSheetPromoCode.show(childFragmentManager, BOTTOM_SHEET_PROMO_CODE_TAG)
        }

        binding.textDeletePromoCode.setOnSafeClickListener {
            // The callback is set again before each show, so the dialog always calls back into
            // this fragment instance.
            deletePromoCodeDialog.setCallback(object :
                BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    // The go-back decision is read before deleting the code, so it reflects the
                    // state while the code was still applied.
                    val shouldGoBack = viewModel.shouldGoBackOnPromoCodeRedemption()
                    viewModel.deletePromoCode()
                    deletePromoCodeDialog.dismiss()
                    if (shouldGoBack)
                        goBack()
                }

                override fun onDialogNegativeButtonPress() {
                    deletePromoCodeDialog.dismiss()
                }
            })
            // Prevents a second show of the same dialog instance while it is already added.
            if (!deletePromoCodeDialog.isAdded) {
                deletePromoCodeDialog.show(childFragmentManager, DELETE_PROMO_CODE_TAG)
            }
        }
    }

    private fun verifyNotificationStatus() {
        // Reads the system setting for this app's notifications. The value feeds the
        // isNotificationEnabled observer.
        val isEnabled = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        viewModel.setNotificationStatus(isEnabled)
    }

    /**
     * Called from the footer lambda with the state captured at the last orderState emission.
     */
    internal fun setFooterAction(orderFooterState: MobileOrderFooterState) {
        when (orderFooterState) {
            MobileOrderFooterState.SUMUP_REQUIRE_PAYMENT_METHOD -> bottomSheetSelectPaymentMethod?.show(
                childFragmentManager,
                PAYMENT_SELECT_DIALOG_TAG
            )

            MobileOrderFooterState.SELECT_CARD -> selectCardBottomFragment.show(
                childFragmentManager,
                SELECT_CARD_FRAGMENT
            )

            MobileOrderFooterState.INVALID_ORDER -> {
                //Do nothing and wait until the user updates the order
            }

            else -> {
                mainView.enableFooter(false)
                showLoading(true)
                viewModel.sendOnlineOrderDetails()
            }
        }
    }


    /**
     * Holds the fragment tags used with childFragmentManager, the codes compared in handleResults
     * and set in showOrderSuccessUI, and the extra keys of the success intent.
     */
    companion object {

        private const val PAYMENT_SELECT_DIALOG_TAG = "tag_dialog_fragment_sumup_payment_methods"
        private const val PAYMENT_CONDITIONS_DIALOG_TAG =
            "tag_dialog_fragment_sumup_payment_conditions"
        private const val BOTTOM_SHEET_PROMO_CODE_TAG =
            "TAG_PROMO_CODE"
        private const val DELETE_PROMO_CODE_TAG = "TAG_REMOVE_PROMO"
        private const val HOUR_FORMAT = "HH:mm"
        private const val ERROR_LOW_BALANCE_CARD = 100
        private const val ERROR_DIALOG_TAG = "generic_error_popup"
        private const val SELECT_CARD_FRAGMENT = "MobileOrderSelectCardBottomFragment"
        private const val RESULT_SUCCESS = 998
        private const val RESULT_PAYMENT_OK = 801
        private const val RESULT_PAYMENT_ERROR = 800
        private const val PAYCOMET_ERROR_STRING_KEY = "paycomet error code key"
        private const val SUCCESS_RESULT_CODE_AUTOKING = 900
        private const val RESULT_CODE = 503
        private const val ORDER_SUCCESS_ID_KEY = "arg_order_success_id"
        private const val ORDER_SUCCESS_TYPE_KEY = "arg_order_success_type"
        private const val ORDER_SUCCESS_ORDER_TYPE_KEY = "arg_order_type"
        private const val ORDER_TOTAL_KEY = "arg_order_total"
    }
}
