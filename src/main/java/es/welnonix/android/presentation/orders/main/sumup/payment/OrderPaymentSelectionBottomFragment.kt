/*
 * Shows the payment methods passed in through the arguments bundle as a bottom-sheet list and
 * reports the tapped one to a callback before closing. newInstance stores the list under
 * "order_payment_methods", onViewCreated reads it back into an OrderPaymentsAdapter, and that
 * adapter's row clicks arrive in onPaymentMethodSelected. The callback is either assigned to
 * parentCallback by the caller or taken in onCreate from the parent fragment. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.orders.main.sumup.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.databinding.BottomOrderPaymentSelectionBinding
import es.welnonix.android.domain.model.belrabex.PaymentMethod

class OrderPaymentSelectionBottomFragment : BottomSheetDialogFragment(),
    OrderPaymentsAdapter.ClickListener {

    private var _binding: BottomOrderPaymentSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    private var paymentsAdapter: OrderPaymentsAdapter? = null
    var parentCallback: SelectPaymentActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A callback assigned before onCreate wins over the parent fragment; a null parent
            // gives a null callback, while a parent that does not implement SelectPaymentActions
            // fails the cast.
            parentCallback = parentCallback ?: parentFragment as SelectPaymentActions?
        } catch (e: ClassCastException) {
            throw ClassCastException("${BKApplication.getFragmentName(parentFragment.toString())} must implement ${SelectPaymentActions::class.java.simpleName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomOrderPaymentSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or this key, no adapter is created and the sheet stays empty.
        arguments?.getParcelableArrayList<PaymentMethod>("order_payment_methods")?.let {
            initTaxesAdapter(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPaymentMethodSelected(id: Int, name: String?) {
        parentCallback?.onPaymentMethodSelected(id, name)
        // The parent is notified first, then the sheet closes.
        dismiss()
    }

    private fun initTaxesAdapter(payments: List<PaymentMethod>) {
        // Without an attached context nothing is set up.
        context?.let {
            paymentsAdapter = OrderPaymentsAdapter(it, this)
            binding.recyclerPaymentMethod.apply {
                layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                adapter = paymentsAdapter
            }
            // Assigned after the adapter is attached; the adapter's setter then redraws the rows.
            paymentsAdapter?.paymentMethods = payments
        }
    }

    companion object {
        const val TAG_CLIENT_SIDE_PAYMENT = "TAG_CLIENT_SIDE_PAYMENT"

        fun newInstance(paymentMethods: List<PaymentMethod>): OrderPaymentSelectionBottomFragment =
            OrderPaymentSelectionBottomFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because the Bundle API accepts only
                    // that type.
                    putParcelableArrayList("order_payment_methods", ArrayList(paymentMethods))
                }
            }
    }

    interface SelectPaymentActions {
        fun onPaymentMethodSelected(id: Int, name: String?)
    }
}
