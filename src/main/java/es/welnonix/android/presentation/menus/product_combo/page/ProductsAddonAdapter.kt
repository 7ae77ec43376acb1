/*
 * Shows a list of addon products in a RecyclerView, each row with image, name, price, quantity and
 * plus and minus buttons. setProducts replaces the whole list and redraws every row. The adapter
 * never changes a quantity itself: button taps pass the row's product to the OnAddonClickListener,
 * and new quantities only appear after the caller hands a list back through setProducts.
 */
package es.welnonix.android.presentation.menus.product_combo.page

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemProductAddonBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.util.setOnSafeClickListener

class ProductsAddonAdapter(
    private val onAddListener: OnAddonClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var products: List<Product> = emptyList()

    fun setProducts(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddonViewHolder(ItemProductAddonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddonViewHolder) {
            // Only AddonViewHolder rows are bound, and it is the only holder type this adapter
            // creates.
            holder.bindView(products[position], onAddListener)
        }
    }

    override fun getItemCount() = products.size

    inner class AddonViewHolder(binding: ItemProductAddonBinding) : RecyclerView.ViewHolder(binding.root) {
        private val image: ImageView = binding.imageProduct
        private val name: TextView = binding.textProductName
        private val incrementButton: ImageButton = binding.imageButtonAdd
        private val decrementButton: ImageButton = binding.imageButtonRemove
        private val quantity: TextView = binding.textProductQuantity
        private val price: TextView = binding.textProductPrice

        fun bindView(product: Product, callbackListener: OnAddonClickListener) {
            name.text = product.name
            quantity.text = product.quantity.toString()
            // The price text comes from a string resource through the application object rather
            // than from the row's context.
            price.text = BKApplication.getStringResource(R.string.common_price_format_float_add, product.price)
            setButtonsState(product)
            // Listeners are set again on every bind, so a recycled row reports the product it now
            // shows.
            incrementButton.setOnSafeClickListener { _ ->
                callbackListener.onIncrementQuantity(product)
            }
            decrementButton.setOnSafeClickListener { _ ->
                callbackListener.onDecrementQuantity(product)
            }
            Glide.with(itemView).load(product.image).apply( RequestOptions()).into(image)
        }

        /**
         * For example, quantity 15 dims the increment button to 0.3 alpha but leaves it enabled,
         * while quantity 0 both dims and disables decrement; any quantity in between keeps both
         * buttons fully visible.
         */
        private fun setButtonsState(product: Product) {
            if (product.quantity == MAX_LIMIT) {
                incrementButton.alpha = 0.3f
            } else incrementButton.alpha = 1f

            if (product.quantity == 0) {
                decrementButton.alpha = 0.3f
                decrementButton.isEnabled = false
            } else {
                decrementButton.isEnabled = true
                decrementButton.alpha = 1f
            }
        }
    }

    companion object {
        /**
         * Quantity at which the increment button is shown dimmed; it is compared with ==, so only
         * exactly 15 triggers it.
         */
        const val MAX_LIMIT = 15
    }

    interface OnAddonClickListener {
        fun onIncrementQuantity(product: Product)
        fun onDecrementQuantity(product: Product)
    }
}
