/*
 * Renders loyalty offers as cards in a horizontal carousel, one card per item of offerList.
 * Replacing offerList redraws the whole list. Each bind fills a card from an Offer and wires its
 * single action button back to the OffersClickListener: an unowned offer is activated by its
 * reward-store id, and an owned one is added to the cart.
 */
package es.welnonix.android.presentation.orders.main.shoppingList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.databinding.ItemCarouselListOfferBinding
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.OfferListItemType
import com.bumptech.glide.Glide

import es.welnonix.android.R
import es.welnonix.android.util.getEllipsizedText

import java.text.NumberFormat
import java.util.Locale

class CarouselOffersAdapter(
    private val context: Context,
    private val offersClickListener: OffersClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible card is rebound; the
     * assigned list is stored as given.
     */
    var offerList: List<OfferListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var crowns: Int = 0

    companion object {
        /**
         * View-type code returned for AFFORDABLE_OFFER items; any other item type gets
         * RecyclerView's default code.
         */
        const val AFFORDABLE_OFFER = 100
    }

    /**
     * Every view type, including the default one, gets the same card holder, so viewType is not
     * consulted here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCarouselListOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AffordableOffersViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AffordableOffersViewHolder -> {
                // Each item that reaches this bind must be an Offer; any other OfferListItem
                // subtype makes the cast throw ClassCastException.
                val offer = offerList[position] as Offer
                holder.bindView(offer, offersClickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val offerType: OfferListItemType = offerList[position].getItemType()
        return when (offerType) {
            OfferListItemType.AFFORDABLE_OFFER -> AFFORDABLE_OFFER
            else -> super.getItemViewType(position)
        }
    }

    inner class AffordableOffersViewHolder(binding: ItemCarouselListOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val offerImage: ImageView = binding.ivOfferImage
        private val offerCategoryImage: ImageView = binding.ivOfferCategoryImage
        private val offerCrownsCost: TextView = binding.tvOfferCrownsPrize
        private val offerEurosCost: TextView = binding.tvOfferEurosPrize
        private val offerEurosLayout: View = binding.clOfferEurosPrize
        private val offerName: TextView = binding.tvOfferTitle
        private val offerDescription: TextView = binding.tvOfferDescription
        private val offerActionButton: TextView = binding.tvButtonProductAction

        fun bindView(offer: Offer, buttonClick: OffersClickListener) {
            offerName.setText(offer.name)
            // The price uses German digit grouping, so 1500 is shown as "1.500".
            offerCrownsCost.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(offer.price)
            offerDescription.text = offer.description.getEllipsizedText()
            Glide.with(context)
                .load(offer.imageUrl)
                .into(offerImage)
            if (offer.isOwned.not()) {
                offerActionButton.text = context.getString(R.string.promotions_offer_button_enable)
                offerActionButton.setOnClickListener {
                    buttonClick.onActivateClick(offer.rewardStoreOfferId)
                }
            } else {
                offerActionButton.text = context.getString(R.string.promotions_offer_button_add)
                offerActionButton.setOnClickListener {
                    buttonClick.onAddToCartClick(offer)
                }
            }
            // Re-enables the button because a recycled holder may still be disabled from the offer
            // it showed before.
            offerActionButton.isEnabled = true
            // An offer already in the cart or blocked in POS overrides the label set above. Inside
            // this branch the enabled expression is always false, so the button is disabled but
            // keeps its listener.
            if (offer.isAddedToCart || offer.isBlockedInPos) {
                offerActionButton.text = context.getString(R.string.promotions_offer_button_added)
                offerActionButton.isEnabled = (offer.isAddedToCart || offer.isBlockedInPos).not()
            }

            // With a category image URL the icon is loaded and shown; otherwise it becomes
            // INVISIBLE, which keeps its layout space.
            offer.offerCategory?.imageUrl?.let {
                Glide.with(context)
                    .load(it)
                    .into(offerCategoryImage)
                offerCategoryImage.visibility = View.VISIBLE
            } ?: run {
                offerCategoryImage.visibility = View.INVISIBLE
            }
            // The euro price block is hidden on every bind, whatever the offer.
            offerEurosLayout.visibility = View.INVISIBLE
        }
    }

    interface OffersClickListener {
        fun onAddToCartClick(offer: Offer)

        fun onActivateClick(offerId: String)
    }
}
