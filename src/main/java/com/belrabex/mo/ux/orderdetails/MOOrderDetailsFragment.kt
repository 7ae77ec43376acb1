/*
 * Shows one order's details and keeps the screen in step with it. On view creation, handleExtras
 * asks the view model to load either the order id from the arguments or, when there are no
 * arguments, the latest ongoing order. bindViewComponentsState then redraws the whole screen each
 * time historyOrder emits: the product list, texts, type header, status-driven visibility, time
 * picker, directions, the drink-refill QR timer and an optional one-time jump to the QR scanner.
 * Cancel, reschedule, scan and promo actions go through the view model and child dialogs, and the
 * cancel confirmation returns through onDialogPositiveButtonPress.
 */
package com.belrabex.mo.ux.orderdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.api.base.Constants
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentOrderDetailsMoBinding
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderProduct
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import com.belrabex.mo.usecase.maps.GoogleMapsIntentProvider
import com.belrabex.mo.utils.TimePickerDialogFragment
import com.belrabex.mo.utils.callback.ResultCallback
import com.belrabex.mo.utils.changeColorForWord
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.observeOnce
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.autokingqr.AutokingHelpBottomFragment
import com.belrabex.mo.ux.autokingqr.LoyaltyQRDialogFragment

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val ORDER_DETAILS_FRAGMENT_TAG = "orderDetailsFrag"

