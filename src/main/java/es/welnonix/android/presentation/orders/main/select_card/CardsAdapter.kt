/*
 * RecyclerView adapter that renders credit cards as rows showing brand, number and brand icon.
 * Replacing cards redraws the whole list. A pre-selected card is raised and shows a check image,
 * and when showsSource is set the same image shows where the card was saved. Taps are debounced
 * and forwarded through ClickListener only if the adapter is selectable.
 */
package es.welnonix.android.presentation.orders.main.select_card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.CreditCardSource
import es.welnonix.android.util.debounce

class CardsAdapter(
        private val context: Context,
        private val clickListener: ClickListener,
        private val selectable: Boolean,
        private val showsSource: Boolean = false
) : RecyclerView.Adapter<CardsAdapter.ViewHolder>() {

    /**
     * Each assignment refreshes every row, because notifyDataSetChanged carries no item-level
     * diff.
     */
    var cards: List<CreditCard> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_card, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cards[position], position)
    }

    override fun getItemCount(): Int = cards.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val root: ConstraintLayout = itemView.findViewById(R.id.rootCreditCard)
        private val cardBrandTextView: TextView = itemView.findViewById(R.id.tvPaymentMethodTitle)
        private val cardNumberText: TextView = itemView.findViewById(R.id.textCardNumber)
        private val paymentSelected: ImageView = itemView.findViewById(R.id.imageCardSelected)
        private val imageCardIcon: ImageView = itemView.findViewById(R.id.imageCardIcon)

        fun bind(card: CreditCard, position: Int) {
            cardBrandTextView.text = card.cardBrand
            cardNumberText.text = card.number
            root.isSelected = card.isSelected

            // Elevation 20 lifts the pre-selected card above the others; the else branch resets it
            // because recycled holders keep old values.
            if (card.isPreSelected) {
                root.translationZ = 20f
                paymentSelected.visibility = View.VISIBLE
            } else {
                paymentSelected.visibility = View.GONE
                root.translationZ = 0f
            }

            // The debounce is keyed by row position with 1400 passed as interval. A card with a
            // null number is reported as TPV.
            root.debounce(position.toString(), 1400) {
                if (selectable) clickListener.onCardSelected(card.id, card.number ?: "TPV")
            }

            imageCardIcon.setImageDrawable(context.getDrawable(card.iconBrand))
            // This block reuses paymentSelected, so with showsSource on the image is always
            // visible with the source icon, overriding the pre-selection state set above.
            if (showsSource) {
                // when covers both enum values, so no else branch is needed to yield an icon.
                val sourceIcon = when (card.source) {
                    CreditCardSource.MOBILE_ORDERING -> R.drawable.ic_takeaway_white
                    CreditCardSource.HOME_DELIVERY -> R.drawable.ic_delivery_white
                }
                paymentSelected.visibility = View.VISIBLE
                paymentSelected.setImageDrawable(
                        BKApplication.getTintedDrawable(sourceIcon, R.color.dirt_brown)
                )
            }
        }
    }

    interface ClickListener {
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onCardSelected(id: Int, cardNumber: String) {}
    }
}
