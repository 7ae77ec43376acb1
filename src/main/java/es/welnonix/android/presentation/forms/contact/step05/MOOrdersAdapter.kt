/*
 * Shows paged order-history rows and lets the user pick one of them, tracking the choice by
 * adapter position. onBindViewHolder passes each loaded item to ViewHolder.bind. bind fills in the
 * order number and date, styles the row as selected or not, and sets a click handler. The click
 * handler reports the order, toggles the selection and rebinds every row through
 * notifyDataSetChanged. getSelectedOrder reads the item at the stored position, so a row must be
 * selected and its item loaded before it is called.
 */
package es.welnonix.android.presentation.forms.contact.step05

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import com.belrabex.mo.utils.interfaces.ClickListener
import com.belrabex.mo.ux.orderhistory.OrderHistoryPaginationDiffCallback
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOrderHomeDevelieryContactFormBinding

class MOOrdersAdapter(
    diffCallback: OrderHistoryPaginationDiffCallback,
    private val clickListener: ClickListener<MOHistoryOrder>
): PagedListAdapter<MOHistoryOrder, MOOrdersAdapter.ViewHolder> (diffCallback) {

    /**
     * Position of the single highlighted row, or null when nothing is selected; it is shared by
     * all view holders through the inner class.
     */
    private var selectedOrderPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderHomeDevelieryContactFormBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MOOrdersAdapter.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that hasn't loaded yet; such a row is not bound
        // and keeps whatever its recycled view last showed.
        getItem(position)?.let {
            holder.bind(it, clickListener)
        }
    }

    inner class ViewHolder(private val binding: ItemOrderHomeDevelieryContactFormBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(
            order: MOHistoryOrder,
            clickListener: ClickListener<MOHistoryOrder>
        ) {
            with (binding) {
                itemLocationRootView.setOnClickListener {
                    // The listener runs before the selection changes, so calling getSelectedOrder
                    // from inside it still sees the previous choice.
                    clickListener.onClick(order)
                    // Tapping the already selected order clears the selection
                    selectedOrderPosition = if (selectedOrderPosition == null || adapterPosition != selectedOrderPosition) adapterPosition
                    else null
                    // Rebinding every row is what removes the highlight from the previously
                    // selected row, because only bind applies the selected style.
                    notifyDataSetChanged()
                }

                // This runs on every bind because a recycled view keeps the translationZ and check
                // visibility from the row it showed before.
                if (selectedOrderPosition == null || adapterPosition != selectedOrderPosition) {
                    setOrderSelected(binding, false)
                } else {
                    setOrderSelected(binding, true)
                }

                tvOrderNumber.text = BKApplication.getStringResource(
                    R.string.form_selected_order_complaint,
                    order.id.toString()
                )
                tvOrderDate.text = order.formattedDate + " " + order.formattedTime
            }
        }

        /**
         * A selected row is raised to translationZ 20 and shows the check mark; an unselected row
         * drops to 0 and hides the check with GONE, which also frees its layout space.
         */
        private fun setOrderSelected(binding: ItemOrderHomeDevelieryContactFormBinding, isSelected: Boolean) {
            if (isSelected) {
                binding.itemLocationRootView.translationZ = 20f
                binding.imageLocationCheck.visibility = VISIBLE
            } else {
                binding.imageLocationCheck.visibility = GONE
                binding.itemLocationRootView.translationZ = 0f
            }
        }
    }

    /**
     * Throws NullPointerException when no row is selected or when the item at that position is a
     * placeholder that hasn't loaded.
     */
    fun getSelectedOrder(): MOHistoryOrder = getItem(selectedOrderPosition!!)!!
}
