/*
 * Lists the user's past orders and lets them start a new order or repeat an old one. Orders arrive
 * through the view model's viewState and are requested again on every onResume. A loading
 * animation runs until a state with an error or a non-null order list arrives; the screen then
 * shows an error dialog, an empty-state panel or the list. Starting or repeating an order first
 * checks for an ongoing order and asks for confirmation in a two-option dialog. Inside
 * ProfileActionsActivity both flows set a result and finish that activity; otherwise they go
 * through MainActivity.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.navigation.MainActivityCallbacks
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileOrderHistoryBinding
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.NavigationCodes

class HDOrdersHistoryFragment :
    AbstractFragmentView<ProfileOrderHistoryVM>(),
    BKTwoOptionsAlertDialog.GenericDialogActions,
    ProfileOrdersAdapter.OrderClickListener {

    private var _binding: FragmentProfileOrderHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!
    /**
     * Keeps only the dialog opened by the start button; the repeat flow creates its own dialog
     * with an explicit callback.
     */
    private var alertDialog: BKTwoOptionsAlertDialog? = null
    private var settingsManager: UserSelectionsManager? = null
    private lateinit var adapter: ProfileOrdersAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_profile_order_history
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileOrderHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bkPreferences = BKApplication.getBKPreferences()
        this.settingsManager = UserSelectionsManager(bkPreferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeOrdersRecycler()

        binding.buttonStartOnboarding.setOnClickListener {
            // settingsManager is set in onCreate, which runs before onViewCreated, so the !! holds
            // here. A stored oid means an order is ongoing, so the user is asked before onboarding
            // starts.
            val ongoingOrderOid = settingsManager!!.currentOrderOidHD
            if (ongoingOrderOid == null) {
                redirectToOnboarding()
            } else {
                alertDialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
                alertDialog?.show(childFragmentManager, "double_order_dialog")
            }
        }

        // Starts on every new view and is stopped only when bindViewState receives an error or an
        // order list.
        binding.animationLoading.playAnimation()
        binding.animationLoading.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        logScreenEvent("perfil", "historico de pedidos")
        // Reloads on each resume, so coming back from details or onboarding refreshes the list.
        viewModel.getOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        this.viewModel = ViewModelProvider(this)[ProfileOrderHistoryVM::class.java]
    }

    //We show/hide Error screen here.
    override fun bindViewState() {
        viewModel.viewState.observe(this){ state ->
            state?.let {
                when(state.isError) {
                    true -> {
                        BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: ${state.errorMessage}", Toast.LENGTH_LONG)
                        showGenericError(state.errorMessage)
                        binding.animationLoading.cancelAnimation()
                        binding.animationLoading.visibility = View.GONE
                    }
                    else -> {
                        // A non-error state with null orders leaves the animation running and the
                        // screen unchanged.
                        state.orders?.let { orders ->
                            binding.animationLoading.cancelAnimation()
                            binding.animationLoading.visibility = View.GONE

                            // An empty list shows the no-orders panel with its start button; a
                            // non-empty list shows the recycler instead.
                            when(orders.isEmpty()) {
                                true -> { handleEmptyState() }
                                false -> { handleNormalState(orders) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirming in the start-button dialog starts onboarding even though an order is already
     * ongoing.
     */
    override fun onDialogPositiveButtonPress() {
        redirectToOnboarding()
        alertDialog?.dismiss()
    }

    override fun onDialogNegativeButtonPress() {
        alertDialog?.dismiss()
    }

    //Navigate to order details
    override fun onOrderClick(orderId: String) {
        val bundle = Bundle().apply {
           putString("order_id", orderId)
        }

        navigateTo(R.id.OrderDetailsFragment, bundle)
    }

    //Start repeat order flow, asking first when there is an ongoing order
    override fun onRepeatOrder(orderTimeStamp: String) {
        showLoading(true)

        // observeOnce handles only the first answer, so each tap runs the check once; the loading
        // indicator covers the wait.
        viewModel.shouldShowOngoingOrderPopup().observeOnce(viewLifecycleOwner) { shouldShow ->
            showLoading(false)
            if (shouldShow) {
                showOngoingOrderPopup {
                    startRepeatOrderFlow(orderTimeStamp)
                }
            } else {
                startRepeatOrderFlow(orderTimeStamp)
            }
        }
    }

    private fun showOngoingOrderPopup(action: () -> Unit) {
        // A local dialog with its own callback makes the positive button run the given action
        // instead of this fragment's onboarding redirect.
        val alertDialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
        alertDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                alertDialog.dismiss()
                action()
            }

            override fun onDialogNegativeButtonPress() {
                alertDialog.dismiss()
            }
        })

        alertDialog.show(childFragmentManager, "double_order_dialog_new_card")
    }

    internal fun startRepeatOrderFlow(orderTimeStamp: String) {
        // Sent along with the timestamp; the receiving activity decides what to do with it.
        val restrictedChannels = arrayListOf(
            OnboardingChannel.MOBILE_ORDERING
        )

        Intent().apply {
            putExtra("order_repeat_timestamp", orderTimeStamp)
            putExtra("restricted_onboarding_channels", restrictedChannels)
            // ProfileActionsActivity gets the intent back as a RESULT_REPEAT_ORDER result and
            // closes. Any other host is cast to MainActivity, so the cast fails under any other
            // activity.
            when (activity) {
                is ProfileActionsActivity -> {
                    activity?.setResult(NavigationCodes.RESULT_REPEAT_ORDER, this)
                    activity?.finish()
                }

                else -> (activity as MainActivity).repeatOrder(this)
            }
        }
    }

    private fun handleNormalState(orders: List<Order>) {
        binding.apply {
            imageNoOrders.visibility           = View.GONE
            textNoOrders.visibility            = View.GONE
            textNoOrdersSubtitle.visibility    = View.GONE
            buttonStartOnboarding.visibility   = View.GONE

            recyclerOrderHistory.visibility = View.VISIBLE

            // Replaces the adapter's whole list with the latest orders.
            adapter.orders = orders
        }
    }

    private fun handleEmptyState() {
        binding.apply {
            imageNoOrders.visibility           = View.VISIBLE
            textNoOrders.visibility            = View.VISIBLE
            textNoOrdersSubtitle.visibility    = View.VISIBLE
            buttonStartOnboarding.visibility   = View.VISIBLE

            recyclerOrderHistory.visibility = View.GONE
        }
    }

    private fun initializeOrdersRecycler() {
        context?.let { ctx ->
            adapter = ProfileOrdersAdapter(ctx, this)
              binding.recyclerOrderHistory.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            binding.recyclerOrderHistory.adapter = adapter
        }
    }

    private fun redirectToOnboarding() {
        // PROFILE_RESULT is set for any host, but only ProfileActionsActivity is finished; other
        // hosts open the onboarding activity.
        activity?.setResult(NavigationCodes.PROFILE_RESULT)
        when (activity) {
            is ProfileActionsActivity -> {
                activity?.finish()
            }

            else -> {
                startOnboardingFlow()
            }
        }
    }

    private fun startOnboardingFlow() {
        val intent = Intent(activity, OrderOnboardingActivity::class.java).apply {
            // SINGLE_TOP reuses an OrderOnboardingActivity already at the top of the task instead
            // of stacking a second copy.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        (activity as MainActivityCallbacks?)?.launch(intent)
    }
}
