/*
 * Tracks an order's progress. Each onResume shows loading and asks the activity-scoped
 * OrderStatusVM for the status, and the bindViewState observer renders whatever state arrives.
 * Rendering maps the OrderStatusInfo to texts, the progress bar and a child step fragment, and a
 * schedule range selects the order-later texts. A cancelled status ends the host activity with
 * CODE_CANCELLED, an error ends it with no result, and the down button ends it with
 * ORDER_STATUS_RESULT. The screen view is logged once per fragment instance.
 */
package es.welnonix.android.presentation.orders.status

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOrderStatusBinding
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.toDetailedDisplayFormat
import es.welnonix.android.domain.model.order.OrderStatus
import es.welnonix.android.presentation.profile.orderhistory.latestOrderDetails.LatestOrderDetailsActivity
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.util.setVisibleIf

/**
 * It observes the order status and shows its current step
 *
 * @see OrderStatusVM
 */
class OrderStatusFragment :
    AbstractFragmentView<OrderStatusVM>() {
    private var _binding: FragmentOrderStatusBinding? = null
    private val binding get() = _binding!!
    /**
     * Set on the first logged screen view and never reset, so reloads on later resumes log
     * nothing.
     */
    private var hasLoggedScreenView = false

    //region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOrderStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageButtonDown.setOnClickListener {
            activity?.setResult(NavigationCodes.ORDER_STATUS_RESULT)
            activity?.finish()
        }
        binding.btnDetails.setOnClickListener {
            FirebaseEventLog.sendViewOrderDetailEvent("home delivery")
            // we go to the order details
            startActivity(
                Intent(
                    requireActivity(),
                    LatestOrderDetailsActivity::class.java
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status when the user comes back, for example
        // from the order details screen.
        showLoading(true)
        viewModel.getOrderStatus()
    }
    //endregion

    //region AbstractFragmentView override
    override fun initViewModel() {
        // Scoping the VM to the activity shares one instance, and its viewState, across that
        // activity and keeps it across fragment recreation.
        viewModel = ViewModelProvider(requireActivity()).get(OrderStatusVM::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_status
    }

    override fun bindViewState() {
        viewModel.viewState.observe(
            this
        ) { state ->
            state?.let {
                showLoading(false)
                // A cancelled order is still rendered before the activity finishes below.
                state.status?.let { orderStatus ->
                    if (orderStatus.status != CODE_CANCELLED) {
                        // If user is viewing a cancelled order message, we should not send Screen View Firebase event
                        logFirebaseScreenEvent(orderStatus)
                    }
                    updateStatus(orderStatus)
                }
                // The cancel code, 4, is handed to the caller as the activity result code.
                if (state.status?.status == CODE_CANCELLED) {
                    requireActivity().setResult(CODE_CANCELLED)
                    requireActivity().finish()
                }
                state.isError.let { hasError ->
                    showLoading(false)
                    // An error finishes the activity without setting a result.
                    if (hasError) {
                        activity?.finish()
                    }
                }
            }
        }
    }
    //endregion

    private fun updateStatus(orderStatus: OrderStatus) {
        val statusInfo = orderStatus.info
        binding.layoutContactless.setVisibleIf(orderStatus.contactlessMessage.isNullOrEmpty().not())
        updateSchedule(orderStatus.scheduleRange)
        binding.textViewContactlessPaymentInfo.text = orderStatus.contactlessMessage
        // Without status info only the schedule and contactless parts change; header, body and
        // step stay as they were.
        if (statusInfo != null) {
            binding.statusProgress.updateStatus(statusInfo.code)
            // A non-null schedule range counts as a scheduled order and selects the order-later
            // body text.
            showStatusView(statusInfo, orderStatus.address, orderStatus.scheduleRange != null)
            // The info's fragment getter builds a new fragment per call, so each state swaps in a
            // fresh step fragment.
            bindStepFragment(statusInfo.fragment)
        }
    }

    private fun logFirebaseScreenEvent(orderStatus: OrderStatus) {
        if (hasLoggedScreenView) {
            return
        }
        hasLoggedScreenView = true
        // A missing status info is reported as "none"; a missing id becomes an empty string for
        // the delayed log.
        val bundle =
            FirebaseEventScreen.getScreenParams(
                "order tracking",
                orderStatus.id,
                orderStatus.info?.statusAnalyticsName ?: "none",
                "home delivery"
            )
        logDelayedScreenView(
            100L,
            bundle,
            "order tracking",
            orderStatus.id ?: "",
            orderStatus.info?.statusAnalyticsName ?: "none"
        )
    }

    /**
     * A null range hides the scheduled block and leaves its old text in place.
     */
    private fun updateSchedule(scheduleRange: OrderRestaurantTimeInterval?) {
        binding.layoutScheduledOrder.setVisibleIf(scheduleRange != null)
        scheduleRange?.let {
            binding.textViewOrderSchedule.text =
                scheduleRange.toDetailedDisplayFormat()
        }
    }

    private fun showStatusView(statusOrderInfo: OrderStatusInfo, address: String?, isScheduledOrder: Boolean) {
        binding.run {
            textViewStatusTitle.setText(statusOrderInfo.statusTitleStringId)
            textViewStatusBody.setText(if(isScheduledOrder) statusOrderInfo.statusBodyStringOrderLaterId else statusOrderInfo.statusBodyStringOrderNowId)
            toolbarAddress.text = address
            // Only COOKING shows the cooking icon; every other step hides it.
            imageStatusIcon.visibility = statusOrderInfo.visibilityIconCooking
            layoutHeader.visibility = View.VISIBLE
            layoutBody.visibility = View.VISIBLE
            // The loading animation is hidden only here, so it stays until a status with info
            // arrives.
            animationLoading.visibility = View.GONE
        }
    }

    private fun bindStepFragment(fragment: Fragment) {
        // Replace keeps one step fragment in the container; commit is scheduled and runs after
        // this method returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.container_status_step, fragment)
            .commit()
    }
}
