/*
 * Shows loyalty offers as RecyclerView rows, all built from one layout and bound by the inner view
 * holder. For each offer the holder sets the name, the points cost, the category icon, an
 * activation status label, the enable, disable and view buttons, and a background and text colours
 * through applyDarkDesign. Assigning offerList replaces the whole data set and redraws every row.
 * onBindViewHolder casts each item to Offer, so the list must hold only Offer items. Button clicks
 * go to the ProfileOffersClickListener with the source "offers".
 */
package es.welnonix.android.presentation.main.profile.offers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.bumptech.glide.Glide
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemProfileOffersLoyaltyBinding
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import java.text.NumberFormat
import java.util.Locale

class ProfileOffersAdapter(
    val context: Context, private val offersClickListener: ProfileOffersClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment triggers notifyDataSetChanged, so even a one-item change rebinds every
     * visible row; there is no diffing.
     */
    var offerList: List<OfferListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * There is a single view type, so getItemViewType is not overridden and every row inflates the
     * same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AffordableOffersViewHolder(
            ItemProfileOffersLoyaltyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offerHolder = holder as AffordableOffersViewHolder
        val item = offerList[position] as Offer
        offerHolder.bindView(item, offersClickListener)
    }

    inner class AffordableOffersViewHolder(binding: ItemProfileOffersLoyaltyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val cell = binding.root
        private val offerLayout = binding.root
        private val offerImage = binding.imageViewOffer
        val offerCost: TextView = binding.textViewOfferCostPoints
        val offerName: TextView = binding.textViewOfferName
        private val offerStatus = binding.textViewOfferStatus
        private val enableButton = binding.buttonProductEnable
        private val disableButton = binding.buttonProductDeactivate
        private val viewButton = binding.buttonProductView
        private val offerChanels = binding.textViewChannels
        /**
         * Captured once, when the holder is created, so setWhiteDesign can restore the layout's
         * own colours after a recycled row was given custom or white text.
         */
        private val offerChanelsDefaultColors = offerChanels.textColors
        private val offerCategoryImage = binding.imageViewCategory

        fun bindView(
            offer: Offer,
            buttonClick: ProfileOffersClickListener
        ) {
            offerName.text = offer.name
            // Formatted with German grouping, so a price of 12500 is shown as "12.500".
            offerCost.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(offer.price)

            // With no category the icon is hidden but keeps its space, and Glide is only asked to
            // load when a category exists.
            offerCategoryImage.setVisibleIf(condition = offer.offerCategory != null, falseVisibility = View.INVISIBLE)
            offerCategoryImage.takeIf { offer.offerCategory != null }
                ?.let {
                    Glide.with(context).load(offer.offerCategory?.imageUrl).into(offerCategoryImage)
                }

            // The "without activation" label appears only when the offer is not owned, not in the
            // cart and not blocked in the POS; any one of those flags switches to the activated
            // label.
            if (!offer.isOwned && !offer.isAddedToCart && !offer.isBlockedInPos) {
                offerStatus.text = BKApplication.getStringResource(R.string.offer_without_activation)
                offerStatus.setTextColor(ContextCompat.getColor(context, R.color.deactivate_offers))
                offerStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_close_circle, 0, 0, 0
                )
                // The start icon is tinted after it is set, so it takes the same colour as the
                // label; getOrNull skips the tint if the start drawable is absent.
                val compoundDrawables = offerStatus.compoundDrawables
                compoundDrawables.getOrNull(0)?.setTint(
                    ContextCompat.getColor(context, R.color.deactivate_offers)
                )
            } else {
                offerStatus.text = BKApplication.getStringResource(R.string.offer_activated)
                offerStatus.setTextColor(ContextCompat.getColor(context, R.color.murky_green))
                offerStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_activated_offer_tick, 0, 0, 0
                )
                val compoundDrawables = offerStatus.compoundDrawables
                compoundDrawables.getOrNull(0)
                    ?.setTint(ContextCompat.getColor(context, R.color.murky_green))
            }

            // Listeners are reassigned on every bind because holders are recycled, so each lambda
            // captures the offer currently shown.
            enableButton.setOnSafeClickListener {
                buttonClick.onEnableClick(offer, "offers")
            }
            // Both branches set alpha, enabled state, colour and text, because a recycled holder
            // still carries the state of its previous offer.
            if (offer.isAddedToCart || offer.isBlockedInPos) {
                disableButton.alpha = 0.5f
                disableButton.isEnabled = false
                disableButton.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
                disableButton.text = context.getString(R.string.offer_added_in_cart)
            } else {
                disableButton.alpha = 1f
                disableButton.isEnabled = true
                disableButton.setTextColor(ContextCompat.getColor(context, R.color.pumpkin))
                disableButton.text = context.getString(R.string.deactivate_offer)
            }

            disableButton.setOnSafeClickListener {
                buttonClick.onDisableClick(offer, "offers")
            }
            viewButton.setOnSafeClickListener {
                buttonClick.onViewClick(offer.rewardStoreOfferId, "offers")
            }
            Glide.with(context).load(offer.imageUrl).into(offerImage)

            // A free offer without a parent offer id never shows the enable button. Otherwise the
            // button shows only when none of the three flags is set. Example: isFree true,
            // storeOfferParentId non-null, not owned, not in cart, not blocked gives VISIBLE.
            enableButton.visibility =
                if (offer.isFree && offer.storeOfferParentId == null) View.GONE
                else if (!offer.isOwned && !offer.isAddedToCart && !offer.isBlockedInPos) View.VISIBLE
                else View.GONE
            // Needs at least one of the three flags and a non-zero price. An owned offer with
            // price 0 therefore gets no disable button.
            disableButton.setVisibleIf((offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos) && offer.price != 0)
            offerChanels.text = offer.getChannelsString() ?: ""
            // The row is selected exactly when the status label reads activated.
            offerLayout.isSelected = offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos
            applyDarkDesign(
                colorsArray = offer.customData?.background_color,
                textColor = offer.customData?.text_color,
                view = cell,
                tvList = listOf(offerCost, offerName, offerChanels),
                isDarkDesign = offer.isDark,
                setWhiteDesign = {
                    offerCost.setTextColor(ContextCompat.getColor(context, R.color.loyalty_orange_faded))
                    offerName.setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
                    offerChanels.setTextColor(offerChanelsDefaultColors)
                })
        }
    }

    /**
     * Background priority: custom background colours first, as a top-to-bottom gradient; then, for
     * dark offers, the resource gradient running left to right; otherwise the static loyalty
     * drawable. Color.parseColor throws IllegalArgumentException for a colour string it cannot
     * parse.
     */
    private fun applyDarkDesign(
        colorsArray: List<String>?,
        textColor: String?,
        view: View,
        tvList: List<TextView>,
        isDarkDesign: Boolean,
        setWhiteDesign: () -> Unit,
    ) {
        val colorsList = ArrayList<Int>()
        if (!colorsArray.isNullOrEmpty()) {
            colorsArray.forEach { colorString ->
                colorsList.add(Color.parseColor(colorString))
            }
        }
        // A gradient needs at least two colours, so a single one is repeated
        if (colorsList.isNotEmpty() && colorsList.size == 1) {
            // Example: ["#FF0000"] becomes [red, red], which gives a flat red gradient.
            colorsList.add(colorsList[0])
        }
        val defaultColors = context.resources.getIntArray(R.array.dark_offer_gradient_colors_array)
        var gradientDrawable: GradientDrawable? = null

        if (!colorsArray.isNullOrEmpty()) {
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colorsList.toIntArray()
            )

            textColor?.let {
                tvList.forEach { textView ->
                    textView.setTextColor(Color.parseColor(textColor))
                }
            }

        } else if (isDarkDesign) {
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, defaultColors
            )
        }
        // The corner radius and the 6-pixel stroke apply only to a gradient built above; when no
        // gradient was built, the safe calls do nothing.
        gradientDrawable?.cornerRadius = context.resources.getDimension(R.dimen.offer_layout_corner_radius)
        gradientDrawable?.setStroke(6, Color.parseColor("#198737"))
        // Example: isDarkDesign false with colours ["#FF0000"] uses the red gradient; with no
        // colours the static drawable is used instead.
        if (!isDarkDesign && colorsArray.isNullOrEmpty()) {
            view.background = ContextCompat.getDrawable(context, R.drawable.background_loyalty_offer)
        } else {
            view.background = gradientDrawable
        }
        // Dark design forces white text, overriding any custom text colour set above; otherwise
        // the default colours apply when there is no custom text colour, and the custom one when
        // there is.
        if (isDarkDesign) {
            tvList.forEach { it.setTextColor(Color.WHITE) }
        } else if (textColor == null) {
            setWhiteDesign()
        } else {
            tvList.forEach { it.setTextColor(Color.parseColor(textColor)) }
        }
    }

    /**
     * Implemented by the hosting screen; the source argument tells the handler where the click
     * came from, and this adapter always passes "offers".
     */
    interface ProfileOffersClickListener {
        fun onViewClick(offerId: String, source: String)

        fun onEnableClick(offer: Offer, source: String)
        fun onDisableClick(offer: Offer, source: String)
    }
}
