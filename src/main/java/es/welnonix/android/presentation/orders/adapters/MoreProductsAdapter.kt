/*
 * Shows a horizontal list of product cards in a RecyclerView and reports taps on a card to one add
 * listener. Assigning `products` replaces the whole list and rebinds every row. Each tap flips the
 * card's selected state and tints the add icon when the card is about to become selected. The
 * listener gets no product or position, only the tap event.
 */
package es.welnonix.android.presentation.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.Item179ProductHorizontalBinding
import es.welnonix.android.domain.model.belrabex.Product

@Deprecated(message = "This adapter is used for MoreOptionsBottomSheet")
class MoreProductsAdapter(private val onAddListener: OnAddPromoProductListener) :
    RecyclerView.Adapter<MoreProductsAdapter.OneSevenNineProductViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every visible row rebinds and no per-item change
     * animation runs.
     */
    var products: List<Product> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneSevenNineProductViewHolder {
        val binding = Item179ProductHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OneSevenNineProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OneSevenNineProductViewHolder, position: Int) {
        // Indexing `products` directly is valid because getItemCount reports products.size.
        holder.bind(products[position], onAddListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class OneSevenNineProductViewHolder(binding: Item179ProductHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        private val root: View = binding.cardShoppingProduct
        private val addAction: ImageView = binding.imageAdd

        /**
         * Only the click handler is set here. Each rebind replaces the previous listener on a
         * recycled card, so one view never carries two handlers.
         */
        fun bind(product: Product, addListenter: OnAddPromoProductListener) {
            root.setOnClickListener {
                // isSelected still holds the old state here, so the tint applies only on the
                // unselected-to-selected tap. For example, a first tap sees false, tints the icon,
                // then the flag becomes true.
                if (!it.isSelected) {
                    addAction.setColorFilter(BKApplication.getColorResourceCompat(R.color.dirt_brown))
                }

                it.isSelected = !it.isSelected
                addListenter.onAdd()
            }
        }
    }

    interface OnAddPromoProductListener {
        fun onAdd()
    }
}
