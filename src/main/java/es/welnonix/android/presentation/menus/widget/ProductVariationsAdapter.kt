/*
 * Lists a product's size variations as tappable chips, each showing a size label and a euro price.
 * Assigning variations rebinds all rows. Each row takes its selected state from the variation,
 * colours its two texts by that state, and on a tap of an unselected chip reports the variation's
 * priceOid to the listener. The adapter never clears the other chips itself, so the caller must
 * assign an updated list for the previous choice to lose its selection.
 */
package es.welnonix.android.presentation.menus.widget

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemWidgetProductVariationsBinding
import es.welnonix.android.domain.model.belrabex.Variation

class ProductVariationsAdapter(val clickListener: SelectVariationListener) : RecyclerView.Adapter<ProductVariationsAdapter.VariationViewHolder>() {
    /**
     * The setter triggers a full rebind, which is how a selection made through the listener gets
     * drawn.
     */
    var variations: List<Variation> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariationViewHolder {
        // Each holder gets its own animator instance, so cells lift independently.
        val stateListAnimator = AnimatorInflater.loadStateListAnimator(parent.context, R.animator.lift_up)

        val binding = ItemWidgetProductVariationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return VariationViewHolder(binding, stateListAnimator)
    }

    override fun onBindViewHolder(holder: VariationViewHolder, position: Int) {
        holder.bind(variations[position], clickListener)
    }

    override fun getItemCount(): Int = variations.size

    inner class VariationViewHolder(binding: ItemWidgetProductVariationsBinding, stateAnimator: StateListAnimator) : RecyclerView.ViewHolder(binding.root) {
        private val root: View = binding.rootLayoutProductSize
        private val sizeMultiplier: TextView = binding.itemProductSizeMultiplier
        private val sizePrice: TextView = binding.itemProductSizePrice

        init {
            root.stateListAnimator = stateAnimator
        }

        fun bind(variation: Variation, clickListener: SelectVariationListener) {
            sizeMultiplier.text = variation.size
            // Formats with two decimals in the device's default locale, so a price of 3.5 may show
            // as "3.50 €" or "3,50 €".
            sizePrice.text = String.format("%.2f \u20ac", variation.price)


            root.isSelected = variation.isSelected
            // Tapping an already selected chip does nothing. Otherwise the chip turns selected at
            // once and reports priceOid, not the row position.
            root.setOnClickListener {
                if (!it.isSelected) {
                    it.isSelected = !it.isSelected
                    clickListener.onVariationSelected(variation.priceOid)
                }
            }

            // The colour is chosen from the state at bind time and is not updated on tap, so the
            // new colours appear only after the row is bound again.
            val color = if (root.isSelected) {
                BKApplication.getColorResourceCompat(R.color.dirt_brown)
            } else {
                 BKApplication.getColorResourceCompat(R.color.brown_grey)
            }

            sizeMultiplier.setTextColor(color)
            sizePrice.setTextColor(color)
        }
    }

    interface SelectVariationListener {
        fun onVariationSelected(id: Int)
    }
}
