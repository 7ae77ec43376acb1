package es.welnonix.android.presentation.orders.main.complete_menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.ItemProductCompleteMenuBinding
import es.welnonix.android.domain.model.belrabex.Product

/**
 * Row of suggested products that complete the order (basket and sum-up screens). Tapping a row's
 * add label hands the product to the listener, which adds it to the cart.
 */
class CompleteMenuProductAdapter(private val onAddListener: OnAddCompletionProductListener) :
    RecyclerView.Adapter<CompleteMenuProductAdapter.SuggestedProductViewHolder>() {

    private var products: List<Product> = ArrayList()

    /**
     * Replaces the suggestions and redraws every row; an empty list shows no rows.
     */
    fun setProductsMap(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedProductViewHolder {
        val binding = ItemProductCompleteMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SuggestedProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestedProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    inner class SuggestedProductViewHolder(
        private val binding: ItemProductCompleteMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.textProductName.text = product.name
            binding.textViewPriceProduct.text = ProductRules.getPriceToBeDisplayed(product.price)
            // "ADD" reads as "Add" on the row.
            binding.tvAddProduct.text = itemView.context.getString(R.string.action_add)
                .lowercase()
                .replaceFirstChar { it.uppercase() }
            binding.tvAddProduct.setOnClickListener {
                onAddListener.onAddSuggestedProduct(product)
            }
            Glide.with(itemView)
                .load(product.image)
                .into(binding.imageProduct)
        }
    }

    interface OnAddCompletionProductListener {
        fun onAddSuggestedProduct(product: Product)
    }
}
