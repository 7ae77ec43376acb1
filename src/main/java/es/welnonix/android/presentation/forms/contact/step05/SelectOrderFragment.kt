/*
 * Shows the order-selection step of a contact form, listing either home-delivery orders or paged
 * mobile-order history in one recycler view. For logged-in users, the parent fragment's
 * mobile-orders flag picks the adapter and decides which load the view model runs. Each state
 * emission then fills that adapter, toggles the empty-orders views and enables Next only when the
 * input is valid. Taps go to the view model for validation, by position for home delivery and by
 * id for mobile orders. Next stores the adapter's selected order and then either advances one page
 * or skips one, depending on the flag.
 */
package es.welnonix.android.presentation.forms.contact.step05

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import com.belrabex.mo.utils.interfaces.ClickListener
import com.belrabex.mo.ux.orderhistory.OrderHistoryPaginationDiffCallback
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.databinding.FragmentOrderReasonHomeDeliveryBinding
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.presentation.forms.FormActions
import es.welnonix.android.presentation.forms.FormsDisplayMobileOrders
import es.welnonix.android.presentation.forms.common.FormType
import es.welnonix.android.util.ViewModelFactory
import es.welnonix.android.util.addBottomDecoration
import es.welnonix.android.util.setHighlightedTextClickListener
import es.welnonix.android.util.setOnSafeClickListener

class SelectOrderFragment : AbstractFragmentView<SelectOrderVM>(), OrdersAdapter.OnOrderClickedListener {

    private var _binding: FragmentOrderReasonHomeDeliveryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which clears the backing field; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Stays false until the parent's flag emits, so the home-delivery path drives rendering and
     * the Next button until then.
     */
    private var shouldDisplayMobileOrders = false
    /**
     * Set by initViewModel and read in onViewCreated for the screen event, so it must be assigned
     * before the view is created or the lateinit access throws.
     */
    private lateinit var formType: FormType
    private lateinit var ordersAdapterMO: MOOrdersAdapter
    private lateinit var ordersAdapterHD: OrdersAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_reason_home_delivery
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderReasonHomeDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenEvent(
            "servicios",
            FirebaseEventScreen.getFormScreenName(formType),
            FirebaseEventScreen.getFormStepName(formType, 0)
        )

        ordersAdapterHD = OrdersAdapter(this, requireContext())

        ordersAdapterMO = MOOrdersAdapter(
            OrderHistoryPaginationDiffCallback(),
            object : ClickListener<MOHistoryOrder> {
                private var selectedOrder: MOHistoryOrder? = null

                // For example, tapping order A stores A and validates A's id, and tapping A again
                // clears the selection and validates null.
                override fun onClick(payload: MOHistoryOrder) {
                    // The mobile-order path validates by order id. Tapping the selected order
                    // again deselects it and passes a null id.
                    selectedOrder = if (selectedOrder?.id == payload.id) null else payload
                    viewModel.validateInput(selectedOrder?.id)
                    viewModel.setSelectedMOOrder(payload)
                }
            }
        )

        // The parent's flag is observed only for logged-in users, so in every other case the flag
        // stays false.
        if (viewModel.isUserLoggedIn()) {
            (parentFragment as FormsDisplayMobileOrders).shouldDisplayMobileOrders()
                .observe(viewLifecycleOwner) {
                    shouldDisplayMobileOrders = it

                    // Runs on every emission of the flag, so the adapter is swapped whenever the
                    // parent changes its mind.
                    initializeRv(shouldDisplayMobileOrders)

                    if (it) {
                        viewModel.getOrdersMO()
                    } else {
                        viewModel.getOrdersHD()
                    }
            }
        }

        binding.textContactTitle.text = resources.getString(R.string.form_home_delivery_select_order_title)
        binding.textContactSubtitle.text = resources.getString(R.string.form_home_delivery_select_order_subtitle)

