/*
 * Renders a modifier's products in one of two modes. When the limit is 1, it shows tappable tiles
 * with a checkmark; for any other limit, it shows rows with add and remove buttons. setProducts
 * replaces the list, limit and modifier, seeds the running selection count and the last selected
 * tile, and then rebinds everything. Quantity rows share a single nrOfSelections counter: add is
 * allowed only while the total is below the limit, and each change reports the new total to the
 * listener. The adapter never writes product.quantity or isSelected itself, so new values appear
 * only after the owner calls setProducts again.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw.adapter

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.databinding.ItemProductWithQuantityBinding
import com.belrabex.mo.databinding.ItemWidgetProductSubprodMoBinding
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.utils.roundHalfEven
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal

class ModifierProductsAdapter(
    private val sectionColor: String,
    private val productClickListener: OnMOProductClickListener,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt by setProducts as a new list on each call, while the product objects inside it are
     * the modifier's own.
     */
    var products : MutableList<MobileOrderProduct> = arrayListOf()
        private set
    private var maxSelections = 1
    private var modifier: Modifier? = null
    /**
     * Taken from isSelected at load time, then moved on each tile tap so the previously checked
     * tile can be redrawn.
     */
    private var lastSelectedProduct: MobileOrderProduct? = null

    fun setProducts(modifier: Modifier, maxSelections: Int) {
        products = modifier.getProducts().toMutableList()
        this.maxSelections = maxSelections
        this.modifier = modifier
        lastSelectedProduct = products.firstOrNull { it.isSelected }
        // Seeding the count from the modifier means earlier choices count toward the limit. For
        // example, with a limit of 3 and 2 already chosen, one more add is allowed before the add
        // buttons disable on rebind.
        nrOfSelections = modifier.getTotalProductsSelectedHiyw()
        notifyDataSetChanged()
    }

    private var section : DisplayMenuSection? = null
    /**
     * A single counter shared by all quantity rows, because the inner view holders read and change
     * this field directly.
     */
    private var nrOfSelections = 0
    companion object {
        const val MULTISELECTION = 100
        const val SINGLE_SELECTION = 101
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MULTISELECTION -> MOProductViewHolder(ItemProductWithQuantityBinding
                .inflate(LayoutInflater.from(parent.context)))
            else -> {
                // Each new tile holder loads its own animator instance, since a StateListAnimator
                // is attached to one view.
                val floatAnimator: StateListAnimator = AnimatorInflater.loadStateListAnimator(parent.context, R.animator.lift_up)
                SubproductViewHolder(
                    ItemWidgetProductSubprodMoBinding
                    .inflate(LayoutInflater.from(parent.context)),
                    floatAnimator
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MOProductViewHolder) {
            holder.bind(products[position], sectionColor, productClickListener)
        } else if (holder is SubproductViewHolder) {
            holder.bind(products[position], productClickListener)
        }
    }

    override fun getItemCount() = products.size


    /**
     * Every row gets the same type. For example, a limit of 1 gives SINGLE_SELECTION, while 0 or 3
     * gives MULTISELECTION.
     */
    override fun getItemViewType(position: Int): Int =
        if (maxSelections == 1) SINGLE_SELECTION else MULTISELECTION

    inner class MOProductViewHolder(binding: ItemProductWithQuantityBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val image: ImageView = binding.imageProduct
        private val name: TextView = binding.textProductName
        private val incrementButton: ImageButton = binding.imageButtonAdd
        private val decrementButton: ImageButton = binding.imageButtonRemove
        private val quantity: TextView = binding.textProductQuantity
        private val price: TextView = binding.tvPrice

        fun bind(
            product: MobileOrderProduct, sectionColor: String,
            pageClick: OnMOProductClickListener
        ) {
            name.text = product.name
            name.setTextColor(Color.parseColor(sectionColor))
            Glide
                .with(itemView)
                .load(product.image)
                .apply(RequestOptions())
                .into(image)

            incrementButton.apply {
                isEnabled = true
            }

            // The add button's state depends on the shared total rather than on this row. Rows
            // already on screen keep their old state until they are rebound.
            if (nrOfSelections >= maxSelections) {
                incrementButton.apply {
                    alpha = 0.3f
                    isEnabled = false
                }
            } else {
                incrementButton.apply {
                    alpha = 1f
                    isEnabled = true
                }
            }
            if (product.quantity == 0) {
                decrementButton.apply {
                    alpha = 0.3f
                    isEnabled = false
                }
            } else {
                decrementButton.apply {
                    alpha = 1f
                    isEnabled = true
                }
            }
            quantity.text = product.quantity.toString()
            incrementButton.setOnClickListener {
                // Checked again at click time because the count may have changed after this row
                // was bound.
                if (nrOfSelections < maxSelections) {
                    nrOfSelections++
                    productClickListener.onIncrementQuantity(product, nrOfSelections)
                }
            }

            decrementButton.setOnClickListener {
                // The guard uses this row's own quantity, but it lowers the shared total. The
                // listener therefore receives the total after removal.
                if (product.quantity > 0) {
                    nrOfSelections--
                    productClickListener.onDecrementQuantity(product, nrOfSelections)
                }
            }

            (product.price ?: 0f).let {
                // A null price counts as 0 and hides the label. GONE frees the space here, unlike
                // the tile's INVISIBLE, which keeps the layout fixed.
                if (it > 0) {
                    price.text = MobileOrderingModule.getStringResource(R.string.order_set_price, it)
                    price.visibility = View.VISIBLE
                } else {
                    price.visibility = View.GONE
                }
            }
        }
    }

    /**
     * View Holder inner class
     */
    inner class SubproductViewHolder(binding: ItemWidgetProductSubprodMoBinding,
                                     loadStateListAnimator: StateListAnimator) :
        RecyclerView.ViewHolder(binding.root) {

        private val root = binding.rootSubproduct
        private val subprodImage = binding.imageSubprod
        private val subprodName = binding.textSubprodName
        private val subprodPrice = binding.textSubprodPrice
        private val subprodCheck = binding.imageSubprodSelected

        init {
            root.stateListAnimator = loadStateListAnimator
        }

        fun bind(product: MobileOrderProduct, actionListener: OnMOProductClickListener) {
            Glide.with(itemView).load(product.image).into(subprodImage)

            subprodName.text = product.name
            val price = product.price ?: 0.toFloat()
            if (price > 0) {
                subprodPrice.visibility = View.VISIBLE
                subprodPrice.text = MobileOrderingModule
                    .getStringResource(R.string.common_price_format_string,
                    roundHalfEven(BigDecimal(product.price?.toDouble() ?: 0.0)).toPlainString())
            } else {
                subprodPrice.visibility = View.INVISIBLE
            }

            // The highlight and checkmark come from product.isSelected, not from
            // lastSelectedProduct. A tap only redraws rows; it does not mark them.
            root.isSelected = product.isSelected
            subprodCheck.visibility = if (root.isSelected) View.VISIBLE else View.INVISIBLE

            root.setOnClickListener {
                // The modifier id falls back to 0 when no modifier has been set.
                actionListener.onProductClicked(
                    product,
                    products, modifier?.id ?: 0)
                // Both the previous row and the tapped row are rebound, so the old checkmark can
                // be redrawn. When no row was selected before, `lastSelectedProduct` is null, so
                // only the tapped row is refreshed.
                lastSelectedProduct?.let { product ->
                    notifyItemChanged(products.indexOf(product))
                }

                lastSelectedProduct = product
                // indexOf finds the tapped row by equality in the current list, so this row is
                // rebound with whatever isSelected now holds.
                notifyItemChanged(products.indexOf(product))
            }
        }
    }

    interface OnMOProductClickListener {

        fun onProductClicked(
            selectedProduct: MobileOrderProduct,
            productList: MutableList<MobileOrderProduct>,
            productCategoryId: Int)

        /**
         * nrOfSelected is the adapter's shared total after the change. For example, it is 2 when
         * one item was chosen and add was pressed.
         */
        fun onIncrementQuantity(product: MobileOrderProduct, nrOfSelected: Int)

        fun onDecrementQuantity(product: MobileOrderProduct, nrOfSelected: Int)
    }
}
