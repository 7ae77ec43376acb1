/*
 * Binds each order of a PagedList to a row showing its date, time and an icon and label for its
 * order type. Tapping a row hands that order to the supplied click listener. PagedListAdapter uses
 * the diff callback to work out changed rows when a new list is submitted. Its getItem also
 * triggers loading around the requested position. Row views are recycled, so every bind sets every
 * field the row shows, text, icon and click listener alike.
 */
package com.belrabex.mo.ux.orderhistory

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemProfileOrderListMoBinding
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderType
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder
import com.belrabex.mo.utils.interfaces.ClickListener

class OrderHistoryPaginatedAdapter(
    diffCallback: OrderHistoryPaginationDiffCallback,
    private val clickListener: ClickListener<MOHistoryOrder>
) : PagedListAdapter<MOHistoryOrder, OrderHistoryPaginatedAdapter.ViewHolder>(
    diffCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemProfileOrderListMoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for positions not loaded yet. Such a row is cleared so a
        // recycled holder does not keep showing or opening a previous order.
        val order = getItem(position)
        if (order != null) {
            holder.bind(order)
        } else {
            with(holder.binding) {
                textOrderDay.text = null
                textHour.text = null
                textOrderType.text = null
                imagePedido.setImageDrawable(null)
            }
            // Removing the listener keeps a tap on an unloaded row from opening nothing or a stale
            // order.
            holder.itemView.setOnClickListener(null)
        }
    }

    inner class ViewHolder(val binding: ItemProfileOrderListMoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: MOHistoryOrder) {

            with(binding) {

                // order type
                val orderTypeDrawable: Int
                // Both vals are assigned once, inside the when below. If a HistoryOrderType value
                // has no branch, they are not definitely assigned and the code does not compile.
                val orderTypeText: String

                // order full date
                textOrderDay.text = order.formattedDate
                textHour.text = order.formattedTime

                // The lambda captures this order. Rebinding a recycled holder replaces it, so a
                // tap opens the order the row shows now.
                itemView.setOnClickListener { clickListener.onClick(order) }

                when (order.historyOrderType) {
                    HistoryOrderType.TAKE_AWAY -> {
                        orderTypeDrawable = R.drawable.ic_takeaway_white
                        orderTypeText = MobileOrderingModule.getStringById(R.string.order_history_mobile_order_tab_text)
                    }
                    HistoryOrderType.AUTO_KING -> {
                        orderTypeDrawable = R.drawable.ak_car_orders_mo
                        orderTypeText = MobileOrderingModule.getStringById(R.string.profile_orders_type_autoking)
                    }

                    HistoryOrderType.EAT_IN -> {
                        // Eat-in reuses the takeaway icon but keeps its own label.
                        orderTypeDrawable = R.drawable.ic_takeaway_white
                        orderTypeText = MobileOrderingModule.getStringById(R.string.profile_orders_type_eat_in)
                    }

                    HistoryOrderType.TABLE_SERVICE -> {
                        orderTypeDrawable = R.drawable.ico_onboarding_table_service
                        orderTypeText =
                            MobileOrderingModule.getStringById(R.string.orders_onboarding_mobile_order_table_service_title)
                    }
                }

                imagePedido.setImageDrawable(MobileOrderingModule.getDrawableResource(orderTypeDrawable))
                // SRC_IN paints every non-transparent pixel of the icon brown_grey, so white icons
                // and the car icon all show in the same single color.
                imagePedido.setColorFilter(
                    MobileOrderingModule.getColorResourceCompat(R.color.brown_grey),
                    PorterDuff.Mode.SRC_IN
                )

                textOrderType.text = orderTypeText
            }

        }

    }

}
