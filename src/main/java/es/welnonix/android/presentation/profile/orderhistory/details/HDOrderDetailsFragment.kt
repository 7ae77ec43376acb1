/*
 * Shows one home-delivery order's details: number, price, promotion, address, product list,
 * schedule and status, and lets the user reschedule, cancel or repeat it. The order comes either
 * from the view model by id or from a JSON copy in the arguments, and every view-state emission
 * rebuilds the time picker, the views, the button handlers and the product list. The editing
 * controls are first shown or hidden by whether the order is scheduled, then hidden again by
 * status rules. Reschedule and cancel run through a chain of shared dialog instances that are
 * created once per view and are given fresh callbacks each time they open.
 */
package es.welnonix.android.presentation.profile.orderhistory.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.utils.GsonUtil
import com.google.android.material.snackbar.Snackbar
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOrderDetailsBinding
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.changeTimeZonesOfSchedules
import es.welnonix.android.domain.model.belrabex.getFilteredTimeIntervals
import es.welnonix.android.domain.model.belrabex.isScheduledOrder
import es.welnonix.android.domain.model.belrabex.maximumEditTimestamp
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.getTimeZone
import es.welnonix.android.domain.model.homeria.toDetailedDisplayFormat
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.orders.main.sumup.OrderEditValidityState
import es.welnonix.android.presentation.orders.status.OrderStatusInfo
import es.welnonix.android.presentation.wheelPicker.TimePickerHDActionSheet
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.toTimeDisplayFormat
import java.util.ArrayList
import java.util.Calendar
import es.welnonix.android.util.NavigationCodes

