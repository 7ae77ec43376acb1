/*
 * Shows a list of offer children as rows, each with a name and a radio-style icon whose checked
 * state mirrors the child's selection flag. Assigning offerList stores copies of the new children
 * and uses DiffUtil to compare them with the copies already held, then dispatches only the
 * resulting row changes. Tapping any row reports that child's rootOfferId to the listener supplied
 * at construction.
 */
package es.welnonix.android.presentation.main.promotions.offer.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.model.domain.loyalty.OfferChild

import es.welnonix.android.R
import es.welnonix.android.databinding.ItemMultipleOfferOptionBinding

class OfferChildrenAdapter(
    private val context: Context,
    private val offersClickListener: OfferChildClickListener
) : RecyclerView.Adapter<OfferChildrenAdapter.ViewHolder>() {

    /**
     * The list holds copies, so the next diff compares against the state as it was when set, even
     * if the caller later changes its own objects.
     */
    var offerList: List<OfferChild> = emptyList()
        get() = field
        set(offerList) {
            val oldOffers = this.offerList.map { it.copy() }
            val newOffers = offerList.map { it.copy() }
            field = newOffers
            // Worked example: old [A selected, B] and new [A, B selected] with matching offerIds
            // gives two matched items whose contents differ, so two rows are rebound and nothing
            // is inserted or removed.
            DiffUtil.calculateDiff(DiffCallback(oldOffers, field)).dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMultipleOfferOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun onBindViewHolder(holderOffers: ViewHolder, position: Int) {
        holderOffers.bindView(offerList[position], offersClickListener)
    }

    inner class ViewHolder(private val binding: ItemMultipleOfferOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(child: OfferChild, buttonClick: OfferChildClickListener) {
            binding.tvName.text = child.name
            // Both branches are resolved through the adapter's context, so the icon tracks
            // isSelected on every rebind.
            binding.cbSelected.setImageDrawable(ContextCompat.getDrawable(context,
                if (child.isSelected) {
                    R.drawable.ic_radio_checked_brown
                } else {
                    R.drawable.ic_radio_unchecked_brown
                }
            ))

            binding.root.setOnClickListener {
                offersClickListener.onClick(child.rootOfferId)
            }
        }
    }

    inner class DiffCallback(val oldList: List<OfferChild>, val newList: List<OfferChild>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity depends only on offerId, so the same offerId at another position counts as
            // a move rather than a remove plus insert.
            return oldList[oldItemPosition].offerId == newList[newItemPosition].offerId            }
        override fun getOldListSize(): Int {
            return oldList.size
        }
        override fun getNewListSize(): Int {
            return newList.size
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldChild = oldList[oldItemPosition]
            val newChild = newList[newItemPosition]
            // Only isSelected and name are compared because they are the only fields the row
            // shows.
            return oldChild.isSelected == newChild.isSelected && oldChild.name == newChild.name
        }
    }

    interface OfferChildClickListener {
        fun onClick(offerId: String)
    }
}
