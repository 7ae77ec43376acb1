/*
 * Shows a bottom sheet that lists payment methods and reports the one the user taps to the parent
 * fragment. newInstance stores the list in the arguments bundle. onViewCreated reads it back and
 * hands it to an OrderPaymentsAdapter. A tap comes back through
 * OrderPaymentsAdapter.ClickListener, is passed on to the parent through SelectPaymentActions, and
 * then the sheet closes itself. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.databinding.BottomOrderPaymentSelectionMoBinding
import com.belrabex.mo.model.domain.MobileOrderingPaymentMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class OrderPaymentSelectionBottomFragment : BottomSheetDialogFragment(), OrderPaymentsAdapter.ClickListener {

    /* ===============================================================================================================
        COMPANION
    =============================================================================================================== */

    companion object {
        /**
         * Tag string for callers that show or look up this sheet through a FragmentManager.
         */
        internal const val TAG_DIALOG_FRAGMENT_SUMUP_PAYMENT_METHODS = "tag_dialog_fragment_sumup_payment_methods"

        /**
         * A null list leaves the bundle without the key, so onViewCreated finds nothing and no
         * adapter is set up. The sheet then opens with an empty list.
         */
        fun newInstance(paymentMethods: List<MobileOrderingPaymentMethod>?): OrderPaymentSelectionBottomFragment {
            val fragment = OrderPaymentSelectionBottomFragment()
            val args = Bundle().apply {
                paymentMethods?.let {
                    // The list is wrapped in an ArrayList because the bundle call takes that type,
                    // and the same key is read back in onViewCreated.
                    putParcelableArrayList("arg_order_payment_methods", ArrayList(it))
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    /* ===============================================================================================================
        INTERFACES
    =============================================================================================================== */

    internal interface SelectPaymentActions {
        fun onPaymentMethodSelected(method: MobileOrderingPaymentMethod)
    }

    /* ===============================================================================================================
        PROPERTY
    =============================================================================================================== */

    private var _binding: BottomOrderPaymentSelectionMoBinding? = null
    /**
     * Throws if it is used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var paymentsAdapter         : OrderPaymentsAdapter? = null
    private var parentCallback          : SelectPaymentActions? = null

    /* ===============================================================================================================
        ANDROID METHODS
    =============================================================================================================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The cast is to a nullable type, so a missing parent fragment gives a null callback
            // instead of an exception. A parent that does not implement SelectPaymentActions is
            // rethrown with a clearer message.
            parentCallback = parentFragment as SelectPaymentActions?
        } catch (e: ClassCastException) {
            throw ClassCastException("${MobileOrderingModule.getFragmentName(parentFragment.toString())} must implement ${SelectPaymentActions::class.java.simpleName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomOrderPaymentSelectionMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items come back as parcelled copies of the list given to newInstance, not as the
        // original objects.
        val paymentMethods      = arguments?.getParcelableArrayList<MobileOrderingPaymentMethod>("arg_order_payment_methods")
        paymentMethods?.let { initPaymentsAdapter(paymentMethods = it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /* ===============================================================================================================
        INTERFACE ADAPTER CALLBACK METHODS
    =============================================================================================================== */

    override fun onPaymentMethodSelected(method: MobileOrderingPaymentMethod) {
        // The parent is told before the sheet is dismissed. If the callback is null, the tap only
        // closes the sheet.
        parentCallback?.onPaymentMethodSelected(method)
        dismiss()
    }

    /* ===============================================================================================================
        METHODS
    =============================================================================================================== */

    private fun initPaymentsAdapter(paymentMethods: List<MobileOrderingPaymentMethod>) {
        // With no attached context the list is not set up and the sheet stays empty.
        context?.let {
            paymentsAdapter = OrderPaymentsAdapter(context = it, clickListener = this@OrderPaymentSelectionBottomFragment)
            binding.recyclerPaymentMethod.layoutManager  = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerPaymentMethod.adapter = paymentsAdapter
            // Set after the adapter is attached. Its setter calls notifyDataSetChanged, which
            // makes the RecyclerView draw the rows.
            paymentsAdapter?.paymentMethods = paymentMethods
        }
    }
}
