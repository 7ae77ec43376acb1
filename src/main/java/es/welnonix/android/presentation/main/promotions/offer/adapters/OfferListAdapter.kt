/*
 * Shows a mixed list of loyalty offers and section headers in a RecyclerView, with one row layout
 * for offers the user can take, one for offers they cannot, and a header row. getItemViewType maps
 * each item's OfferListItemType to a view type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder casts the item to Offer or OfferHeader for that holder. Offer rows fill in
 * text, images and button states, send clicks to the OffersClickListener, and call applyDarkDesign
 * to set the background and text colors. Assigning a new offerList redraws every row.
 */
package es.welnonix.android.presentation.main.promotions.offer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferHeader
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.OfferListItemType
import com.bumptech.glide.Glide

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.databinding.ItemOffersHeaderBinding
import es.welnonix.android.databinding.ItemOffersLoyaltyBinding
import es.welnonix.android.databinding.ItemUnaffordableOffersLoyaltyBinding
import es.welnonix.android.util.changeFontForWord
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

import java.text.NumberFormat
import java.util.Locale

/**
 * The context passed in is used for colors, strings, fonts and Glide loads in every holder, so it
 * must stay valid as long as the adapter does.
 */
class OfferListAdapter(
    private val context: Context,
    private val offersClickListener: OffersClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the row buttons; in this adapter the source argument is always "offers".
     */
    interface OffersClickListener {
        fun onEnableClick(offer: Offer, source: String)
        fun onDisableClick(offer: Offer, source: String)
        fun onViewClick(offerId: String, source: String)

    }

    var crowns = 0
    var offerList: List<OfferListItem> = listOf()
        set(value) {
            // Only reassigning the property notifies the adapter; a list changed in place without
            // reassignment does not refresh the rows.
            field = value
            // Rebinds all visible rows and drops item animations, which suits the full replacement
            // of the list.
            notifyDataSetChanged()
        }


    companion object {
        const val AFFORDABLE_OFFER = 100
        const val UNAFFORDABLE_OFFER = 101
        const val OFFER_HEADER = 102
        const val XMAS_OFFER = 103
    }

    /**
     * Accepts only the view types that have a holder here; a Christmas offer uses the affordable
     * offer row. Any other type throws AssertionError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            AFFORDABLE_OFFER, XMAS_OFFER -> {
                val itemBinding = ItemOffersLoyaltyBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return AffordableOffersViewHolder(itemBinding)
            }

            UNAFFORDABLE_OFFER -> {
                val itemBinding = ItemUnaffordableOffersLoyaltyBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return UnaffordableOffersViewHolder(itemBinding)
            }

            OFFER_HEADER -> {
                val itemBinding = ItemOffersHeaderBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return OffersHeaderViewHolder(itemBinding)
            }

            else -> {
                throw AssertionError()
            }
        }
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    /**
     * The holder type follows the view type, so each item must be an Offer for offer rows and an
     * OfferHeader for header rows, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AffordableOffersViewHolder -> {
                holder.bindView(offerList[position] as Offer, offersClickListener)
            }
            is UnaffordableOffersViewHolder -> {
                holder.bindView(offerList[position] as Offer, offersClickListener)
            }
            is OffersHeaderViewHolder -> {
                holder.bindView(offerList[position] as OfferHeader)
            }
        }
    }

    /**
     * Item types with no mapping fall back to the default adapter type 0. onCreateViewHolder
     * accepts only 100 to 103.
     */
    override fun getItemViewType(position: Int): Int {
        return when (offerList[position].getItemType()) {
            OfferListItemType.AFFORDABLE_OFFER -> AFFORDABLE_OFFER
            OfferListItemType.UNAFFORDABLE_OFFER -> UNAFFORDABLE_OFFER
            OfferListItemType.XMAS_OFFER -> XMAS_OFFER
            OfferListItemType.AFFORDABLE_OFFER_HEADER, OfferListItemType.UNAFFORDABLE_OFFER_HEADER -> OFFER_HEADER
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Row for offers the user can take; also used for the XMAS_OFFER view type.
     */
    inner class AffordableOffersViewHolder(binding: ItemOffersLoyaltyBinding) : RecyclerView.ViewHolder(binding.root) {
        private val offerLayout = binding.layoutParent

        private val offerImage = binding.imageViewOffer  // Image of offers

        val offerCost = binding.textViewOfferCostPoints  // Cost of offers

        val offerName = binding.textViewOfferName  // Name of offers

        private val offerStatus = binding.textViewOfferStatus   // status like activated

        private val offerStatusIcon = binding.imageViewOfferStatusIcon  // Icon beside status

        private val enableButton = binding.buttonProductEnable  // Button to enable offer

        private val disableButton = binding.buttonProductDeactivate // Button to disable offer

        private val viewButton = binding.buttonProductView   // Button to view offer in detail

        private val offerChannels = binding.textViewChannels  // Channels the offer is available on

        /**
         * Captured when the holder is created, before any bind changes the color, so that a
         * recycled row can go back to the layout's own channel colors.
         */
        private val offerChannelsDefaultColors = offerChannels.textColors

        private val offerCategoryImage = binding.imageViewCategory

        @SuppressLint("SetTextI18n", "ResourceType")
        fun bindView(offer: Offer, buttonClick: OffersClickListener) {
            offerName.text = offer.name
            // Groups thousands in the German style whatever the device locale, e.g. a price of
            // 1500 shows as "1.500".
            offerCost.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(offer.price)

            offerCategoryImage.setVisibleIf(offer.offerCategory != null)
            if (offer.offerCategory != null) {
                Glide.with(context).load(offer.offerCategory?.imageUrl)
                    .into(offerCategoryImage)
            }

            // An offer counts as activated if any one of owned, added to cart or blocked in POS is
            // true; the same three-flag test controls the buttons and the selected state below.
            if (offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos) {
                offerStatus.text = BKApplication.getStringResource(R.string.offer_activated)
                offerStatus.setTextColor(ContextCompat.getColor(context, R.color.murky_green))
                offerStatusIcon.setImageResource(R.drawable.ic_activated_offer_tick)
                offerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.murky_green), PorterDuff.Mode.SRC_IN)

            } else {
                offerStatus.text = BKApplication.getStringResource(R.string.offer_without_activation)
                offerStatus.setTextColor(ContextCompat.getColor(context, R.color.deactivate_offers))
                offerStatusIcon.setImageResource(R.drawable.icon_close_circle)
                offerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.deactivate_offers), PorterDuff.Mode.SRC_IN)
            }
            // Listeners are set again on every bind because holders are recycled, so each closure
            // must capture the offer now shown.
            enableButton.setOnSafeClickListener {
                buttonClick.onEnableClick(offer, "offers")
            }

            // Being in the cart or blocked in POS disables the deactivate button even when the
            // offer is also owned, and shows the in-cart label in place of the deactivate text.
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
                FirebaseEventLog.sendMBKActionEvent("view offer", offer.name)
                buttonClick.onViewClick(offer.rewardStoreOfferId, "offers")
            }
            Glide.with(context).load(offer.imageUrl).into(offerImage)

            // The enable button is hidden for a free offer with no storeOfferParentId, and for any
            // activated offer. Example: isFree true, storeOfferParentId set, none of the three
            // flags set gives a visible button.
            enableButton.isVisible = when {
                offer.isFree && offer.storeOfferParentId == null -> false
                offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos -> false
                else -> true
            }

            // Deactivation is offered only for an activated offer with a non-zero price, so a free
            // activated offer shows neither button.
            disableButton.setVisibleIf(
                (offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos) && offer.price != 0
            )

            offerChannels.text = offer.getChannelsString()

            offerLayout.isSelected = offer.isOwned || offer.isAddedToCart || offer.isBlockedInPos

            // The lambda puts back the default text colors; without it a recycled row could keep
            // the custom or white colors of the offer it showed before.
            applyDarkDesign(
                colorsArray = offer.customData?.background_color,
                textColor = offer.customData?.text_color,
                view = offerLayout,
                tvList = listOf(offerCost, offerName, offerChannels),
                isDarkDesign = offer.isDark,
            ) {
                offerCost.setTextColor(ContextCompat.getColor(context, R.color.loyalty_orange_faded))
                offerName.setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
                offerChannels.setTextColor(offerChannelsDefaultColors)
            }
        }
    }

    /**
     * Row for offers the user cannot take yet: it has no enable or deactivate buttons, only the
     * view button.
     */
    inner class UnaffordableOffersViewHolder(binding: ItemUnaffordableOffersLoyaltyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val offerLayout = binding.layoutParent

        private val offerImage = binding.imageViewOffer // Image of offers

        val offerCost = binding.textViewOfferCostPoints // Cost of offers

        val offerName = binding.textViewOfferName // Name of offers

        private val viewButton = binding.buttonProductView // Button to view offer in detail

        private val offerChannels = binding.textViewChannels  // Channels the offer is available on

        private val offerChannelsDefaultColors = offerChannels.textColors

        private val offerCategoryImage = binding.imageViewCategory

        @SuppressLint("SetTextI18n")
        fun bindView(offer: Offer, buttonClick: OffersClickListener) {
            offerName.text = offer.name
            offerCost.text = NumberFormat.getIntegerInstance(Locale.GERMAN).format(offer.price)

            offerCategoryImage.setVisibleIf(offer.offerCategory != null)
            if (offer.offerCategory != null) {
                Glide.with(context).load(offer.offerCategory?.imageUrl)
                    .into(offerCategoryImage)
            }

            viewButton.setOnSafeClickListener {
                FirebaseEventLog.sendMBKActionEvent("view offer", offer.name)
                buttonClick.onViewClick(offer.rewardStoreOfferId, "offers")
            }

            offerChannels.text = offer.getChannelsString()

            applyDarkDesign(
                colorsArray = offer.customData?.background_color,
                textColor = offer.customData?.text_color,
                view = offerLayout,
                tvList = listOf(offerCost, offerName, offerChannels),
                isDarkDesign = offer.isDark,
            ) {
                offerCost.setTextColor(ContextCompat.getColor(context, R.color.loyalty_orange_faded))
                offerName.setTextColor(ContextCompat.getColor(context, R.color.brown_grey))
                offerChannels.setTextColor(offerChannelsDefaultColors)
            }

            Glide.with(context).load(offer.imageUrl).into(offerImage)
        }
    }

    /**
     * Chooses the row background with this precedence: custom background colors, then the dark
     * gradient from resources, then the default offer drawable. Text color has a separate
     * precedence: white when dark, else the custom text color, else setWhiteDesign. Example:
     * custom colors with isDarkDesign true give the custom gradient with white text.
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse.
     */
    private fun applyDarkDesign(
        colorsArray: List<String>?,
        textColor: String?,
        view: View,
        tvList: List<TextView>,
        isDarkDesign: Boolean,
        setWhiteDesign: () -> Unit,
    ) {
        val colors = ArrayList<Int>()

        if (colorsArray != null && colorsArray.isNotEmpty()) {
            for (color in colorsArray) {
                colors.add(Color.parseColor(color))
            }
        }

        // A gradient needs at least two colors
        if (colors.isNotEmpty() && colors.size == 1) {
            colors.add(colors[0])
        }

        // Read on every call, but used only when there are no custom colors and the design is
        // dark.
        val colorsArrayFromResource = context.resources.getIntArray(R.array.dark_offer_gradient_colors_array)

        var gradientDrawable = when {
            // Custom colors win over isDarkDesign here, and the gradient runs top to bottom, while
            // the dark resource gradient runs left to right.
            colorsArray != null && colorsArray.isNotEmpty() -> {
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    colors.toIntArray(),
                )
                    .apply {
                        // These colors can be overwritten below, where a dark design sets all the
                        // text views to white.
                        textColor?.let {
                            tvList.forEach { textView ->
                                textView.setTextColor(Color.parseColor(textColor))
                            }
                        }
                    }
            }
            isDarkDesign -> {
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsArrayFromResource)

            }

            else -> {
                null
            }
        }

        // Both gradient branches get the same corner radius and a fixed 6-pixel stroke; the
        // default drawable from resources does not go through this step.
        gradientDrawable?.apply {
            cornerRadius = context.resources.getDimension(R.dimen.offer_layout_corner_radius)
            setStroke(6, Color.parseColor("#198737"))
        }
        // This condition matches the when branch that yields null, so a null gradient is never set
        // as the background.
        if (!isDarkDesign && (colorsArray == null || colorsArray.isEmpty())) {
            view.background = ContextCompat.getDrawable(context, R.drawable.background_loyalty_offer)
        } else {
            view.background = gradientDrawable
        }

        if (isDarkDesign) {
            tvList.forEach { tv ->
                tv.setTextColor(Color.WHITE)
            }
        } else if (textColor == null) {
            // Reached only when the design is not dark and no text color is given, so the row
            // falls back to the colors set by the holder's lambda.
            setWhiteDesign.invoke()
        } else {
            tvList.forEach { tv ->
                tv.setTextColor(Color.parseColor(textColor))
            }
        }
    }

    /**
     * Binds the two section headers; any other item type leaves the views as the recycled holder
     * last had them.
     */
    inner class OffersHeaderViewHolder(binding: ItemOffersHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        private val headerText = binding.headerTv
        private val imageCrown = binding.imageCrowns
        fun bindView(offerHeader: OfferHeader) {
            when (offerHeader.getItemType()) {
                OfferListItemType.AFFORDABLE_OFFER_HEADER -> {
                    headerText.text = context.getString(R.string.offer_list_header_available_offers)
                    imageCrown.visibility = View.GONE
                    headerText.gravity = Gravity.START
                }

                OfferListItemType.UNAFFORDABLE_OFFER_HEADER -> {
                    headerText.text = context.getString(R.string.offer_list_header_disable_offers)
                    // getFont can return null; in that case the header keeps its plain text and
                    // changeFontForWord is skipped.
                    val typeface = ResourcesCompat.getFont(context, R.font.flame_regular)
                    typeface?.let {
                        headerText.changeFontForWord(
                            context.getString(R.string.offer_list_header_disable_offers_highlighted),
                            typeface
                        )
                    }
                    imageCrown.visibility = View.VISIBLE
                    // The unaffordable header is centered with the crown image shown, while the
                    // available-offers header is start-aligned with the crown hidden.
                    headerText.gravity = Gravity.CENTER_HORIZONTAL
                }

                else -> {

                }
            }
        }
    }

}
