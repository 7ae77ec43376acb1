package com.belrabex.mo.ux.orderhistory

import androidx.recyclerview.widget.DiffUtil
import com.belrabex.mo.model.order.orderhistory.MOHistoryOrder

/**
 * Orders are the same row when their ids match; the row is redrawn when any field changed.
 */
class OrderHistoryPaginationDiffCallback : DiffUtil.ItemCallback<MOHistoryOrder>() {

    override fun areItemsTheSame(oldItem: MOHistoryOrder, newItem: MOHistoryOrder): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MOHistoryOrder, newItem: MOHistoryOrder): Boolean =
        oldItem == newItem
}
