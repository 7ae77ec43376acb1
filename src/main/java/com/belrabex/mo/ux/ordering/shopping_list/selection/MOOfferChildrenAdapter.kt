/*
 * Shows offer children as radio-style rows in a RecyclerView and reports taps to a listener.
 * setOfferList swaps in a new list, and DiffUtil compares it with the previous one so that only
 * changed rows are updated. Rows count as the same item when their offerId matches, and they are
 * redrawn when isSelected or name differs. Tapping a row passes the child's rootOfferId to the
 * listener, which decides what to select; the adapter itself changes nothing.
 */
package com.belrabex.mo.ux.ordering.shopping_list.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemMultipleOfferOptionMoBinding
import com.belrabex.mo.model.domain.loyalty.OfferChild

internal class MOOfferChildrenAdapter(private val context: Context, private val offersClickListener: MOOfferChildClickListener) :
    RecyclerView.Adapter<MOOfferChildrenAdapter.ViewHolder>() {

    private var offerList: List<OfferChild> = listOf()

    fun getOfferList() = offerList

    fun setOfferList(value: List<OfferChild>) {
        // The diff runs on copies of the old and new items
        val old = offerList.map { it.copy() }
        // Keeping its own copies lets the next call diff against the items as last shown, even if
        // the caller later changes the objects it passed in.
        offerList = value.map { it.copy() }
        // For example, if only isSelected flips on one child with an unchanged offerId, DiffUtil
        // reports a change at that position and that single row is rebound.
        DiffUtil.calculateDiff(DiffCallback(old, offerList)).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMultipleOfferOptionMoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = offerList.size

    override fun onBindViewHolder(holderOffers: ViewHolder, position: Int) =
        holderOffers.bindView(offerList[position], offersClickListener)

    inner class ViewHolder(private val binding: ItemMultipleOfferOptionMoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(child: OfferChild, buttonClick: MOOfferChildClickListener) {
            with(binding) {
                tvName.text = child.name

                // The radio icon follows the child's isSelected value; the row has no state of its
                // own.
                cbSelected.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (child.isSelected) R.drawable.ic_radio_checked_brown else R.drawable.ic_radio_unchecked_brown
                    )
                )

                // The listener receives rootOfferId, not offerId.
                root.setOnClickListener { offersClickListener.onClick(child.rootOfferId) }
            }
        }
    }

    inner class DiffCallback(val oldList: List<OfferChild>, val newList: List<OfferChild>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].offerId == newList[newItemPosition].offerId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only these two fields are compared, so changes to any other field do not trigger a
            // rebind.
            return (old.isSelected == new.isSelected && old.name == new.name)
        }
    }

    internal interface MOOfferChildClickListener {
        fun onClick(offerId: String)
    }
}