        binding.buttonNext.setOnSafeClickListener {
            // The home-delivery path moves forward one page, while the mobile-order path skips a
            // page. The parent must implement FormActions.
            if (!shouldDisplayMobileOrders) {
                viewModel.setSelectedOrder(ordersAdapterHD.getSelectedOrder())
                (parentFragment as FormActions).onNextPage()
            } else {
                viewModel.setSelectedMOOrder(ordersAdapterMO.getSelectedOrder())
                (parentFragment as FormActions).skipNextPage()
            }
        }

        binding.imageBackForm.setOnSafeClickListener {
            (parentFragment as FormActions).skipPreviousPage()
        }

        binding.textBKTerms.let { textView ->
            textView.movementMethod = ScrollingMovementMethod()
            textView.setHighlightedTextClickListener(
                getString(R.string.register_conditions_link)
            ) {
                launchChromeCustomTabs(Constants.getDynamicTermsUrl())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // The argument must be the name of a FormType constant, because valueOf throws for any
        // other string.
        val id = arguments?.getString("forms_fragments_ids")

        if (id != null) {
            formType = FormType.valueOf(id)
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory(
                    IRestaurantFormRepository::class.java.name,
                    id
                )
            ).get(SelectOrderVM::class.java)
        }
        else {
            // A missing form id stops setup here, before a view model exists.
            throw Exception("INVALID FORM ID PASSED TO FORMS FRAGMENT")
        }
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe

            if (state.orders.isEmpty()) {
                showStateWithNoOrders()
            } else {
                showStateWithOrders()
            }

            if (state.isError) {
                showGenericError(state.errorMessage)
                showLoading(state.isLoading)
            }

            // For mobile orders the paged history decides the empty state, overriding the
            // visibility chosen from the plain orders list above.
            if (shouldDisplayMobileOrders) {

                if (state.paginatedOrderHistory == null ||
                    state.paginatedOrderHistory.isEmpty()) {
                    showStateWithNoOrders()
                } else {
                    showStateWithOrders()
                }

                updateNextButtonState(state.isInputValid)
                ordersAdapterMO.submitList(state.paginatedOrderHistory)
                showLoading(state.isLoading)
            } else {
                updateNextButtonState(state.isInputValid)
                ordersAdapterHD.setOrders(state.orders, true)
                showLoading(state.isLoading)
            }

        }
    }

    override fun onOrderClicked(order: Order, position: Int?) {
        // Home delivery validates by adapter position rather than by order id.
        viewModel.validateInput(position)
    }

    /**
     * Resets the layout manager and adapter each time it is called, and does nothing if the
     * fragment has no context.
     */
    private fun initializeRv(shouldInitializeMOOrderAdapter: Boolean) {
        context?.let {
            binding.rvContactFormOrder.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = if (shouldInitializeMOOrderAdapter) {
                    ordersAdapterMO
                } else {
                    ordersAdapterHD
                }
                addBottomDecoration(8)
            }
        }
    }

    /**
     * Both flags follow the state, so Next can be neither tapped nor shown as enabled while the
     * input is invalid.
     */
    private fun updateNextButtonState(value: Boolean) {
        binding.buttonNext.isClickable = value
        binding.buttonNext.isEnabled = value
    }

    /**
     * Hides the subtitle and shows the no-orders image and texts, and showStateWithOrders below
     * does the exact reverse.
     */
    private fun showStateWithNoOrders() {
        binding.textContactSubtitle.visibility = View.GONE
        binding.imageNoOrders.visibility = View.VISIBLE
        binding.textNoOrdersTitle.visibility = View.VISIBLE
        binding.textNoOrdersSubtitle.visibility = View.VISIBLE
    }

    private fun showStateWithOrders() {
        binding.textContactSubtitle.visibility = View.VISIBLE
        binding.imageNoOrders.visibility = View.GONE
        binding.textNoOrdersTitle.visibility = View.GONE
        binding.textNoOrdersSubtitle.visibility = View.GONE
    }

}
