/*
 * Lists a modifier's sub-products as selectable cards, each with an image, a name, a price and a
 * check mark. Setting the modifier refills the list and redraws every row. A click reports the
 * product, the whole list and the modifier id to the listener, then redraws the row selected
 * before and the row just clicked. Rows only read `isSelected` and the adapter never writes it, so
 * the check mark moves only if the listener updates those flags.
 */
package com.belrabex.mo.ux.productdetails.widget

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.databinding.ItemWidgetProductSubprodMoBinding
import com.belrabex.mo.utils.roundHalfEven
import com.bumptech.glide.Glide
import java.math.BigDecimal

class ProductSubprodAdapter(private val actionListener: SubproductActionListener)
    : RecyclerView.Adapter<ProductSubprodAdapter.SubproductViewHolder>() {

    /**
     * Holds the row last clicked, or at first the first row marked selected, so that the next
     * click can redraw it and clear its check.
     */
    private var lastSelectedProduct: MobileOrderProduct? = null

    var modifier: Modifier? = null
        set(value) {
            field = value
            products.clear()
            products.addAll(modifier?.getProducts() ?: listOf())
            // This is null when no product is selected, and then the first click redraws only the
            // clicked row.
            lastSelectedProduct = products.firstOrNull { it.isSelected }
            notifyDataSetChanged()
        }

    private val products = ArrayList<MobileOrderProduct>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubproductViewHolder {
        // Each holder loads its own animator, which is attached to the card root in `init` and
        // reacts to that root's state, including the selection set in `bind`.
        val animator = AnimatorInflater.loadStateListAnimator(parent.context, R.animator.lift_up)
        val binding = ItemWidgetProductSubprodMoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubproductViewHolder(binding, animator)
    }

    override fun onBindViewHolder(holder: SubproductViewHolder, position: Int) {
        holder.bind(products[position], actionListener)
    }

    override fun getItemCount() = products.size

    inner class SubproductViewHolder(binding: ItemWidgetProductSubprodMoBinding,
                                     loadStateListAnimator: StateListAnimator): RecyclerView.ViewHolder(binding.root) {
        private val root = binding.rootSubproduct
        private val subprodImage = binding.imageSubprod
        private val subprodName = binding.textSubprodName
        private val subprodPrice = binding.textSubprodPrice
        private val subprodCheck = binding.imageSubprodSelected

        init {
            root.stateListAnimator = loadStateListAnimator
        }

        fun bind(product: MobileOrderProduct, actionListener: SubproductActionListener) {
            Glide.with(itemView)
                .load(product.image)
                .into(subprodImage)

            subprodName.text = product.name

            // A null price counts as zero, and only prices above zero are shown. INVISIBLE still
            // keeps the price's space in the layout.
            if ((product.price ?: 0.0f) > 0.0f) {
                subprodPrice.visibility = View.VISIBLE
                // `toPlainString` writes the rounded amount without exponent notation before it is
                // put into the price format.
                subprodPrice.text = MobileOrderingModule.getStringResource(R.string.common_price_format_string, BigDecimal(product.price?.toDouble() ?: 0.0).roundHalfEven().toPlainString())
            } else {
                subprodPrice.visibility = View.INVISIBLE
            }

            root.isSelected = product.isSelected
            subprodCheck.visibility = if (root.isSelected) View.VISIBLE else View.INVISIBLE

            root.setOnClickListener {
                // Sends 0 as the category id when no modifier is set. The listener runs before
                // either row is redrawn.
                actionListener.onProductClicked(product, products, modifier?.id ?: 0)
                // Clicking the row that is already selected notifies the same position twice.
                lastSelectedProduct?.let { notifyItemChanged(products.indexOf(it)) }
                lastSelectedProduct = product
                notifyItemChanged(products.indexOf(product))
            }
        }
    }

    /**
     * Receives every click with the full current list, so the listener can update the selection
     * flags of all the rows.
     */
    interface SubproductActionListener {
        fun onProductClicked(selectedProduct: MobileOrderProduct, productList: List<MobileOrderProduct>, productCategoryId: Int)
    }
}
