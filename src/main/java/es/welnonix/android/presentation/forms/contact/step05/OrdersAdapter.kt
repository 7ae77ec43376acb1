/*
 * Shows a plain list of domain orders and lets the user pick one of them. setOrders replaces the
 * list and the edit-mode flag together and then rebinds everything. Each ViewHolder fills in the
 * order id, date and time and styles itself from the shared selected position. On a tap it toggles
 * that position, rebinds all rows and then gives the order and the new position to
 * OnOrderClickedListener. getSelectedOrder indexes the list with the stored position.
 */
package es.welnonix.android.presentation.forms.contact.step05

import android.content.Context
import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOrderHomeDevelieryContactFormBinding
import es.welnonix.android.domain.model.belrabex.Order

class OrdersAdapter(
    private val clickListener: OnOrderClickedListener,
    private val context: Context
) : RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    var orders: List<Order> = ArrayList()
    var isEditMode: Boolean = false
    /**
     * Index into orders of the highlighted row, or null. setOrders does not reset it, so after a
     * new list arrives it still points at the same index.
     */
    private var selectedOrderPosition: Int? = null

    fun setOrders(orders: List<Order>, isEditMode: Boolean) {
        this.orders = orders
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * Throws NullPointerException when nothing is selected, and IndexOutOfBoundsException if the
     * list is now shorter than the stored index.
     */
    fun getSelectedOrder(): Order = orders[selectedOrderPosition!!]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderHomeDevelieryContactFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position], clickListener)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    inner class ViewHolder(private val binding: ItemOrderHomeDevelieryContactFormBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order, clickListener: OnOrderClickedListener) {
            binding.tvOrderNumber.text = context.getString(R.string.form_selected_order_complaint, order.orderId)
            binding.tvOrderDate.text = order.date + " " + order.time

            // This is reapplied on every bind because a recycled view keeps the styling of the row
            // it last showed.
            if (selectedOrderPosition == null || adapterPosition != selectedOrderPosition) {
                setOrderSelected(false)
            } else {
                setOrderSelected(true)
            }

            binding.itemLocationRootView.setOnClickListener {
                // Tapping the already selected order clears the selection
                selectedOrderPosition = if (selectedOrderPosition != null && adapterPosition == selectedOrderPosition) null
                else adapterPosition
                notifyDataSetChanged()
                // The listener is called after the toggle, so it gets the new position. For
                // example, tapping the selected row 3 again passes null, and getSelectedOrder
                // would then throw.
                clickListener.onOrderClicked(order, selectedOrderPosition)
            }
        }

        private fun setOrderSelected(isSelected: Boolean) {
            if(isSelected) {
                binding.root.translationZ = 20f
                binding.imageLocationCheck.visibility = VISIBLE
            } else {
                // INVISIBLE keeps the check mark's space, so the row layout doesn't shift when the
                // selection changes.
                binding.imageLocationCheck.visibility = INVISIBLE
                binding.root.translationZ = 0f
            }
        }
    }

    /**
     * Receives the tapped order and the selection that results from the tap: the row's position,
     * or null when the tap cleared it.
     */
    interface OnOrderClickedListener {
        fun onOrderClicked(order: Order, position: Int?)
    }
}
