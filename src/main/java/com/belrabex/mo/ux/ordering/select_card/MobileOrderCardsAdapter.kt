/*
 * Renders a list of payment cards as RecyclerView rows. The selected card is raised and shows a
 * check image. When the adapter is selectable, taps are forwarded as (id, number) pairs. The
 * fragment supplies the listener and pushes each new list into `cards`, and every assignment
 * redraws all rows.
 */
package com.belrabex.mo.ux.ordering.select_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.databinding.ItemProfileCardMoBinding
import com.belrabex.mo.utils.debounce
import com.belrabex.mo.utils.interfaces.ClickListener

class MobileOrderCardsAdapter(
    private val context: Context,
    val clickListener: ClickListener<Pair<Int, String>>,
    val selectable: Boolean
) : RecyclerView.Adapter<MobileOrderCardsAdapter.ViewHolder>() {

    inner class ViewHolder(binding: ItemProfileCardMoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val root = binding.rootCreditCard
        private val cardBrandTextView = binding.tvPaymentMethodTitle
        private val cardNumberText = binding.textCardNumber
        private val paymentSelected = binding.imageCardSelected
        private val imageCardIcon = binding.imageCardIcon

        fun bind(card: MobileOrderCard, position: Int) {

            cardBrandTextView.text = card.brand
            cardNumberText.text = card.number
            // Both branches set visibility and elevation because holders are recycled. A holder
            // that last showed the selected card would otherwise keep its raised look and check
            // mark.
            root.isSelected = card.isSelected
            if (card.isSelected) {
                root.translationZ = 20F
                paymentSelected.visibility = View.VISIBLE
            } else {
                paymentSelected.visibility = View.GONE
                root.translationZ = 0F
            }
            // The row position string and 1400 are passed to the debounce helper. A null id falls
            // back to 0 and a null number to "TPV". When selectable is false, taps do nothing.
            root.debounce(position.toString(), 1400) {
                if (selectable) clickListener.onClick(Pair(card.id ?: 0, card.number ?: "TPV"))
            }
            // iconBrand is used as a drawable resource id, resolved against the adapter's context.
            imageCardIcon.setImageDrawable(context.getDrawable(card.iconBrand))
        }
    }

    /**
     * The setter calls notifyDataSetChanged, so every row rebinds. Assigning the same list after
     * mutating its cards also redraws, which is how selection changes become visible.
     */
    var cards: List<MobileOrderCard> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemProfileCardMoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cards[position], position)
    }

    override fun getItemCount(): Int = cards.size
}
