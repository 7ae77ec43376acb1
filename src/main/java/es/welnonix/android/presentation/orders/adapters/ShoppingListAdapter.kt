/*
 * Renders a cart of mixed rows in a RecyclerView: an optional offer row, plain products, and
 * group-order products shown with their owner. Every add, remove, modify and delete tap goes to an
 * OnQuantityChanged callback; the adapter never changes quantities itself. Assigning shoppingItems
 * copies the list, records the product attached to the offer, and drops that product's own row
 * when its quantity is 1. getItemViewType maps each item type to a constant, and
 * onCreateViewHolder picks one of two layouts from it. ProductViewHolder.bind then casts the item
 * by type and fills the row, passing product rows to bindProductDetails.
 */
package es.welnonix.android.presentation.orders.adapters

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.product.GetProductPromoDiscountUsecase
import es.welnonix.android.domain.model.GroupOrderHeaderProduct
import es.welnonix.android.domain.model.GroupOrderProduct
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ShoppingListItem
import es.welnonix.android.domain.model.belrabex.ShoppingListItemType
import es.welnonix.android.domain.model.homeria.ProductOffer
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setVisibleIf

class ShoppingListAdapter(private val quantityChanged: OnQuantityChanged) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ADD_MORE_PRODUCTS_VIEW = -1
        /**
         * View-type ids returned by getItemViewType. Any other type falls to
         * super.getItemViewType, which matches no branch in onCreateViewHolder, so creating that
         * holder throws AssertionError.
         */
        const val OFFER = 100
        const val PRODUCT = 101
        const val GROUP_ORDER_HEADER_PRODUCT = 102
        const val GROUP_ORDER_PRODUCT = 103
    }

    /**
     * Holds the product attached to the current offer item, or null when there is no offer or the
     * offer has no product. It is recomputed on every assignment of shoppingItems and after the
     * offer row is deleted.
     */
    private var offerProduct: Product? = null

    var shoppingItems: ArrayList<ShoppingListItem> = arrayListOf()
        set(value) {
            // Taken from the incoming list before copying, so it is the same instance that
            // list.remove compares against below.
            offerProduct = extractOfferProduct(value)

            // Copying keeps the caller's list untouched by the removal below and by removeAt in
            // the offer's delete handler.
            val list = ArrayList(value)
            // With quantity 1, the first element equal to the offer's product is removed, so that
            // product appears only through the offer row. With quantity 2 or more, both the offer
            // row and the product row stay.
            offerProduct?.let { product ->
                if (product.quantity == 1) list.remove(product)
            }

            field = list
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The three product kinds share one layout and are told apart only at bind time.
        val layoutId = when (viewType) {
            OFFER -> R.layout.item_shopping_offer
            PRODUCT, GROUP_ORDER_HEADER_PRODUCT, GROUP_ORDER_PRODUCT -> R.layout.item_shopping_product
            else -> throw AssertionError()
        }
        // Every view type gets a ProductViewHolder, so the `is` check in onBindViewHolder passes
        // for any holder created here.
        return ProductViewHolder(layoutInflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            // The position passed here is captured by click listeners, so they act on the index
            // the row had when it was bound.
            holder.bind(shoppingItems[position], position, quantityChanged)
        }
    }

    override fun getItemCount(): Int {
        return shoppingItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (shoppingItems[position].itemType) {
            ShoppingListItemType.OFFER -> OFFER
            ShoppingListItemType.PRODUCT -> PRODUCT
            ShoppingListItemType.GROUP_ORDER_HEADER_PRODUCT -> GROUP_ORDER_HEADER_PRODUCT
            ShoppingListItemType.GROUP_ORDER_PRODUCT -> GROUP_ORDER_PRODUCT
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Fills one product row: name, a details text that depends on the product type, the promo
     * badge and struck-through old price, the total price and quantity. It also wires the remove,
     * add and modify buttons to the callback. Used for PRODUCT rows and both group-order kinds.
     */
    private fun bindProductDetails(itemView: View, product: Product, position: Int) {
        itemView.findViewById<ConstraintLayout>(R.id.frameShoppingProduct)
        val productName: TextView = itemView.findViewById(R.id.textProductName)
        val modifyOption: TextView = itemView.findViewById(R.id.textModifyOption)
        val productPrice: TextView = itemView.findViewById(R.id.textProductPrice)

        val oldPrice = itemView.findViewById<TextView>(R.id.textOldPrice)
        val cardDiscount = itemView.findViewById<CardView>(R.id.cardDiscount)
        val tvDiscount = itemView.findViewById<TextView>(R.id.tvDiscount)
        val verticalSeparator = itemView.findViewById<View>(R.id.verticalSeparator)

        val productDetails: TextView = itemView.findViewById(R.id.textProductDetails)
        val productQuantity: TextView = itemView.findViewById(R.id.textProductQuantity)
        val buttonAdd: ImageButton = itemView.findViewById(R.id.imageButtonAdd)
        val buttonRemove: ImageButton = itemView.findViewById(R.id.imageButtonRemove)

        productName.text = product.name
        // The description is the default; the `when` overwrites it for known type strings. For
        // example, "burgers" shows ingredients one per line, and "snacks" shows the variation and
        // then the subproducts.
        productDetails.text = product.description
        when (product.type) {
            "diverking" -> {
                productDetails.text = product.printSubproducts("\n")
            }
            "snacks" -> {
                productDetails.text = "${product.printVariation()}\n${product.printSubproducts("\n")}"
            }
            "dip" -> {
                // NOTE!!! DO NOT SHOW THOSE PRODUCTS
                productDetails.text = ""
            }
            "combo" -> {
                productDetails.text = product.printSubproducts("\n")
            }
            "burgers" -> {
                productDetails.text = product.printIngredients("\n")
            }
            "coupons" -> {
                productDetails.text = product.printSubproducts("\n")
            }
            "desserts" -> {
                productDetails.text = product.printSubproducts("\n")
            }
            else -> productDetails.text = product.description
        }

        val promoDiscount = GetProductPromoDiscountUsecase.run { product.getPromoDiscount() }
        // The four discount views share one visibility, decided by whether a promo discount
        // exists; View.INVISIBLE is passed as the hidden state.
        listOf(cardDiscount, tvDiscount, verticalSeparator, oldPrice).forEach { view ->
            view.setVisibleIf(promoDiscount != null, View.INVISIBLE)
        }

        if (promoDiscount != null) {
            tvDiscount.text = BKApplication.getStringResource(R.string.percent_template, promoDiscount)
        }

        val originalTotalPrice = GetProductPromoDiscountUsecase.run { product.getOriginalTotalPrice() }
        // The old price is the original price multiplied by the quantity, e.g. 4.50 × 2 gives 9.0.
        // The strike-through flag is OR-ed in so any other paint flags are kept.
        if (originalTotalPrice != null) {
            oldPrice.text = BKApplication.getStringResource(
                R.string.common_price_format_float,
                originalTotalPrice.multiply(product.quantity.toBigDecimal()).toDouble()
            )
            oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The current total comes from the product's own quantity, so it stays consistent with the
        // number shown beside it.
        productPrice.text = BKApplication.getStringResource(
            R.string.common_price_format_float,
            product.getProductTotalPriceForCustomQuantity(product.quantity).toDouble()
        )
        productQuantity.text = "${product.quantity}"

        // Quantities below 2 hide the counter and turn the minus button into a delete icon. The
        // click handler below uses the same threshold: below 2 it reports a removal with the bound
        // position, otherwise it asks for a decrease.
        if (product.quantity < 2) {
            productQuantity.visibility = View.GONE
            buttonRemove.setImageDrawable(ContextCompat.getDrawable(BKApplication.getAppContext(), R.drawable.selector_button_delete))
        } else {
            productQuantity.visibility = View.VISIBLE
            buttonRemove.setImageDrawable(ContextCompat.getDrawable(BKApplication.getAppContext(), R.drawable.selector_button_less))
        }
        buttonRemove.setOnClickListener {
            if (product.quantity < 2) {
                quantityChanged.remove(product, position)
            } else {
                quantityChanged.quantityDecrease(product)
            }
        }

        // Promo products get no add button.
        if (product.isPromo) {
            buttonAdd.visibility = View.GONE
        } else {
            buttonAdd.visibility = View.VISIBLE
        }

        // Add is drawn disabled once quantity reaches categoryMaxQuantity; a null maximum becomes
        // Int.MAX_VALUE, meaning no limit. With a maximum of 3, quantity 3 shows the disabled
        // icon. The click listener is still set, so the callback receives taps at the limit.
        buttonAdd.setImageDrawable(ContextCompat.getDrawable(BKApplication.getAppContext(), if (product.quantity < product.categoryMaxQuantity ?: Int.MAX_VALUE) R.drawable.selector_button_more else R.drawable.ic_btn_more_disabled))
        buttonAdd.setOnClickListener {
            quantityChanged.quantityIncrease(product)
        }

        productModifyClick(modifyOption, product)
    }

    private fun productModifyClick(modifyOption: TextView, product: Product) {
        modifyOption.setOnClickListener { quantityChanged.modify(product) }
    }

    /**
     * With an attached product, the offer price is the rounded priceSum minus discountAmount.
     * Without a product, only the discount is shown, as a negative value: a discount of 3.0
     * displays -3.0.
     */
    private fun getOfferPrice(productOffer: ProductOffer): String {
        val offer = productOffer.offer
        val discountedPrice: Double = if (productOffer.product == null) {
            -1 * offer.discountAmount
        } else {
            productOffer.product.priceSum.roundHalfEven().toDouble() - offer.discountAmount
        }
        return BKApplication.getStringResource(R.string.common_price_format_float, discountedPrice)
    }

    private fun extractOfferProduct(items: List<ShoppingListItem>): Product?  {
        // Returns the product of the first OFFER item, or null when there is no offer or its
        // product is null.
        val offer = items.find { it.itemType == ShoppingListItemType.OFFER } as ProductOffer?
        return offer?.product
    }

    /**
     * Receives every user action from the rows. remove gets the position the row had when it was
     * bound.
     */
    interface OnQuantityChanged {
        fun quantityIncrease(product: Product)
        fun quantityDecrease(product: Product)
        fun remove(product: Product, position: Int)
        fun removeOffer()
        fun modify(product: Product)
        fun modifyOffer(product: Product)
    }

    /**
     * Serves all four view types and looks up its views by id on every bind.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: ShoppingListItem, position: Int, quantityChanged: OnQuantityChanged
        ) {
            val rootView = itemView.findViewById<ConstraintLayout>(R.id.frameShoppingProduct)

            val productName: TextView = itemView.findViewById(R.id.textProductName)
            val modifyOption: TextView = itemView.findViewById(R.id.textModifyOption)
            val productPrice: TextView = itemView.findViewById(R.id.textProductPrice)

            // The first `when` fills the content for each type; the second one below sets the
            // background and the owner name.
            when (item.itemType) {
                ShoppingListItemType.OFFER -> {
                    val buttonDelete: ImageButton = itemView.findViewById(R.id.imageButtonDelete)
                    val productOffer = item.item as ProductOffer

                    productName.text = productOffer.offer.name

                    // Removes the row locally, reports it, animates the removal, then recomputes
                    // offerProduct from the edited list. The position used is the one captured at
                    // bind time.
                    buttonDelete.setOnClickListener {
                        shoppingItems.removeAt(position)
                        quantityChanged.removeOffer()
                        notifyItemRemoved(position)
                        offerProduct = extractOfferProduct(shoppingItems)
                    }
                    productPrice.text = getOfferPrice(productOffer)
                    // The modify link is hidden when the offer has no product, which keeps the
                    // `!!` below from running on a null product.
                    modifyOption.visibility = if (productOffer.product != null) View.VISIBLE else View.GONE

                    modifyOption.setOnClickListener {
                        quantityChanged.modifyOffer(productOffer.product!!)
                    }
                }
                ShoppingListItemType.PRODUCT -> {
                    bindProductDetails(itemView, item.item as Product, position)
                }
                ShoppingListItemType.GROUP_ORDER_HEADER_PRODUCT -> {
                    val product = (item.item as GroupOrderHeaderProduct).product
                    bindProductDetails(itemView, product, position)
                }
                ShoppingListItemType.GROUP_ORDER_PRODUCT -> {
                    val product = (item.item as GroupOrderProduct).product
                    bindProductDetails(itemView, product, position)
                }
            }

            // Each branch sets both the background and the owner name's visibility, so a recycled
            // row keeps no state from its previous item. Group header rows show the owner name on
            // the pale green background; other group rows share the green without the name.
            when (item.itemType) {
                ShoppingListItemType.OFFER -> {
                    // do nothing
                }
                ShoppingListItemType.PRODUCT -> {
                    rootView.setBackgroundColor(Color.TRANSPARENT)
                    itemView.findViewById<TextView>(R.id.textProductOwnerName).visibility = View.GONE
                }
                ShoppingListItemType.GROUP_ORDER_HEADER_PRODUCT -> {
                    rootView.setBackgroundColor(BKApplication.getColorResourceCompat(R.color.green_pale_000))
                    itemView.findViewById<TextView>(R.id.textProductOwnerName).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.textProductOwnerName).text = (item.item as GroupOrderHeaderProduct).ownerName
                }
                ShoppingListItemType.GROUP_ORDER_PRODUCT -> {
                    rootView.setBackgroundColor(BKApplication.getColorResourceCompat(R.color.green_pale_000))
                    itemView.findViewById<TextView>(R.id.textProductOwnerName).visibility = View.GONE
                }
            }

        }
    }
}