class HDOrderDetailsFragment :
    AbstractFragmentView<OrderDetailsVM>() {

    /**
     * Tag passed to childFragmentManager whenever one of the shared dialogs is shown.
     */
    private val TAG = "TAG"
    private var _binding: FragmentOrderDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var orderProductsAdapter: OrderProductsAdapter
    /**
     * Recreated on every view-state emission by setupTimePicker, so it always holds the latest
     * filtered time intervals.
     */
    private lateinit var timePickerActionSheet: TimePickerHDActionSheet
    lateinit var unableToCancelOrderAlertDialog: BKOneOptionAlertDialog

    /**
     * The dialog fields below are built once in onViewCreated and reused; each opener calls
     * setCallback again before show, so the newest handler is the one in effect.
     */
    private lateinit var cancelOrderAlertDialog: BKTwoOptionsAlertDialog
    private lateinit var changeOrderLaterOrNowAlertDialog: BKTwoOptionsAlertDialog
    private lateinit var cantChangeOrderAfterwardsAlertDialog: BKTwoOptionsAlertDialog
    private lateinit var cannotRescheduleButCanOrderNowAlertDialog: BKTwoOptionsAlertDialog
    private lateinit var cannotRescheduleOrOrderNowAlertDialog: BKTwoOptionsAlertDialog


    override fun initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // host activity.
        viewModel = ViewModelProvider(this).get(OrderDetailsVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar title and colour are set before the layout is inflated.
        setToolbarTitleAndColor(
            getString(R.string.order_details_label),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down so the RecyclerView no longer holds
        // it; _binding is cleared last because super still runs while the binding is valid.
        binding.rvOrderDetailsProducts.adapter = null
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before the first view state arrives, because bindViewState
        // writes the product list into it.
        initializeAdapter()
        cancelOrderAlertDialog = BKTwoOptionsAlertDialog.newCancelHDOrderInstance()
        unableToCancelOrderAlertDialog =
            BKOneOptionAlertDialog.newUnableToCancelOrderInstance()
        changeOrderLaterOrNowAlertDialog = BKTwoOptionsAlertDialog.newChangeScheduledOrderInstance()
        cantChangeOrderAfterwardsAlertDialog =
            BKTwoOptionsAlertDialog.newCantChangeTimeAfterwardsInstance()
        cannotRescheduleButCanOrderNowAlertDialog =
            BKTwoOptionsAlertDialog.newCantDeliverAtAnotherTimeInstance()
        cannotRescheduleOrOrderNowAlertDialog =
            BKTwoOptionsAlertDialog.newCantChangeAtAllInstance()

        // Load the order by id if possible, otherwise use the serialized order from the arguments
        arguments?.let {
            val orderId = it.getString("order_id")
            // The early return happens only when an id is present and getOrderById gives back a
            // non-null result; otherwise the serialized order is parsed instead.
            if (orderId?.let { id -> viewModel.getOrderById(id) } != null) {
                return
            } else {
                val orderJson = it.getString("order_object")
                orderJson?.let { json ->
                    val order = GsonUtil.fromJsonObject(json, Order::class.java) as Order?
                    order?.let { parsedOrder ->
                        val timeZone =
                            parsedOrder.orderScheduleRange?.getTimeZone() ?: BKApplication.getTimezone()
                        // Moves the schedule times into the order's own time zone, or the app's
                        // zone when the schedule range has none, before the order is handed to the
                        // view model.
                        order.changeTimeZonesOfSchedules(timeZone)
                    }
                    // Runs even when parsing produced null, so the view model is then given a null
                    // order.
                    viewModel.setOrderData(order)
                }
            }
        }
    }

    internal fun cancelOrder() {
        // observeOnce handles only the first result, so repeated cancellations do not pile up
        // observers.
        val res = viewModel.cancelScheduleOrder()
        res.observeOnce(this.viewLifecycleOwner) { orderCancelled ->
            if (orderCancelled) {
                Snackbar.make(
                    binding.root,
                    getString(R.string.scheduled_order_canceled_successful),
                    Snackbar.LENGTH_LONG
                ).customizeSnackbarLayout(requireContext()).show()
                // On success the view model is told the new state directly instead of reloading
                // the order, and the rendering path can then apply the CANCELLED status rules.
                viewModel.updateOrderState(OrderStatusInfo.CANCELLED)
            } else {
                FirebaseEventLog.sendOrderWarningEvent(
                    "error cancelling order",
                    "home delivery"
                )
                // The single button only dismisses; the order stays as it was.
                unableToCancelOrderAlertDialog.setCallback(object : BKAlertDialogActions {
                    override fun onConfirmActionPressed() {
                        unableToCancelOrderAlertDialog.dismiss()
                    }
                })
                unableToCancelOrderAlertDialog.show(
                    childFragmentManager,
                    TAG
                )
            }
        }
    }

    override fun bindViewState() {
        // Each emission toggles loading and then either shows the error or fully re-renders the
        // order.
        viewModel.viewState.observe(this) {
            it?.let { state ->
                showLoading(state.isLoading)
                binding.containerMain.setVisibleIf(!state.isLoading)

                if (state.isError) {
                    showGenericError(state.errorMessage)
                } else {
                    // The picker is rebuilt before initializeViews wires btPickTime, so the sheet
                    // that a click opens is always initialised.
                    setupTimePicker(state.order?.getFilteredTimeIntervals())
                    initializeViews(state.order)
                    // The products are copied into a new ArrayList before they are handed to the
                    // adapter.
                    orderProductsAdapter.orderProducts = ArrayList(state.order?.orderProducts!!)
                    logFirebaseScreenEvent(state.order)
                }
            }
        }
    }

    private fun setupTimePicker(values: ArrayList<OrderRestaurantTimeInterval>?) {
        // A null interval list becomes an empty list, so the sheet still opens but offers no
        // slots.
        timePickerActionSheet = TimePickerHDActionSheet(requireActivity(), values ?: arrayListOf())
        // Only the chosen interval is used; the first value from the picker is ignored.
        timePickerActionSheet.setOnDoneClickListener { leftValue, timeInterval ->
            applyNewSchedule(timeInterval)
        }
        timePickerActionSheet.setOnCancelClickListener {  }
    }

    private fun applyNewSchedule(newSchedule: OrderRestaurantTimeInterval?) {
        // A null schedule stands for "deliver now" (see cantChangeOrderAfterwardsAlertDialog); a
        // failed edit shows nothing, and only success shows a snackbar.
        val orderReference = viewModel.editScheduleOrder(newSchedule)
        orderReference.observeOnce(viewLifecycleOwner) { orderEdited ->
            if (orderEdited) {
                Snackbar.make(
                    binding.root,
                    getString(R.string.scheduled_orders_toast_alert),
                    Snackbar.LENGTH_LONG
                ).customizeSnackbarLayout(requireContext())
                    .show()
            }
        }
    }

    internal fun showOngoingOrderPopup(action: () -> Unit) {
        // A new dialog is built on every call, unlike the shared dialog fields.
        val dialog: BKTwoOptionsAlertDialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
        dialog.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                dialog.dismiss()
                // The dialog is dismissed before the action runs, because the action may finish
                // the activity.
                action.invoke()
            }

            override fun onDialogNegativeButtonPress() {
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "double_order_dialog_new_card")
    }

    internal fun startRepeatOrderFlow() {
        // Does nothing when the view model has no repeat timestamp.
        viewModel.getRepeatOrderTimestamp()?.let {
            val intent = Intent().apply {
                putExtra("order_repeat_timestamp", it)
                putExtra("restricted_onboarding_channels", arrayListOf(OnboardingChannel.MOBILE_ORDERING))
            }
            // Hands the timestamp back to the caller with a result code and limits onboarding to
            // mobile ordering, then closes the host activity.
            activity?.setResult(NavigationCodes.RESULT_REPEAT_ORDER, intent)
            activity?.finish()
        }
    }

    private fun initializeViews(order: Order?) {
        binding.tvOrderNumber.text =
            resources.getString(R.string.order_details_number, order?.orderId)
        binding.tvTotalPrice.text =
            resources.getString(R.string.order_details_product_price, order?.price)
        binding.tvPromoCodeName.text = order?.promoCode
        // The euro sign is added here rather than in a string resource; a null discount gives the
        // text "null €", but its card is hidden in that case.
        binding.tvDiscountAmount.text =
            StringBuilder().append(order?.discount).append(" €").toString()
        binding.cardPromoCode.visibility =
            if (order?.promoCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cardPromoType.visibility =
            if (order?.promoType.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cardDiscount.visibility =
            if (order?.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRestaurantAddress.setVisibleIf(order?.orderAddress != null)
        order?.orderAddress?.let {
            binding.tvRestaurantAddress.text = it
        }
        // Order matters: the schedule container shows the editing controls for scheduled orders,
        // and updateDependingOnStatus runs afterwards so status rules can hide them again.
        updateScheduleContainer(order)
        updateDependingOnStatus(order)
        initializeButtons(order)
    }

    private fun initializeButtons(order: Order?) {
        binding.btPickTime.setOnSafeClickListener {
            // What the pick-time button does depends on the view model's edit state: open a
            // now-or-later choice, open the picker directly, offer only "now", or refuse; any
            // other state does nothing.
            when(viewModel.getAlertState()) {
                OrderEditValidityState.EDIT_NOW_OR_LATER -> changeOrderNowOrLaterAlertDialog()
                OrderEditValidityState.EDIT_LATER_ONLY -> timePickerActionSheet.show(requireActivity().window)
                OrderEditValidityState.EDIT_NOW_ONLY -> cannotRescheduleButCanOrderNowAlertDialog()
                OrderEditValidityState.EDIT_INVALID -> cannotRescheduleOrOrderNowAlertDialog()
                else -> {}
            }
        }
        binding.buttonRepeatOrder.setOnSafeClickListener {
            // Loading stays visible until the ongoing-order check answers, and then the popup
            // appears only if another order is in progress.
            showLoading(true)
            val res = viewModel.shouldShowOngoingOrderPopup()
            res.observeOnce(viewLifecycleOwner) {
                showLoading(false)
                if (it)
                    showOngoingOrderPopup {
                        startRepeatOrderFlow()
                    }
                else
                    startRepeatOrderFlow()
            }
        }
        binding.btnCancelOrder.setOnClickListener {
            FirebaseEventLog.sendOrderCancelEvent("home delivery")
            // Only the positive button cancels; the negative button keeps the interface's default
            // behaviour.
            cancelOrderAlertDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogNegativeButtonPress() {
                    super.onDialogNegativeButtonPress()
                }

                override fun onDialogPositiveButtonPress() {
                    cancelOrder()
                }
            })
            cancelOrderAlertDialog.show(
                childFragmentManager,
                TAG
            )
        }
    }

    private fun updateDependingOnStatus(order: Order?) {
        // Orders without an address hide the restaurant cards and their separator.
        if(order?.orderAddress == null) {
            binding.cvRestaurant.visibility        = View.GONE
            binding.cvRestaurantAddress.visibility = View.GONE
            binding.vDottedLine2.visibility        = View.GONE
        }
        order?.orderStatus.let { orderStatus ->
            if (order != null && orderStatus != null) {
                binding.textViewOrderStatus.text =
                    if (order.orderPaymentType?.isOfflinePaymentMethod() == true) getString(R.string.order_paid_offline).uppercase() else getString(R.string.order_paid).uppercase()
                binding.textViewOrderStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.murky_green
                    )
                )
                binding.imageViewStatus.visibility = View.VISIBLE
                when (orderStatus) {
                    OrderStatusInfo.RECEIVED -> {
                        val now: Calendar = Calendar.getInstance()
                        // With no edit deadline, now is used as the deadline, so the comparison
                        // gives 0 and editing is switched off. Example: deadline 12:30, now 12:10
                        // → negative → controls stay; now 12:30 or later → controls hidden.
                        val maximumEditTimestamp = order.maximumEditTimestamp() ?: now
                        val comparison = now.compareTo(maximumEditTimestamp)
                        if (comparison >= 0) {
                            cannotEditOrCancelUpdateView()
                        }
                        binding.textViewOrderStatus.text =
                            if (order.orderPaymentType?.isOfflinePaymentMethod() == true) getString(R.string.order_paid_offline).uppercase() else getString(R.string.order_paid).uppercase()
                    }
                    // Once an order is cooking, out for delivery or delivered it can't be edited,
                    // and the status title comes from the status itself.
                    OrderStatusInfo.COOKING, OrderStatusInfo.DELIVERED, OrderStatusInfo.DELIVERING -> {
                        cannotEditOrCancelUpdateView()
                        binding.textViewOrderStatus.text =
                            resources.getString(orderStatus.statusTitleStringId)
                    }
                    // Cancelled orders lose the status icon and editing controls and are shown in
                    // orange text.
                    OrderStatusInfo.CANCELLED -> {
                        binding.textViewOrderStatus.text =
                            getString(R.string.order_cancelled).uppercase()
                        binding.imageViewStatus.visibility = View.GONE
                        cannotEditOrCancelUpdateView()
                        binding.textViewOrderStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.pumpkin
                            )
                        )
                        binding.btnCancelOrder.visibility = View.GONE
                    }
                    else -> {}
                }
            } else {
                // Without an order or a status, both the editing controls and the whole status
                // block are hidden.
                cannotEditOrCancelUpdateView()
                binding.containerStatus.visibility = View.GONE
            }
        }
    }

    private fun cannotEditOrCancelUpdateView() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, matching the hidden
        // state used in updateScheduleContainer.
        binding.btPickTime.visibility = View.INVISIBLE
        binding.btnCancelOrder.visibility = View.GONE
        binding.containerTimerInfo.visibility = View.GONE
        binding.vTimeDivider.visibility = View.GONE
        binding.vTimeDottedLine.visibility = View.GONE
    }

    private fun updateScheduleContainer(order: Order?) {
        val scheduleInfo =
            if (order?.isScheduledOrder() == true) {
                // Scheduled orders show the formatted delivery range; all others show the "now"
                // title.
                order.orderScheduleRange.toDetailedDisplayFormat()
        } else {
            getString(R.string.orders_onboarding_mobile_order_time_now_title)
        }
        binding.textViewTime.text = scheduleInfo
        binding.btnCancelOrder.setVisibleIf(order?.isScheduledOrder() == true)
        binding.vTimeDottedLine.setVisibleIf(order?.isScheduledOrder() == true)
        binding.containerTimerInfo.setVisibleIf(order?.isScheduledOrder() == true)
        binding.vTimeDivider.setVisibleIf(order?.isScheduledOrder() == true)
        // Passes View.INVISIBLE as the hidden state so the button keeps its space when the order
        // is not scheduled.
        binding.btPickTime.setVisibleIf(order?.isScheduledOrder() == true, View.INVISIBLE)

        // Formats the edit deadline into the info text; a missing deadline passes null to the
        // format string.
        binding.textViewTimerInfo.text =
            getString(
                R.string.order_details_edit_information,
                (order?.maximumEditTimestamp()?.toTimeDisplayFormat())
            )
    }


    private fun initializeAdapter() {
        orderProductsAdapter = OrderProductsAdapter(requireContext())

        binding.rvOrderDetailsProducts.apply {
            adapter = orderProductsAdapter
            // Vertical, not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Layout resource for the base class; the view itself is inflated through the binding in
     * onCreateView.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_order_details

    private fun changeOrderNowOrLaterAlertDialog() {
        changeOrderLaterOrNowAlertDialog.setCallback(object :
            BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // "Later" opens the time picker straight away.
                timePickerActionSheet.show(requireActivity().window)
            }

            override fun onDialogNegativeButtonPress() {
                // "Now" goes to a confirmation first, because once delivery is moved to now the
                // time can't be changed afterwards.
                cantChangeOrderAfterwardsAlertDialog()
            }
        })
        changeOrderLaterOrNowAlertDialog.show(
            childFragmentManager,
            TAG
        )
    }

    private fun cannotRescheduleButCanOrderNowAlertDialog() {
        FirebaseEventLog.sendOrderWarningEvent(
            "order now available /no slots",
            "home delivery"
        )
        // Reached when only immediate delivery is possible; positive just closes, negative goes to
        // the same "now" confirmation.
        cannotRescheduleButCanOrderNowAlertDialog.setCallback(object :
            BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                cannotRescheduleButCanOrderNowAlertDialog.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                cantChangeOrderAfterwardsAlertDialog()
            }
        })
        cannotRescheduleButCanOrderNowAlertDialog.show(
            childFragmentManager,
            TAG
        )
    }

    private fun cannotRescheduleOrOrderNowAlertDialog() {
        FirebaseEventLog.sendOrderWarningEvent(
            "cant order now /no slots",
            "home delivery"
        )
        // Reached when neither rescheduling nor immediate delivery is possible; the negative
        // button offers cancelling the order instead.
        cannotRescheduleOrOrderNowAlertDialog.setCallback(object :
            BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                cannotRescheduleOrOrderNowAlertDialog.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                super.onDialogNegativeButtonPress()
                cancelOrder()
            }
        })
        cannotRescheduleOrOrderNowAlertDialog.show(
            childFragmentManager,
            TAG
        )
    }

    private fun cantChangeOrderAfterwardsAlertDialog() {
        cantChangeOrderAfterwardsAlertDialog.setCallback(object :
            BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                FirebaseEventLog.sendOrderWarningEvent(
                    "confirm change order now",
                    "home delivery"
                )
                // Confirms immediate delivery by sending a null schedule.
                applyNewSchedule(null)
            }

            override fun onDialogNegativeButtonPress() {
                super.onDialogNegativeButtonPress()
                // Backing out returns to whichever dialog fits the current edit state: the
                // now-or-later choice when both are allowed, otherwise the "now only" dialog, so
                // the user can go back and forth between these dialogs.
                if (viewModel.getAlertState() == OrderEditValidityState.EDIT_NOW_OR_LATER) {
                    FirebaseEventLog.sendOrderWarningEvent(
                        "change slot",
                        "home delivery"
                    )
                    changeOrderNowOrLaterAlertDialog()
                } else {
                    cannotRescheduleButCanOrderNowAlertDialog()
                }
            }
        })
        cantChangeOrderAfterwardsAlertDialog.show(
            childFragmentManager,
            TAG
        )
    }

    private fun logFirebaseScreenEvent(order: Order) {
        // A null order id becomes an empty step in the builder, while the screen parameters get
        // the raw value.
        FirebaseEventScreen.EventScreenBuilder("my orders")
            .addStep("order detail")
            .addStep(order.orderId ?: "")
            .build()
            .sendScreenView(
                FirebaseEventScreen.getScreenParams(
                    "my orders",
                    "order detail",
                    order.orderId,
                    "home delivery"
                )
            )
    }
}
