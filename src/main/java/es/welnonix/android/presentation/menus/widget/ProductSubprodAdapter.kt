/*
 * Shows subproducts as selectable grid cells, each with an image, a name, an optional extra price
 * and a check mark. Assigning subproducts rebinds every row. Each holder gets its own lift
 * animator when it is created, and on bind it reads the product's favourite flag to decide whether
 * the cell is selected. A tap marks the cell selected and passes the whole current list plus the
 * tapped product's id to the listener, which decides what changes next.
 */
package es.welnonix.android.presentation.menus.widget

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemWidgetProductSubprodBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.roundHalfEven

class ProductSubprodAdapter(private val actionListener: SubproductActionListener) : RecyclerView.Adapter<ProductSubprodAdapter.SubproductViewHolder>() {
    /**
     * Replacing the list redraws all rows through notifyDataSetChanged, since no diff is computed.
     */
    var subproducts: List<Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubproductViewHolder {
        // A new StateListAnimator is loaded for each holder, so no two cells share one.
        val stateAnimator = AnimatorInflater.loadStateListAnimator(parent.context, R.animator.lift_up)
        val binding = ItemWidgetProductSubprodBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SubproductViewHolder(binding, stateAnimator)
    }

    override fun onBindViewHolder(holder: SubproductViewHolder, position: Int) {
        // The position indexes straight into subproducts, so the list should only change through
        // the setter, which keeps the row count in step.
        holder.bind(subproducts[position], actionListener)
    }

    override fun getItemCount(): Int  = subproducts.size

    inner class SubproductViewHolder(binding: ItemWidgetProductSubprodBinding, stateAnimator: StateListAnimator): RecyclerView.ViewHolder(binding.root) {
        private val root: View = binding.rootSubproduct
        private val subprodImage: ImageView = binding.imageSubprod
        private val subprodName: TextView = binding.textSubprodName
        private val subprodPrice: TextView = binding.textSubprodPrice
        private val subprodCheck: ImageView = binding.imageSubprodSelected

        init {
            root.stateListAnimator = stateAnimator
        }

        fun bind(product: Product, actionListener: SubproductActionListener) {
            Glide.with(itemView)
                    .load(product.image)
                    .into(subprodImage)

            subprodName.text = product.name

            // The extra price shows only when the product carries a surcharge and hideVariations
            // is false. WidgetGroupProducts sets the flag to true, so the price never shows inside
            // that widget.
            if(product.isSubExtraPrice && !hideVariations) {
                subprodPrice.visibility = View.VISIBLE
                subprodPrice.text = BKApplication.getStringResource(R.string.common_price_format_float_add, product.subproductPrice.roundHalfEven())
            } else {
                subprodPrice.visibility = View.GONE
            }

            // Selection comes from favourite. The check mark is INVISIBLE rather than GONE, so the
            // cell keeps its layout when unchecked.
            root.isSelected = product.favourite
            subprodCheck.visibility = if(root.isSelected) View.VISIBLE else View.INVISIBLE

            // A tap can only turn the cell on, never off. The listener is called on every tap,
            // even on an already selected cell, and receives the adapter's whole current list
            // rather than just this item.
            root.setOnClickListener {
                if(!it.isSelected) {
                    it.isSelected = !it.isSelected
                }

                actionListener.onProductClicked(subproducts, product.id)
            }
        }
    }

    /**
     * Read at bind time, so changing it after the list was set only affects rows bound later,
     * unless the list is reassigned.
     */
    var hideVariations = false

    /**
     * Callback for taps on a subproduct cell.
     */
    interface SubproductActionListener {
        fun onProductClicked(subproducts: List<Product>, productId: Int)
    }
}
