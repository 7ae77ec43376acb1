/*
 * Shows the rows of an order, one row per product or add-on, in a RecyclerView. setOrderProducts
 * replaces the whole list and redraws every row. Each ViewHolder formats the name with or without
 * a size, the price, the details text and the quantity.
 */
package com.belrabex.mo.ux.orderdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.ItemOrderDetailsProductMoBinding
import com.belrabex.mo.model.domain.orderhistory.HistoryOrderProduct

/**
 * [RecyclerView.Adapter] for showing order products.
 */
class OrderProductsAdapter(
    private val context: Context,
) : RecyclerView.Adapter<OrderProductsAdapter.ViewHolder>() {

    private val historyOrderProducts: ArrayList<HistoryOrderProduct> = ArrayList()

    fun setOrderProducts(historyOrderProducts: List<HistoryOrderProduct>) {
        this.historyOrderProducts.clear()
        // The list is copied into the adapter's own list, so later changes to the caller's list do
        // not affect it.
        this.historyOrderProducts.addAll(historyOrderProducts)
        // The whole list is redrawn, since the new items are not compared with the old ones.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemOrderDetailsProductMoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    override fun getItemCount(): Int = historyOrderProducts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(historyOrderProducts[position])
    }

    inner class ViewHolder(binding: ItemOrderDetailsProductMoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val productName: TextView = binding.tvProductName
        private val ingredients: TextView = binding.tvIngredients
        private val price: TextView = binding.tvProductPrice
        private val quantity: TextView = binding.tvProductQuantity
        private val modifiers: TextView = binding.tvModifiers

        fun bind(historyOrderProduct: HistoryOrderProduct) {
            // A null or empty size uses the no-size name format; add-on rows always take this
            // path.
            val productNameText = if (historyOrderProduct.size.isNullOrEmpty()) {
                MobileOrderingModule.getStringResource(R.string.common_product_name_format_no_size_mo, historyOrderProduct.name)
            } else {
                MobileOrderingModule.getStringResource(R.string.common_product_name_format_size_mo, historyOrderProduct.name, historyOrderProduct.size)
            }
            productName.text = productNameText
            // Ingredients are always hidden and modifiers always shown, so printDetails supplies
            // all the detail text.
            ingredients.isVisible = false
            price.text =
                context.resources.getString(R.string.order_details_product_price, historyOrderProduct.totalPrice)
            modifiers.isVisible = true
            modifiers.text = historyOrderProduct.printDetails()
            // The quantity is hidden only when it is exactly 1; a 2, or a 0 coming from a
            // defaulted add-on, is shown.
            quantity.isVisible = historyOrderProduct.quantity != 1
            quantity.text =
                quantity.context.resources.getString(R.string.order_details_product_quantity, historyOrderProduct.quantity)
        }
    }
}
