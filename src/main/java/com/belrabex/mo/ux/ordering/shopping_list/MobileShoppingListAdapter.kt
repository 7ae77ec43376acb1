/*
 * Shows a shopping list in a RecyclerView with four kinds of row: ordered products, applied
 * offers, an optional sauce counter and a paper bag counter. setContent stores the list, and
 * getItemViewType picks a row kind from each item's runtime class. onCreateViewHolder then builds
 * the matching holder, and onBindViewHolder casts the item and passes it, with the matching
 * constructor callback, to that holder's bind. Product and offer rows only forward taps to their
 * callbacks. The sauce and bag rows also write the new quantity straight into the bound item and
 * update the adapter-wide hasKetchup and hasBag flags, which all holders share.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.databinding.ItemMobileShoppingProductBinding
import com.belrabex.mo.databinding.ItemShoppingOfferMoBinding
import com.belrabex.mo.databinding.WidgetAddOptionalMoBinding
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.model.domain.loyalty.MobileOrderingOfferProduct
import com.belrabex.mo.utils.roundTo
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import java.math.BigDecimal

/**
 * Holders reach the five constructor arguments through the adapter's fields. isMOPromoProduct
 * decides, per product row, whether the plus button is hidden and whether the minus button always
 * removes the row.
 */
class MobileShoppingListAdapter(
        private val context: Context,
        private val quantityChanged: OnMobileProductQuantityChanged,
        private val paperBagSelectionCallback: PaperBagSelectionCallback,
        private val offerProductCallback: OfferProductInteractionCallback,
        private val optionalSauceCallback: OptionalActionsListener,
        private val isMOPromoProduct: (MobileOrderProduct) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values serve as the results of getItemViewType and as the keys in onCreateViewHolder,
     * so the two must stay in step; the values only need to differ from each other.
     */
    companion object {
        const val PRODUCT = 101
        const val OFFER_PRODUCT = 303
        const val FREE_SAUCE = 404
        const val PAID_BAG = 505
    }

    /**
     * Starts empty, so getItemCount returns 0 until setContent is called.
     */
    private var shoppingItems: List<MOShoppingListItem> = ArrayList()
    /**
     * Set to true when a sauce row is bound with a quantity above zero, or when its add or plus
     * button is tapped; set to false when its minus button brings the count to zero. The bag row
     * reads it when reporting a selection.
     */
    internal var hasKetchup = false
    /**
     * Set to true when the bag row has a quantity above zero or is increased, and set to false
     * when its count drops to zero.
     */
    internal var hasBag = false

    /**
     * Swaps the whole list and calls notifyDataSetChanged, so every visible row rebinds and any
     * counter state held in a holder is reloaded from the items.
     */
    fun setContent(shoppingItems: List<MOShoppingListItem>) {
        this.shoppingItems = shoppingItems
        notifyDataSetChanged()
    }

    /**
     * FREE_SAUCE and PAID_BAG inflate the same WidgetAddOptionalMoBinding and differ only in the
     * holder class. Any other view type throws AssertionError, which can only happen if
     * getItemViewType returns a value outside the four constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            PRODUCT -> {
                inflater
                        .inflate(R.layout.item_mobile_shopping_product, parent, false)
                val binding = ItemMobileShoppingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProductViewHolder(binding)
            }
            OFFER_PRODUCT ->  {
                inflater
                        .inflate(R.layout.item_shopping_offer_mo, parent, false)
                val binding = ItemShoppingOfferMoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return OfferProductViewHolder(binding)
            }
            FREE_SAUCE,
            PAID_BAG -> {
                inflater
                        .inflate(R.layout.widget_add_optional_mo, parent, false)
                val binding = WidgetAddOptionalMoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The outer branch admits only FREE_SAUCE and PAID_BAG, so the else here cannot be
                // reached.
                return when (viewType) {
                    FREE_SAUCE -> OptionalSauceViewHolder(binding)
                    PAID_BAG -> OptionalBagViewHolder(binding)
                    else -> throw AssertionError()
                }
            }
            else -> {
                throw AssertionError()
            }
        }
    }

    /**
     * The checks run in this order, and any item that matches none of the three classes becomes
     * PRODUCT. onBindViewHolder then casts that item to ShoppingListDisplayProduct, so an item of
     * any other class fails with ClassCastException at bind time.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            shoppingItems[position] is MobileOrderingOfferProduct -> OFFER_PRODUCT
            shoppingItems[position] is ShoppingListDisplaySauceOptional -> FREE_SAUCE
            shoppingItems[position] is ShoppingListPaperBagOptional -> PAID_BAG
            else -> PRODUCT
        }
    }

    /**
     * Each branch casts the item to the class that getItemViewType matched for that position. The
     * position given to the product holder is the one at bind time, and its click listeners keep
     * that value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                holder.bind(shoppingItems[position] as ShoppingListDisplayProduct, position, quantityChanged)
            }
            is OfferProductViewHolder -> {
                holder.bind(shoppingItems[position] as MobileOrderingOfferProduct, offerProductCallback)
            }
            is OptionalSauceViewHolder -> {
                holder.bind((shoppingItems[position] as ShoppingListDisplaySauceOptional).mainOptional, optionalSauceCallback)
            }
            is OptionalBagViewHolder -> {
                holder.bind((shoppingItems[position] as ShoppingListPaperBagOptional).paperBag, paperBagSelectionCallback)
            }
        }
    }

    override fun getItemCount(): Int {
        return shoppingItems.size
    }

    /**
     * Shows one applied offer with its discounted price, a modify link and a delete button, and
     * reports taps through OfferProductInteractionCallback.
     */
    inner class OfferProductViewHolder(private val binding: ItemShoppingOfferMoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offerProduct: MobileOrderingOfferProduct, callback: OfferProductInteractionCallback) {
            val offer = offerProduct.offer
            val product = offerProduct.product
            val productName = offer.name
            // Without a product, the price shown is the negated discount rounded to two places;
            // for example, discountAmount 1.5 shows as -1.5. With a product, the rounded value is
            // replaced by the product's total for its order quantity minus the discount; for
            // example, 7.99 - 2.0 gives 5.99.
            var productPrice = (-1 * offer.discountAmount).roundTo(2)
            if (product != null) {
                val totalPrice = BigDecimal(product.getProductTotalPriceForCustomQuantity(product.getOrderQuantity()).toDouble())
                val discount = BigDecimal(offer.discountAmount)
                productPrice = totalPrice.subtract(discount).toDouble()
            }
            binding.textProductName.text = productName
            binding.textProductPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float, productPrice)
            val modifyButton = binding.textModifyOption
            // Modify uses the safe click listener while delete uses a plain one. Modify is shown
            // only when the offer has a product.
            modifyButton.setOnSafeClickListener {
                callback.onOfferModified(offer)
            }
            binding.imageButtonDelete.setOnClickListener {
                callback.onOfferRemoved(offer)
            }
            modifyButton.setVisibleIf(product != null)
        }
    }

    /**
     * Shows one ordered product with its name, details, price, quantity controls and an
     * optional-products section, and reports every action through OnMobileProductQuantityChanged.
     */
    inner class ProductViewHolder(private val binding: ItemMobileShoppingProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ShoppingListDisplayProduct, position: Int, callback: OnMobileProductQuantityChanged) {
            val productNameTextView = binding.textProductName
            val modifyOptionTextView = binding.textModifyOption
            val productPriceTextView = binding.textProductPrice
            val productDetailsTextView = binding.textProductDetails
            val quantityTextView = binding.textProductQuantity
            val increaseQuantityImageButton = binding.imageButtonAdd
            val decreaseQuantityImageButton = binding.imageButtonRemove
            val product = item.mainProduct
            // Evaluated once per bind; the same value drives the quantity label, the minus icon
            // and action, and whether the plus button is shown.
            val isPromotionItem = isMOPromoProduct.invoke(product)

            // A null or empty size picks the format string without size; otherwise the size is
            // placed after the name.
            if (product.size.isNullOrEmpty()) {
                productNameTextView.text = MobileOrderingModule.getStringResource(R.string.common_product_name_format_no_size_mo, product.name)
            } else {
                productNameTextView.text = MobileOrderingModule.getStringResource(R.string.common_product_name_format_size_mo, product.name, product.size)
            }

            productDetailsTextView.text = if (product.isHiywType()) {
                product.printHiywDetails()
            } else {
                product.printDetails()
            }
            // The price is the product total for its current order quantity, not a unit price.
            productPriceTextView.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float, product.getProductTotalPriceForCustomQuantity(product.getOrderQuantity()).toDouble())
            quantityTextView.text = product.quantity.toString()

            // The count and the "less" icon appear only for a quantity of 2 or more on a non-promo
            // item. For example, quantity 1 hides the count and shows the delete icon, and a promo
            // item always shows delete.
            if (product.quantity >= 2 && !isPromotionItem) {
                quantityTextView.visibility = View.VISIBLE
                decreaseQuantityImageButton
                        .setImageDrawable(ContextCompat.getDrawable(MobileOrderingModule.getContext(), R.drawable.selector_button_less))
            } else {
                quantityTextView.visibility = View.GONE
                decreaseQuantityImageButton.setImageDrawable(
                        ContextCompat.getDrawable(MobileOrderingModule.getContext(), R.drawable.selector_button_delete))
            }

            // The rule is checked again at tap time against product.quantity. A tap therefore
            // either lowers the quantity or removes the row using the bind-time position, matching
            // the icon as long as the quantity has not changed since bind.
            decreaseQuantityImageButton.setOnClickListener {
                if (product.quantity >= 2 && !isPromotionItem) {
                    callback.quantityDecrease(product)
                } else {
                    callback.remove(product, position)
                }
            }
            // Promo items cannot be increased, so the plus button is hidden for them.
            increaseQuantityImageButton.visibility = if (isPromotionItem) View.GONE else View.VISIBLE
            increaseQuantityImageButton.setOnClickListener {
                callback.quantityIncrease(product)
            }

            modifyOptionTextView.setOnClickListener {
                callback.modify(product, position)
            }


            // When optional products exist, a new OptionalProductsAdapter is created on every
            // bind. It holds only the display names, and the summed optionalProductsTotal is shown
            // beside them.
            if (item.optionalProducts.isEmpty()) {
                binding.groupOptionalProducts.visibility = View.GONE
            } else {
                binding.groupOptionalProducts.visibility = View.VISIBLE

                val optionalProductsAdapter = OptionalProductsAdapter()

                binding.textOptionalProductsRecycler.adapter = optionalProductsAdapter
                binding.textOptionalProductsRecycler.layoutManager = LinearLayoutManager(context)

                optionalProductsAdapter.shoppingItems = item.optionalProducts.map { it.displayName }

                binding.textOptionaProductsPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float,
                        item.optionalProductsTotal)
            }

            // Attached on every bind, even when the optional-products group is hidden.
            binding.imageOptionalProductRemove.setOnClickListener {
                callback.removeOptionalProducts(product)
            }

        }
    }

    /**
     * A counter for an optional sauce. Up to freeQuantity units are free, each unit above that is
     * charged at the sauce price, and for ONLY_FREE sauces the plus button locks at the free
     * limit.
     */
    inner class OptionalSauceViewHolder(binding: WidgetAddOptionalMoBinding) : RecyclerView.ViewHolder(binding.root) {
        private var maxSelections: Int = 0
        /**
         * Reloaded from optionalProduct.quantity on every bind; each tap changes it, writes it
         * back to the item and notifies the listener.
         */
        internal var totalSelections: Int = 0
        val quantity: TextView
        val buttonAdd: Button
        val buttonPlus: ImageButton
        val buttonMinus: ImageButton
        val textViewMaximumAdded: TextView
        val cardProductHeader: CardView
        val cardProductActions: ConstraintLayout
        val textViewProductPrice: TextView
        internal var optionalActionsListener: OptionalActionsListener? = null
        val textViewProductName: TextView

        init {
            quantity = binding.textViewProductQuantity
            buttonAdd = binding.buttonAdd
            buttonPlus = binding.imageButtonAdd
            buttonMinus = binding.imageButtonRemove
            textViewMaximumAdded = binding.textViewMaximumAdded
            cardProductHeader = binding.cardKechupHeader
            cardProductActions = binding.cardKetchupActions
            textViewProductPrice = binding.textViewProductPrice
            textViewProductName = binding.textViewProductName
        }

        /**
         * The header card with the add button shows at quantity zero; otherwise the actions card
         * with the count shows. The listeners capture this bind's optionalProduct, so they act on
         * the item that is currently bound.
         */
        fun bind(optionalProduct: OptionalSauce, callback: OptionalActionsListener?) {

            this.maxSelections = optionalProduct.freeQuantity
            this.totalSelections = optionalProduct.quantity
            this.optionalActionsListener = callback

            optionalProduct.getName()?.let {
                textViewProductName.text = it
            }

            if (this.totalSelections == 0) {
                cardProductHeader.visibility = View.VISIBLE
                cardProductActions.visibility = View.GONE
            } else {
                hasKetchup = true
                cardProductHeader.visibility = View.GONE
                cardProductActions.visibility = View.VISIBLE
                quantity.text = totalSelections.toString()
            }

            // Adding moves from the header card to the actions card, and the count goes from 0 to
            // 1 in the usual case.
            buttonAdd.setOnSafeClickListener {
                cardProductHeader.visibility = View.GONE
                cardProductActions.visibility = View.VISIBLE
                hasKetchup = true;
                totalSelections++
                optionalProduct.quantity = totalSelections
                optionalActionsListener?.onChangeOptionalQuantity(optionalProduct)
                quantity.text = totalSelections.toString()
                checkMaxLimit(optionalProduct)
                computePrice(optionalProduct)
            }

            // When the count reaches zero, checkMinLimit shows the header again and clears
            // hasKetchup. checkMaxLimit runs after computePrice, so for ONLY_FREE sauces it
            // decides the final visibility of the maximum notice.
            buttonMinus.setOnSafeClickListener {
                totalSelections--
                optionalProduct.quantity = totalSelections
                optionalActionsListener?.onChangeOptionalQuantity(optionalProduct)
                quantity.text = totalSelections.toString()
                checkMinLimit()
                computePrice(optionalProduct)
                checkMaxLimit(optionalProduct)
                checkTotalSelections()
                optionalProduct.quantity = totalSelections
                optionalActionsListener?.onChangeOptionalQuantity(optionalProduct)
            }

            // For ONLY_FREE sauces, checkMaxLimit disables this button once the count reaches
            // freeQuantity; other types have no upper bound here.
            buttonPlus.setOnSafeClickListener {
                totalSelections++
                optionalProduct.quantity = totalSelections
                optionalActionsListener?.onChangeOptionalQuantity(optionalProduct)
                quantity.text = "" + totalSelections
                checkMaxLimit(optionalProduct)
                hasKetchup = true;
                computePrice(optionalProduct)
                checkTotalSelections()
                optionalProduct.quantity = totalSelections
                optionalActionsListener?.onChangeOptionalQuantity(optionalProduct)
            }

            // Sets the minus icon and price text for the bound quantity before any tap.
            checkTotalSelections()
            computePrice(optionalProduct)

            // checkMaxLimit itself leaves other types unchanged; this check only limits when it is
            // called.
            if (optionalProduct.type == OptionalSauce.OptionalProductType.ONLY_FREE) {
                checkMaxLimit(optionalProduct)
            }
        }

        /**
         * Below 2 the minus button shows the delete icon, because the next tap empties the
         * counter; from 2 upward it shows the "less" icon. The bag holder uses the same rule.
         */
        fun checkTotalSelections() {
            if (this.totalSelections < 2) {
                buttonMinus
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_delete))
            } else {
                buttonMinus
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_less))
            }
        }

        /**
         * Only units above the free quantity are charged. For example, freeQuantity 2, count 5 and
         * price 0.5 give (5 - 2) * 0.5 = 1.5 plus the maximum notice; a count of 2 or less shows
         * 0.0 and hides the notice.
         */
        fun computePrice(optionalProduct: OptionalSauce) {
            if (this.totalSelections > this.maxSelections) {
                val productPrice = optionalProduct.getPrice()
                textViewProductPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float, (this.totalSelections - this.maxSelections) * productPrice)
                textViewMaximumAdded.text = MobileOrderingModule.getStringResource(R.string.optional_max_quantity,
                        optionalProduct.getName()?.uppercase(), productPrice)
                textViewMaximumAdded.visibility = View.VISIBLE
            } else {
                textViewProductPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float, 0.0)
                textViewMaximumAdded.visibility = View.GONE
            }
        }

        /**
         * Returning to the header card at zero lets the add button start the counter again.
         */
        internal fun checkMinLimit() {
            if (this.totalSelections == 0) {
                hasKetchup = false;
                cardProductHeader.visibility = View.VISIBLE
                cardProductActions.visibility = View.GONE
            }
        }

        /**
         * At or above the free limit, the plus button is dimmed to 0.3 alpha and disabled and the
         * notice shows. Below the limit, both are restored. Types other than ONLY_FREE are left as
         * they are.
         */
        fun checkMaxLimit(optionalProduct: OptionalSauce) {
            if (optionalProduct.type == OptionalSauce.OptionalProductType.ONLY_FREE) {
                if (this.totalSelections >= this.maxSelections) {
                    buttonPlus.alpha = 0.3f
                    textViewMaximumAdded.visibility = View.VISIBLE
                    buttonPlus.isEnabled = false
                } else {
                    buttonPlus.alpha = 1.0f
                    textViewMaximumAdded.visibility = View.GONE
                    buttonPlus.isEnabled = true
                }
            }
        }
    }

    /**
     * Reuses the optional-sauce layout for a paper bag counter. bind restyles the background,
     * question text and actions card, and every bag unit is charged.
     */
    inner class OptionalBagViewHolder(binding: WidgetAddOptionalMoBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var totalSelections: Int = 0
        val mainLayout: ConstraintLayout
        val quantity: TextView
        val buttonAdd: Button
        val buttonPlus: ImageButton
        val buttonMinus: ImageButton
        val textViewMaximumAdded: TextView
        val cardProductHeader: CardView
        val cardProductActions: ConstraintLayout
        /**
         * Points to the same view as cardProductActions, because both are read from
         * binding.cardKetchupActions.
         */
        val cardKetchupActions: ConstraintLayout
        val textViewProductPrice: TextView
        val textViewProductName: TextView
        val textViewQuestion: TextView
        private var paperBagListener: PaperBagSelectionCallback? = null

        init {
            mainLayout = binding.layoutHeader
            quantity = binding.textViewProductQuantity
            buttonAdd = binding.buttonAdd
            buttonPlus = binding.imageButtonAdd
            buttonMinus = binding.imageButtonRemove
            textViewMaximumAdded = binding.textViewMaximumAdded
            cardProductHeader = binding.cardKechupHeader
            cardProductActions = binding.cardKetchupActions
            textViewProductPrice = binding.textViewProductPrice
            textViewProductName = binding.textViewProductName
            textViewQuestion = binding.textViewOptional
            cardKetchupActions = binding.cardKetchupActions
        }

        /**
         * Reloads the count from paperBag.bag.quantity. Each tap writes the new count back to the
         * bag before calling onPaperBagSelection.
         */
        fun bind(paperBag: PaperBag, callback: PaperBagSelectionCallback?) {

            mainLayout.setBackgroundColor(MobileOrderingModule.getColorResourceCompat(R.color.greyish_brown))
            textViewQuestion.text = MobileOrderingModule.getStringResource(R.string.question_paper_title, paperBag.bag.name)
            // The maximum notice is always hidden because the bag has no free limit.
            textViewMaximumAdded.visibility = View.GONE
            cardKetchupActions.background = MobileOrderingModule.getDrawableResource(R.drawable.background_paper_bag)

            this.totalSelections = paperBag.bag.quantity
            this.paperBagListener = callback

            paperBag.bag.name?.let {
                textViewProductName.text = it
            }

            if (this.totalSelections == 0) {
                cardProductHeader.visibility = View.VISIBLE
                cardProductActions.visibility = View.GONE
            } else {
                hasBag = true
                cardProductHeader.visibility = View.GONE
                cardProductActions.visibility = View.VISIBLE
                quantity.text = totalSelections.toString()
            }

            // The second argument is the negation of the adapter-wide hasKetchup flag at the
            // moment of the tap.
            buttonAdd.setOnSafeClickListener {
                cardProductHeader.visibility = View.GONE
                cardProductActions.visibility = View.VISIBLE
                this.totalSelections++
                hasBag = true
                computePrice(paperBag.bag)
                paperBag.bag.quantity = totalSelections
                callback?.onPaperBagSelection(paperBag, !hasKetchup)
                quantity.text = totalSelections.toString()
            }

            // Here the second argument is true only when this tap brings the count to zero.
            buttonMinus.setOnSafeClickListener {
                this.totalSelections--
                quantity.text = totalSelections.toString()
                checkMinLimit()
                computePrice(paperBag.bag)
                checkTotalSelections()
                paperBag.bag.quantity = totalSelections
                callback?.onPaperBagSelection(paperBag, totalSelections == 0)
            }

            // Like add, this passes the negated hasKetchup flag and sets hasBag.
            buttonPlus.setOnSafeClickListener {
                this.totalSelections++
                paperBag.bag.quantity = totalSelections
                quantity.text = "" + totalSelections
                computePrice(paperBag.bag)
                checkTotalSelections()
                paperBag.bag.quantity = totalSelections
                hasBag = true
                callback?.onPaperBagSelection(paperBag, !hasKetchup)
            }

            // Sets the minus icon and price text for the bound quantity before any tap.
            checkTotalSelections()
            computePrice(paperBag.bag)
        }

        fun checkTotalSelections() {
            if (this.totalSelections < 2) {
                buttonMinus
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_delete))
            } else {
                buttonMinus
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_button_less))
            }
        }

        /**
         * The count is multiplied by the unit price; for example, 3 bags at 0.2 give 0.6. With a
         * null price, the price text is left unchanged, so it keeps whatever this view showed
         * before.
         */
        fun computePrice(product: MobileOrderProduct) {
            product.price?.let {
                val productPrice = it

                textViewProductPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_float, this.totalSelections * productPrice)
            }
        }

        /**
         * At zero, the header card shows again and hasBag is cleared.
         */
        internal fun checkMinLimit() {
            if (this.totalSelections == 0) {
                hasBag = false
                cardProductHeader.visibility = View.VISIBLE
                cardProductActions.visibility = View.GONE
            }
        }

    }
}
