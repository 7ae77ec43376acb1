/*
 * Shows loyalty offers in a horizontal carousel. The owner assigns offerList, and every entry is
 * bound as an Offer in one card layout. The card's single action button either activates an offer
 * that is not yet owned or adds an owned one to the cart, and reports the tap through
 * OffersClickListener. Button state and images are set again on every bind because recycled views
 * keep their previous state.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemCarouselListOfferBinding
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.OfferListItemType
import com.bumptech.glide.Glide

import java.text.NumberFormat
import java.util.Locale

class MobileCarouselOffersAdapter(private val context: Context, private val offersClickListener: OffersClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var crowns: Int = 0

    companion object {
        /**
         * View type returned for entries whose item type is AFFORDABLE_OFFER; other entries get
         * the default type 0.
         */
        const val AFFORDABLE_OFFER = 100
    }

    var offerList: List<OfferListItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Inflates the same card whatever the view type, so every row gets an
     * AffordableOffersViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val offerItemBinding = ItemCarouselListOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AffordableOffersViewHolder(offerItemBinding)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AffordableOffersViewHolder -> {
                // Casts every entry to Offer; an entry of another OfferListItem class throws
                // ClassCastException here.
                val offer = offerList[position] as Offer
                holder.bindView(offer, offersClickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (offerList[position].getItemType()) {
            OfferListItemType.AFFORDABLE_OFFER -> AFFORDABLE_OFFER
            else -> super.getItemViewType(position)
        }
    }

    inner class AffordableOffersViewHolder(
        binding: ItemCarouselListOfferBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val offerImage: ImageView = binding.ivOfferImage
        private val offerCategoryImage: ImageView = binding.ivOfferCategoryImage
        private val offerCrownsCost: TextView = binding.tvOfferCrownsPrize
        private val offerEurosCost: TextView = binding.tvOfferEurosPrize
        private val offerEurosLayout: View = binding.clOfferEurosPrize
        private val offerName: TextView = binding.tvOfferTitle
        private val offerDescription: TextView = binding.tvOfferDescription
        private val offerActionButton: TextView = binding.tvButtonProductAction

        fun bindView(
            offer: Offer,
            buttonClick: OffersClickListener
        ) {
            offerName.text = offer.name
            // Formats the price with German digit grouping, so 1500 shows as 1.500.
            offerCrownsCost.text = NumberFormat.getIntegerInstance(Locale.GERMAN)
                .format(offer.price)
            offerDescription.text = offer.description

            Glide.with(context)
                .load(offer.imageUrl)
                .into(offerImage)

            // When the offer is not owned, the button activates it by its reward store id; when it
            // is owned, the button adds the whole offer to the cart.
            if (!offer.isOwned) {
                offerActionButton.text =
                    context.getString(R.string.promotions_offer_button_enable)
                offerActionButton.setOnClickListener {
                    buttonClick.onActivateClick(offer.rewardStoreOfferId)
                }
            } else {
                offerActionButton.text = context.getString(R.string.promotions_offer_button_add)
                offerActionButton.setOnClickListener {
                    buttonClick.onAddToCartClick(offer)
                }
            }
            // Enabled again on every bind, since a recycled holder may still be disabled from a
            // previous offer.
            offerActionButton.isEnabled = true

            // Inside this branch at least one flag is true, so the expression below always
            // evaluates to false and the button ends up disabled with the added label.
            if (offer.isAddedToCart || offer.isBlockedInPos) {
                offerActionButton.text = context.getString(
                    R.string.promotions_offer_button_added
                )
                offerActionButton.isEnabled = !offer.isAddedToCart && !offer.isBlockedInPos
            }

            // A missing category or image URL hides the badge with INVISIBLE, which keeps its
            // space in the layout.
            offer.offerCategory?.imageUrl?.let {
                Glide.with(context)
                    .load(it)
                    .into(offerCategoryImage)
                offerCategoryImage.visibility = View.VISIBLE
            } ?: run {
                offerCategoryImage.visibility = View.INVISIBLE
            }
            offerEurosLayout.visibility = View.INVISIBLE
        }
    }

    interface OffersClickListener {
        fun onAddToCartClick(offer: Offer)
        fun onActivateClick(offerId: String)
    }
}
