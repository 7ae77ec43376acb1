/*
 * Shows orders in a RecyclerView, one row per order. Each row displays the date, a fixed type
 * label, the restaurant name and the time. Assigning orders replaces the whole list and redraws
 * every row. Each row sends two actions to the listener supplied by the caller: opening the order
 * details and repeating the order.
 */
package es.welnonix.android.presentation.profile.orderhistory.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemProfileOrderListBinding
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.util.setOnSafeClickListener

class ProfileOrdersAdapter(private val context: Context, private val orderClickListener: OrderClickListener
) : RecyclerView.Adapter<ProfileOrdersAdapter.ViewHolder>() {

    /**
     * There is no diffing, so every assignment triggers notifyDataSetChanged and all rows are
     * rebound.
     */
    var orders: List<Order> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemProfileOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val order = orders[position]

        holder.bind(order, orderClickListener)
    }

    /**
     * Declared inner so the rows can use the adapter's context to load the type label string.
     */
    inner class ViewHolder(binding: ItemProfileOrderListBinding) : RecyclerView.ViewHolder(binding.root) {
        private val root: View = binding.root
        private val date = binding.textOrderDay
        private val type = binding.textOrderType
        private val repeatOrder = binding.buttonRepeatOrder
        private val constraintRestaurantContainer = binding.textOrderTitle
        private val time = binding.textHour

        fun bind(order: Order, orderClick: OrderClickListener) {

            // A tap opens details only if the order has at least one product and a non-empty id;
            // otherwise it does nothing.
            root.setOnSafeClickListener {
                val orderProducts = order.orderProducts
                if (orderProducts != null && orderProducts.isNotEmpty()) {
                    val orderId = order.orderId
                    if (orderId != null && orderId.isNotEmpty()) orderClick.onOrderClick(orderId)
                }
            }

            date.text = order.date
            type.text = context.getString(R.string.profile_orders_type)
            constraintRestaurantContainer.text = order.restaurantName
            time.text = order.time

            // Repeating passes the order's timestamp text, not its id, to the listener.
            repeatOrder.setOnSafeClickListener {
                orderClick.onRepeatOrder(order.timeStampText)
            }

        }
    }

    interface OrderClickListener {
        fun onOrderClick(orderId: String)
        fun onRepeatOrder(orderTimeStamp: String)
    }
}