internal class MOOrderDetailsFragment : AbstractFragmentView<OrderDetailsVMMO>(),
    BKTwoOptionsAlertDialog.GenericDialogActions {

    override val layoutResId: Int
        get() = R.layout.fragment_order_details_mo

    override fun getViewModelContext(): FragmentActivity = requireActivity()

    private var _binding: FragmentOrderDetailsMoBinding? = null
    /**
     * Valid only while the view exists; reading it after the view is destroyed throws.
     */
    internal val binding get() = _binding!!
    /**
     * Handle of the delayed job that hides the refill QR. It is kept so the job can be cancelled
     * when a new order emits or in onStop.
     */
    private var drinkRefillCoroutineScope: Job? = null
    /**
     * One-time request, read from the arguments, to open the QR scanner once an Autoking order has
     * loaded.
     */
    private var shouldNavigateQrReader = false

    /**
     * A single picker instance, reused on every tap; showPicker swaps its slots and callback each
     * time.
     */
    private val timePicker = TimePickerDialogFragment()
    /**
     * Length of the window after finishedAtTimeStamp during which the refill QR is shown:
     * 14,400,000 ms is 4 hours.
     */
    private val DEADLINE_IN_MILLISECONDS = 14400000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the binding exists and only touches the host activity, which must implement
        // ToolbarDetails.
        changeToolbarDetails()
        _binding = FragmentOrderDetailsMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Stops the pending hide of the refill QR so that it cannot touch the binding while the
        // fragment is stopped.
        drinkRefillCoroutineScope?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handleExtras must run before the back and click handlers are attached, because it sets
        // shouldNavigateQrReader, which the first historyOrder emission reads.
        handleExtras()
        handleBackPressed()
        attachListeners()
    }

    override fun bindViewComponentsState() {
        // Each emission rebuilds every order-dependent view. changeViewsVisibility first resets
        // the QR views to hidden and then turns on what the status allows, so the calls stay in
        // this order.
        viewModel.viewState.historyOrder.observe { historyOrder ->
            setupRecyclerView(historyOrder)
            setTextValues(historyOrder)
            setOrderTypeHeader(historyOrder)
            changeViewsVisibility(historyOrder)
            setupTimePicker()
            setDirectionsIntentListener()
            setupDrinkRefillHeader(historyOrder)
            verifyQrReaderNavigation(historyOrder)
        }
        viewModel.viewState.isLoading.observe { showLoading(it) }
        viewModel.viewState.errorContainer.observe { showGenericError(it.errorMessage) }
        // A null or empty code hides the promo block; any other value shows it and fills in its
        // text and buttons.
        viewModel.viewState.summerCampaignPromoCode.observe {
            if (it.isNullOrEmpty()) {
                setSummerCampaignPromoLayout(View.GONE)
            } else {
                setSummerCampaignPromoLayout(View.VISIBLE)
                setPromoCodeData(it)
            }
        }
    }

    /**
     * Fires at most once per fragment, and only for Autoking orders when the new Autoking flow is
     * off. The flag is cleared before launching, and the short delay lets the views settle before
     * the simulated tap on btnScanQRCode runs its listener, which navigates to the QR scanner.
     */
    private fun verifyQrReaderNavigation(historyOrder: HistoryOrder) {
        if (shouldNavigateQrReader &&
            historyOrder.type == HistoryOrderType.AUTO_KING &&
            !MobileOrderingModule.remoteValuesContract.isAutokingNewFLow()
        ) {
            shouldNavigateQrReader = false
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                binding.btnScanQRCode.performClick()
            }
        }
    }

    /**
     * Shows the refill QR only for finished orders that are not Autoking and have both a finish
     * timestamp and a QR code; every other case returns without touching the widget.
     */
    private fun setupDrinkRefillHeader(historyOrder: HistoryOrder) {
        if (historyOrder.type == HistoryOrderType.AUTO_KING ||
            historyOrder.status != HistoryOrder.Status.FINISHED ||
            (historyOrder.finishedAtTimeStamp == null || historyOrder.drinkRefillQrCode == null)
        ) return

        // Cancels any earlier timer so repeated emissions do not leave several jobs hiding the
        // widget.
        drinkRefillCoroutineScope?.cancel()

        historyOrder.finishedAtTimeStamp?.let { paidTime ->
            binding.widgetRefillQR.updateQRBitmap(historyOrder.drinkRefillQrCode)

            Calendar.getInstance(MobileOrderingModule.callbackContract.getAppTimezone())
                .also {
                    // Elapsed time since the order finished. For example, an order finished 3
                    // hours ago gives 10,800,000 ms. That is within the deadline, so the widget
                    // shows and hides after the remaining 3,600,000 ms.
                    val postedOrderTimeDiff = it.timeInMillis - paidTime
                    // Once the 4 hours have passed, this code leaves the widget's visibility as it
                    // was.
                    if (postedOrderTimeDiff <= DEADLINE_IN_MILLISECONDS) {
                        binding.widgetRefillQR.visibility = View.VISIBLE
                        val timeDifference = DEADLINE_IN_MILLISECONDS - postedOrderTimeDiff

                        // Hide the refill QR once the deadline is reached
                        drinkRefillCoroutineScope = lifecycleScope.launch(Dispatchers.Main) {
                            delay(timeDifference)
                            binding.widgetRefillQR.visibility = View.GONE
                        }
                    }
                }
        }
    }

    private fun setDirectionsIntentListener() {
        // Each tap fetches the restaurant coordinates once, scoped to the view lifecycle, and
        // opens the maps intent built from the (lat, lng) pair.
        binding.btnGetdirections.setOnSafeClickListener(doSomethingOnSafeClick = {
            viewModel.getRestaurantCoordinates().observeOnce(
                viewLifecycleOwner
            ) { (lat, lng) ->
                startActivity(GoogleMapsIntentProvider().invoke(lat, lng))
            }
        })
    }

    /**
     * Positive answer of the cancel-order dialog that btnCancelOrder shows on
     * childFragmentManager.
     */
    override fun onDialogPositiveButtonPress() {
        viewModel.cancelOngoingOrder()
    }

    private fun changeToolbarDetails() {
        (activity as ToolbarDetails).changeToolbarButtonBackground()
    }

    private fun handleExtras() {
        // These string keys match Keys.EXTRA_ORDER_ID and Keys.EXTRA_NAVIGATE_TO_QR_READER as set
        // by OrderDetailsActivity. When arguments exist, Bundle.getInt returns 0 for a missing id,
        // and that value is passed on.
        if (arguments != null) {
            arguments
                ?.getInt("extra_order_id")
                ?.let { viewModel.getOrderDetails(it) }
        } else {
            viewModel.getLatestOngoingOrder()
        }
        shouldNavigateQrReader = arguments?.getBoolean("navigate_to_qr_reader") ?: false
        // Removing the key from the retained arguments means a recreated fragment reads false and
        // does not jump to the scanner again.
        arguments?.remove("navigate_to_qr_reader")
    }

    private fun handleBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // active, back closes the whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, true
        ) {
            activity?.finish()
        }
    }

    private fun attachListeners() {
        binding.btnScanQRCode.setOnSafeClickListener(doSomethingOnSafeClick = {
            navigateTo(R.id.qrCodeScannerFragment)
        })

        binding.btnCancelOrder.setOnSafeClickListener(doSomethingOnSafeClick = {
            MobileOrderingModule.analyticsContract.sendCancelOrderEvent(
                viewModel.getOrderAnalyticName()
            )
            BKTwoOptionsAlertDialog.newCancelOrderInstance().show(
                childFragmentManager,
                ORDERDETAILS_DIALOG_TAG
            )
        })

        binding.layoutNewAutoking.btnScanQrCode.root.setOnSafeClickListener(doSomethingOnSafeClick = {
            LoyaltyQRDialogFragment.newInstance(viewModel.getQrCode()).show(
                childFragmentManager,
                LOYALTY_QR_DIALOG_FRAGMENT
            )
        })

        binding.layoutNewAutoking.imageViewHelp.setOnSafeClickListener(doSomethingOnSafeClick = {
            AutokingHelpBottomFragment().show(childFragmentManager, OFFERS_BOTTOM_SHEET_TAG)
        })

        // Tapping the refill widget flips its collapsed state.
        binding.widgetRefillQR.setOnClickListener {
            binding.widgetRefillQR.updateCollapsedStatus(!binding.widgetRefillQR.getCollapsedStatus())
        }
    }

    private fun setupRecyclerView(orderHistory: HistoryOrder?) {
        // A new adapter is created on every emission and filled with the products followed by the
        // add-ons.
        if (orderHistory != null) {
            val adapter = OrderProductsAdapter(requireContext())
            binding.rvOrderDetailsProducts.adapter = adapter
            adapter.setOrderProducts(getItemsToDisplayForRecyclerView(orderHistory))
        }
    }

    /**
     * Add-ons are turned into product rows after the regular products. Missing id, quantity or
     * price fall back to 0. The empty size makes the adapter use the no-size name format. For
     * example, an add-on with null id, quantity 2 and price 1.5 becomes id 0, quantity 2, total
     * 1.5.
     */
    private fun getItemsToDisplayForRecyclerView(orderHistory: HistoryOrder): List<HistoryOrderProduct> {
        val itemsToDisplay = orderHistory.historyOrderProducts.toMutableList()
        orderHistory.addOns?.forEach { addOn ->
            itemsToDisplay.add(
                HistoryOrderProduct(
                    id = addOn.id?.toLong() ?: 0,
                    name = addOn.name,
                    size = "",
                    quantity = addOn.quantity ?: 0,
                    totalPrice = addOn.totalPrice ?: 0.0,
                    ingredients = null,
                    modifiers = null,
                )
            )
        }
        return itemsToDisplay
    }

    private fun setTextValues(historyOrder: HistoryOrder) {
        binding.apply {
            tvOrderNumber.text =
                resources.getString(
                    R.string.order_details_number,
                    historyOrder.id.toString()
                )
            tvTotalPrice.text =
                resources.getString(
                    R.string.order_details_product_price,
                    historyOrder.totalWithDiscount
                )
            tvRestaurantAddress.text = historyOrder.storeName
            textViewTableServiceRestaurantAddress.text = historyOrder.storeName
            textViewTableNumber.text =
                getString(R.string.table_service_history_table_number, historyOrder.tableNumber)
            tvTime.text = historyOrder.displayablePlacedDateTime
            // hasDiscount controls both the discount texts and the visibility of the two discount
            // cards. When it is false, the texts are not updated but the cards are hidden.
            val hasDiscount = viewModel.hasDiscount(historyOrder)
            if (hasDiscount) {
                binding.tvDiscountAmount.text =
                    resources
                        .getString(
                            R.string.order_details_product_price,
                            historyOrder.discount
                        )
                binding.tvDiscountAmountTotalWithoutDiscount.text =
                    resources
                        .getString(
                            R.string.order_details_product_price,
                            historyOrder.totalWithoutDiscountApplied
                        )
            }
            // Applies the flame_regular font to the bold phrase inside the summer-campaign text;
            // if the font fails to load, the text stays as it is.
            ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let {
                binding.tvSummerCampaign.changeFontForWord(getString(R.string.summer_campaign_bold_text), it)
            }
            listOf(cardOrderDiscount, cardOrderTotalWithoutDiscount).forEach {
                it.setVisibleIf(hasDiscount)
            }
            ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let {
                layoutNewAutoking.textViewSubtitle.changeFontForWord(
                    getString(R.string.order_details_autoking_details_bold),
                    it
                )
            }
        }
    }

    private fun setOrderTypeHeader(historyOrder: HistoryOrder) {
        // Eat-in and take-away share the same icon. Any other type leaves the header text and icon
        // unchanged.
        when (historyOrder.type) {
            HistoryOrderType.EAT_IN -> {
                binding.tvOrderType.text =
                    resources.getString(R.string.profile_orders_type_eat_in)
                binding.ivOrderType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_takeaway_white
                    )
                )
            }
            HistoryOrderType.TAKE_AWAY -> {
                binding.tvOrderType.text =
                    resources.getString(R.string.order_history_mobile_order_tab_text)
                binding.ivOrderType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_takeaway_white
                    )
                )
            }
            HistoryOrderType.AUTO_KING -> {
                binding.tvOrderType.text =
                    resources.getString(R.string.profile_orders_type_autoking)
                binding.ivOrderType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ak_car_orders_mo
                    )
                )
            }
            HistoryOrderType.TABLE_SERVICE -> {
                binding.tvOrderType.text =
                    getString(R.string.orders_onboarding_mobile_order_table_service_title)
                binding.ivOrderType.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ico_onboarding_table_service)
                )
            }
            else -> Unit
        }
    }

    private fun setupTimePicker() {
        // Both time cards take their visibility directly from the view model.
        arrayListOf<View>(binding.cvTime, binding.cvTimePicker).forEach {
            it.visibility = viewModel.getTimePickerVisibility()
        }
        // The listener is replaced on every emission, so exactly one handler stays attached.
        binding.btPickTime.setOnSafeClickListener {
            showPicker()
        }
        // INVISIBLE rather than GONE keeps the button and divider taking up space when the change
        // option is not offered.
        arrayListOf(binding.btPickTime, binding.vTimeDivider).forEach {
            it.visibility =
                if (viewModel.shouldDisplayChangeButton()) View.VISIBLE else View.INVISIBLE
            it.isEnabled = viewModel.canRescheduleOrCancelOrder()
        }

        // The colour follows the same rule as isEnabled: pumpkin when rescheduling is allowed,
        // grey otherwise.
        binding.btPickTime.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (viewModel.canRescheduleOrCancelOrder()) R.color.pumpkin else R.color.grey_separator
            )
        )
        binding.tvTimePickerContent.visibility =
            if (viewModel.shouldDisplayChangeButton()) View.VISIBLE else View.GONE
        binding.tvTimePickerContent.text = getString(
            R.string.mobile_order_order_history_time_picker_content,
            viewModel.getLatestCollectionTime()
        )
    }

    private fun showPicker() {
        // Fetches the available slots once, then reconfigures the shared picker and shows it.
        observeOnce(viewModel.getAvailableTimeSlots()) { nonNullableTimeSlots ->
            timePicker.apply {
                slots = nonNullableTimeSlots
                resultCallback = object : ResultCallback<Int> {
                    // The returned position indexes the same slot list given to the picker.
                    override fun onResult(resultPosition: Int) {
                        dismiss()
                        viewModel.rescheduleOrder(nonNullableTimeSlots[resultPosition]) {
                            // Runs pending transactions first so the picker's dismissal is
                            // committed before the confirmation dialog is shown on the same child
                            // manager.
                            this@MOOrderDetailsFragment.childFragmentManager.apply {
                                executePendingTransactions()
                                BKOneOptionAlertDialog.newOrderRescheduleSuccessfulConfirmation().show(
                                    this,
                                    "TAG"
                                )
                            }
                            // Refreshes the enabled state and colour, since the reschedule may
                            // change whether rescheduling is still allowed.
                            recheckUpdateTimeButtonState()
                        }
                    }

                    override fun onCancelled() {
                        dismiss()
                    }
                }
            }
            timePicker.show(
                childFragmentManager,
                TIME_PICKER_BOTTOM_FRAGMENT
            )
        }
    }

    /**
     * Repeats the enabled and colour rule from setupTimePicker without rebinding the rest of the
     * picker views.
     */
    internal fun recheckUpdateTimeButtonState() {
        val canRescheduleOrder = viewModel.canRescheduleOrCancelOrder()
        binding.btPickTime.isEnabled = canRescheduleOrder
        binding.btPickTime.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (canRescheduleOrder) R.color.pumpkin else R.color.grey_separator
            )
        )
    }

    private fun changeViewsVisibility(order: HistoryOrder) {
        // Hides the QR views first so that only a PAID Autoking order, in
        // updateViewsBasedOnOrderStatus, can turn them back on.
        shouldShowQrScanViews(false)
        updateTicketNumberBasedOnOrderStatus(order)
        showRestaurantViews(order)
        updateViewsBasedOnOrderStatus(order)
    }

    private fun updateTicketNumberBasedOnOrderStatus(order: HistoryOrder) {
        // For cancelled orders the ticket view is not touched at all.
        if (!order.isCanceled) {
            val visibility: Int
            if (order.hasTicketId()) {
                visibility = View.VISIBLE
                binding.tvTicketNumber.text =
                    MobileOrderingModule.getStringResource(
                        R.string.ticket_number_pattern,
                        order.ticketId.toString()
                    )
            } else {
                visibility = View.GONE
            }
            binding.tvTicketNumber.visibility = visibility
        }
    }

    private fun updateViewsBasedOnOrderStatus(order: HistoryOrder) {
        binding.run {
            // With a null status none of these views change. Otherwise the status text and cancel
            // visibility come from the status first, and the cases below override them.
            order.status?.let { orderStatus ->
                tvOrderStatus.text = orderStatus.orderStatusText
                btnCancelOrder.visibility = orderStatus.cancelVisibility

                when (orderStatus) {
                    // An unconfirmed CREATED order is shown as cancelled and not paid, in grey,
                    // with no cancel button.
                    HistoryOrder.Status.CREATED -> if (!order.isConfirmed) {
                        tvOrderStatus.text = getString(R.string.order_cancelled_not_paid)
                        tvOrderStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.brown_grey
                            )
                        )
                        btnCancelOrder.visibility = View.GONE
                    }
                    HistoryOrder.Status.PAID -> {
                        if (order.type == HistoryOrderType.AUTO_KING) {
                            shouldShowQrScanViews(true)

                            binding.tvSummerCampaign.setVisibleIf(
                                MobileOrderingModule.callbackContract.getShowLastOrderSummerCampaign()
                            )
                        }

                        // For eat-in and take-away, the cancel button depends on the same
                        // view-model check as rescheduling, overriding the status default.
                        if (order.type == HistoryOrderType.EAT_IN || order.type == HistoryOrderType.TAKE_AWAY) {
                            btnCancelOrder.setVisibleIf(viewModel.canRescheduleOrCancelOrder())
                        }
                    }
                    HistoryOrder.Status.FINISHED -> containerTableServiceDetails.visibility =
                        View.GONE
                    else -> {}
                }
            }
        }
    }

    /**
     * With the new design, the order-type card and the new Autoking layout swap places. With the
     * old design, the default layout, titles and scan button follow the flag, and the new layout
     * always stays hidden.
     */
    private fun shouldShowQrScanViews(show: Boolean) {
        binding.run {
            if (viewModel.shouldShowNewAKDesign()) {
                cvOrderType.setVisibleIf(!show)
                layoutNewAutokingTitle.setVisibleIf(show)
                layoutNewAutoking.layoutNewAutoking.setVisibleIf(show)
                layoutNewAutoking.btnScanQrCode.textViewButton.text = getString(R.string.see_code)
            } else {
                layoutDefaultAutoking.setVisibleIf(show)
                layoutNewAutoking.layoutNewAutoking.visibility = View.GONE
                tvOrderSuccessTitle.setVisibleIf(show)
                tvOrderSuccessSubtitle.setVisibleIf(show)
                btnScanQRCode.setVisibleIf(show)
            }

        }
    }

    private fun showRestaurantViews(order: HistoryOrder) {
        binding.run {
            // Table-service orders show only their own address card. All other orders show the
            // regular address card and the directions button.
            btnGetdirections.setVisibleIf(order.type != HistoryOrderType.TABLE_SERVICE)
            cvRestaurantAddress.setVisibleIf(order.type != HistoryOrderType.TABLE_SERVICE)
            cvTableServiceRestaurantAddress.setVisibleIf(order.type == HistoryOrderType.TABLE_SERVICE)
            cvRestaurantAddress.setVisibleIf(order.type != HistoryOrderType.TABLE_SERVICE)
        }
    }

    /**
     * Puts the code on the system clipboard as plain text labelled "promoCode".
     */
    private fun copyPromoCode(promoCode: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(ClipData.newPlainText("promoCode", promoCode))
    }

    private fun setSummerCampaignPromoLayout(visibility: Int) {
        binding.layoutSummerCode.apply {
            layoutPromoCode.visibility = visibility
        }
    }

    private fun setPromoCodeData(code: String?) {
        binding.layoutSummerCode.apply {
            textViewPromoCode.text = code
            textViewSubtitle.changeColorForWord(getString(R.string.order_details_summer_campaign_23_copy_code_url), R.color.dirt_brown)
            imageCopy.setOnSafeClickListener {
                // Copies the text currently shown, which setPromoCodeData has just set to the
                // code.
                copyPromoCode(textViewPromoCode.text.toString())
            }

            buttonGoToPrize.setOnSafeClickListener {
                // Opens the campaign registration URL with whichever app handles ACTION_VIEW for
                // it.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constants.summerCampaignRegisterUrl)
                )
                startActivity(intent)
            }
        }
    }

    companion object {
        private const val OFFERS_BOTTOM_SHEET_TAG = "offers_terms_dialog_fragment"
        private const val LOYALTY_QR_DIALOG_FRAGMENT = "loyalty_qr_dialog_fragment"
        private const val ORDERDETAILS_DIALOG_TAG = "orderDetailsFrag"
        private const val TIME_PICKER_BOTTOM_FRAGMENT = "TIME_PICKER_BOTTOM_FRAGMENT"
    }
}
