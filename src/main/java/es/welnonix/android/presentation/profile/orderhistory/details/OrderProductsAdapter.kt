/*
 * Binds each product of an order to a row showing its name, sub-products, price, custom text and
 * quantity. Assigning orderProducts copies the given items into the adapter's own list and redraws
 * every row. The view holder hides each optional line when it has nothing to show.
 */
package es.welnonix.android.presentation.profile.orderhistory.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOrderDetailsProductBinding
import es.welnonix.android.domain.model.homeria.OrderProduct

class OrderProductsAdapter(private val context: Context) : RecyclerView.Adapter<OrderProductsAdapter.ViewHolder>() {
    /**
     * The setter keeps the adapter's own list instance and copies the items into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    var orderProducts: ArrayList<OrderProduct> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            // Rebinds every row, with no per-item change animations.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderDetailsProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = orderProducts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orderProducts[position])
    }

    inner class ViewHolder(binding: ItemOrderDetailsProductBinding): RecyclerView.ViewHolder(binding.root) {
        private val productName = binding.tvProductName
        private val subProducts = binding.tvSubproducts
        private val price = binding.tvProductPrice
        private val quantity = binding.tvProductQuantity
        private val customizeText = binding.tvCustomizeText

        fun bind(orderProduct: OrderProduct) {
            productName.text = orderProduct.name

            // Sub Products
            subProducts.text = orderProduct.printOrderSubProducts()
            // The sub-product line is hidden when the printed text is an empty string.
            subProducts.visibility = if(orderProduct.printOrderSubProducts().isEmpty()) View.GONE else View.VISIBLE

            // Price
            price.text = context.resources.getString(R.string.order_details_product_price, orderProduct.price)

            // Customize text
            customizeText.visibility = if (orderProduct.customizedText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Custom text that is null or empty hides its line.
            customizeText.text = orderProduct.customizedText

            // Quantity
            quantity.visibility = if (orderProduct.quantity == 1) View.GONE else View.VISIBLE
            // The quantity line is hidden only when the quantity is exactly 1. A quantity of 3,
            // for example, is shown using the order_details_product_quantity format.
            quantity.text = quantity.context.resources.getString(R.string.order_details_product_quantity, orderProduct.quantity)
        }
    }
}
