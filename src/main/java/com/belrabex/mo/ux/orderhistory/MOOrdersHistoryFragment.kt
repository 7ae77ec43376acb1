/*
 * Shows the order history as a vertical paged list, with an empty-state panel, and opens order
 * details when a row is tapped. onCreateView inflates the binding and onViewCreated attaches the
 * adapter. The state observer then hands each new PagedList to that adapter. onResume asks the
 * view model to load again, so the list is reloaded every time the screen comes back to the front.
 * The onboarding button sends a result code to the host activity and closes it.
 */
package com.belrabex.mo.ux.orderhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMoorderHistoryBinding
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import com.belrabex.mo.utils.MobileOrderNavigationCodes
import com.belrabex.mo.utils.interfaces.ClickListener
import com.belrabex.mo.ux.orderdetails.OrderDetailsActivity

class MOOrdersHistoryFragment : AbstractFragmentView<MOOrderHistoryVM>() {

    override val layoutResId = R.layout.fragment_moorder_history

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoorderHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun bindViewComponentsState() {
        // The cast expects the adapter set in setupViews, so setupViews must run before the first
        // list arrives.
        viewModel.viewState.paginatedOrderHistory.observe { list ->
            (binding.recyclerOrderHistory.adapter as OrderHistoryPaginatedAdapter).submitList(list)
            // The panel is shown only when the submitted list has size zero, for example a user
            // with no orders yet. With one or more orders it is hidden.
            binding.clNoOrders.isVisible = list.isEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from OrderDetailsActivity, so each visit
        // starts a new subscription and a fresh load.
        viewModel.observeOrders()
    }

    private var _binding: FragmentMoorderHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view tree, because the fragment can outlive its view.
        _binding = null
    }

    private fun setupViews() {
        with(binding) {
            recyclerOrderHistory.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerOrderHistory.adapter =
                OrderHistoryPaginatedAdapter(
                    OrderHistoryPaginationDiffCallback(),
                    object : ClickListener<MOHistoryOrder> {
                        override fun onClick(payload: MOHistoryOrder) {
                            payload?.let { onOrderClicked(it) }
                        }
                    })
            // The loading animation is hidden once at setup, and nothing in this fragment shows it
            // again.
            animationLoading.visibility = View.GONE
            buttonStartOnboarding.setOnClickListener {
                // If the fragment is no longer attached, activity is null and both the result and
                // the finish are skipped.
                activity?.setResult(MobileOrderNavigationCodes.ONBOARDING)
                activity?.finish()
            }
        }
    }

    private fun onOrderClicked(order: MOHistoryOrder) {
        val intent = Intent(requireContext(), OrderDetailsActivity::class.java)
        // Only the order id is passed. The details screen gets no other order data from here.
        intent.putExtra("extra_order_id", order.id)
        startActivity(intent)
    }
}
