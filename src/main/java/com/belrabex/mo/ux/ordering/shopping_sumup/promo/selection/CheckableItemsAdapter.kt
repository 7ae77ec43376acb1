/*
 * Adapter that shows each SelectionItem as a row with a checkbox, a name and an optional formatted
 * price, and reports check events to the owner through selectionListener with the item id. The
 * owner holds the selection state and pushes it back by reassigning items, which rebinds every
 * row, so the adapter itself keeps no selection rules.
 */
package com.belrabex.mo.ux.ordering.shopping_sumup.promo.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.databinding.ItemSelectableRowBinding

class CheckableItemsAdapter(private val selectionListener: (id: String, isChecked: Boolean) -> Unit) :
    RecyclerView.Adapter<CheckableItemsAdapter.SelectionViewHolder>() {

    /**
     * Any assignment, even of the same list instance, rebinds all rows; the owner relies on this
     * after changing isSelected flags in place.
     */
    var items: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val binding = ItemSelectableRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        holder.bind(items[position], selectionListener)
    }

    override fun getItemCount(): Int = items.size

    inner class SelectionViewHolder(private val binding: ItemSelectableRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val check = binding.checkboxItemSelected
        private val name = binding.textItemName
        private val price = binding.textItemPrice

        fun bind(item: SelectionItem, selectionListener: (id: String, isChecked: Boolean) -> Unit) {
            // The listener is detached first so that restoring a recycled row's checkbox state
            // does not report a change for the item the row was previously bound to.
            check.setOnCheckedChangeListener(null)
            check.isChecked = item.isSelected
            name.text = item.name
            // A null price leaves the price text empty.
            price.text = item.price?.let {
                MobileOrderProductRules.getPriceToBeDisplayed(it)
            }
            // A row click only selects the item; it never clears an existing selection.
            itemView.setOnClickListener {
                if (!check.isChecked) {
                    check.isChecked = !check.isChecked
                    selectionListener(item.id, check.isChecked)
                }
            }
            check.setOnCheckedChangeListener { _, isChecked ->
                selectionListener(item.id, isChecked)
            }
        }
    }
}
