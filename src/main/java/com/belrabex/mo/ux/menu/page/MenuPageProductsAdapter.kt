/*
 * Renders one menu section as a RecyclerView of mixed rows: section headers, product tiles and
 * coupon tiles. setProducts stores the section and its non-null items, and getItemViewType then
 * picks HEADER, COUPON or PRODUCT for each position. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts each item to the type that its holder draws. Both tile
 * holders share the same name, image and discount logic; on click they send an analytics event
 * once ordering has started, then report the product to OnProductClickListener. The coupon tile
 * also shows a size and a price, and passes the price on.
 */
package com.belrabex.mo.ux.menu.page

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemMenuProductBinding
import com.belrabex.mo.databinding.ItemMenuProductCouponBinding
import com.belrabex.mo.databinding.ItemMenuSectionBinding
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.DisplayProduct
import com.belrabex.mo.model.domain.DisplayProductHeader
import com.belrabex.mo.model.domain.MenuListItem
import com.belrabex.mo.model.domain.MenuListItemType
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * sectionColor is parsed as a color for every tile name, and context is used only to format coupon
 * prices.
 */
internal class MenuPageProductsAdapter(
    private val sectionColor: String,
    private val productClickListener: OnProductClickListener,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, replaced wholesale by setProducts; the positions used by every
     * adapter method index into this list.
     */
    private var products: ArrayList<MenuListItem> = arrayListOf()
    /**
     * Must be set by setProducts before the list is laid out, because getItemViewType and both
     * tile click handlers read its key, id and name. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    internal lateinit var section: DisplayMenuSection

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder matches on.
     */
    internal companion object {
        const val PRODUCT = 100
        const val COUPON = 101
        const val HEADER = 102
    }

    fun setProducts(section: DisplayMenuSection) {
        this.section = section
        products.clear()
        // Null entries are dropped here, so the item count and positions cover only real rows.
        products.addAll(section.products.filterNotNull())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the three ids from getItemViewType reach this when, and any other viewType throws
        // AssertionError.
        return when (viewType) {
            PRODUCT -> {
                val binding = ItemMenuProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                MenuPageViewHolder(binding)
            }
            COUPON -> {
                val binding = ItemMenuProductCouponBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                MenuPageCouponViewHolder(binding)
            }
            HEADER -> {
                val binding = ItemMenuSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                HeaderViewHolder(binding)
            }
            else -> throw AssertionError()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType: header rows must be DisplayProductHeader and every
        // other row DisplayProduct, otherwise a ClassCastException is thrown.
        if (holder is MenuPageViewHolder) holder.bind(
            products[position] as DisplayProduct,
            sectionColor,
            productClickListener
        )
        else if (holder is MenuPageCouponViewHolder) holder.bind(
            products[position] as DisplayProduct,
            sectionColor,
            productClickListener
        )
        else if (holder is HeaderViewHolder) holder.bind(products[position] as DisplayProductHeader)
    }

    override fun getItemCount(): Int = products.size

    override fun getItemViewType(position: Int): Int {
        // Every non-header item of the coupons section is shown as a coupon
        section.key?.let {
            // For example, in a section keyed COUPONS a row of type PRODUCT returns COUPON, while
            // a PRODUCT_HEADER row falls through to HEADER. With any other key, or a null key,
            // only the header test below decides.
            if (it == "COUPONS" && products[position].getItemType() != MenuListItemType.PRODUCT_HEADER)
                return COUPON
        }

        return if (products[position].getItemType() == MenuListItemType.PRODUCT_HEADER) HEADER else PRODUCT
    }

    /**
     * Looks at the item type alone, which matches the rows that getItemViewType draws as headers.
     */
    fun isHeader(position: Int): Boolean {
        return products[position].getItemType() == MenuListItemType.PRODUCT_HEADER
    }

    internal inner class MenuPageViewHolder(binding: ItemMenuProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val image: ImageView = binding.productImage
        private val name: TextView = binding.productName
        private val discountCard: CardView = binding.cardDiscount
        private val discountText: TextView = binding.tvDiscount

        fun bind(
            product: DisplayProduct,
            sectionColor: String,
            pageClick: OnProductClickListener
        ) {
            // A non-empty categoryName takes precedence over the product name, and null or empty
            // falls back to name. The image below uses the same rule with categoryImageUrl and
            // imageUrl.
            name.text = if (product.categoryName.isNullOrEmpty()) product.name
            else product.categoryName
            // Color.parseColor throws IllegalArgumentException if sectionColor is not a parseable
            // color string.
            name.setTextColor(Color.parseColor(sectionColor))

            Glide.with(itemView)
                .load(
                    if (product
                            .categoryImageUrl.isNullOrEmpty()
                    ) product.imageUrl
                    else product.categoryImageUrl
                )
                .apply(RequestOptions())
                .into(image)

            // Both discount views follow discountPercentage: they are hidden when it is null, and
            // otherwise shown with the value formatted through percent_template.
            listOf(discountCard, discountText).forEach {
                it.setVisibleIf(product.discountPercentage != null)
            }
            product.discountPercentage?.let { discount ->
                discountText.text =
                    MobileOrderingModule.getStringResource(R.string.percent_template, discount)
            }

            itemView.setOnSafeClickListener {
                // The analytics event is sent only while orderingIsStartedData holds true, but the
                // click is passed to the listener in every case.
                if (MobileOrderUserSelections.orderingIsStartedData.value == true) {
                    MobileOrderingModule.analyticsContract.sendSelectItemEvent(
                        MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
                        section.name,
                        product
                    )
                }
                // price is left at its null default here, unlike on the coupon tile.
                pageClick.onProductClicked(product.id, section.id, sectionKey = section.key, isGroup = product.isGroup)
            }
        }
    }

    internal inner class MenuPageCouponViewHolder(binding: ItemMenuProductCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val image: ImageView = binding.productImage
        private val name: TextView = binding.productName
        private val discountCard: CardView = binding.cardDiscount
        private val discountText: TextView = binding.tvDiscount
        private val size: TextView = binding.size
        private val price: TextView = binding.price

        fun bind(
            product: DisplayProduct,
            sectionColor: String,
            pageClick: OnProductClickListener
        ) {

            name.text = if (product.categoryName.isNullOrEmpty()) product.name
            else product.categoryName

            name.setTextColor(Color.parseColor(sectionColor))

            Glide.with(itemView)
                .load(
                    if (product.categoryImageUrl.isNullOrEmpty()) product.imageUrl
                    else product.categoryImageUrl
                )
                .apply(RequestOptions())
                .into(image)

            listOf(discountCard, discountText).forEach {
                it.setVisibleIf(product.discountPercentage != null)
            }
            product.discountPercentage?.let { discount ->
                discountText.text =
                    MobileOrderingModule.getStringResource(R.string.percent_template, discount)
            }

            // The size label is shown only when sizes has entries, using the size of the first
            // entry whose id equals the product id; otherwise GONE removes it from the layout.
            if (!product.sizes.isNullOrEmpty()) {
                size.visibility = View.VISIBLE

                val item = product.sizes?.filter { item -> item?.id == product.id }?.get(0)
                size.text = item?.size
            } else {
                size.visibility = View.GONE
            }

            // With a null context the price text is set to null and so shows empty.
            price.text = context?.getString(R.string.order_details_product_price, product.price )

            itemView.setOnSafeClickListener {
                if (MobileOrderUserSelections.orderingIsStartedData.value == true) {
                    MobileOrderingModule.analyticsContract.sendSelectItemEvent(
                        MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
                        section.name,
                        product
                    )
                }
                // Follows the same flow as the product tile, except that the coupon's price is
                // passed to the listener.
                pageClick.onProductClicked(
                    product.id,
                    section.id,
                    product.price,
                    sectionKey = section.key,
                    isGroup = product.isGroup
                )
            }
        }
    }

    internal inner class HeaderViewHolder(binding: ItemMenuSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val name: TextView = binding.sectionName

        fun bind(product: DisplayProductHeader) {
            // The header color is applied only for a non-null, non-empty value; otherwise the text
            // color set earlier is left as it is.
            product.color?.let { colour ->
                if (colour.isNotEmpty()) name.setTextColor(Color.parseColor(colour))
            }
            name.text = product.name
        }
    }

    /**
     * price defaults to null so that product tiles can omit it, while coupon tiles pass their
     * price.
     */
    interface OnProductClickListener {
        fun onProductClicked(
            productId: Int,
            sectionId: Int,
            price: Float? = null,
            sectionKey: String?,
            isGroup: Boolean
        )
    }
}
