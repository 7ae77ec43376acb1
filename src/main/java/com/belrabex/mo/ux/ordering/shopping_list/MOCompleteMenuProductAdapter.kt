/*
 * Shows suggested products in a horizontal list, each row with name, image, price and an add
 * action. The owner assigns products, which replaces the list and redraws every row. Each row's
 * add action passes its product to the OnAddCompletionProductListener given at construction, then
 * asks the adapter to rebind that row.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.databinding.ItemProductCompleteMenuBinding
import com.bumptech.glide.Glide

class MOCompleteMenuProductAdapter(private val onAddListener: OnAddCompletionProductListener) :
    RecyclerView.Adapter<MOCompleteMenuProductAdapter.SuggestedProductViewHolder>() {

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged, with no item-level
     * diffing; onBindViewHolder reads the list by index.
     */
    var products: List<MobileOrderProduct> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedProductViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val productItemBinding = ItemProductCompleteMenuBinding.inflate(layoutInflater, parent, false)
        return SuggestedProductViewHolder(productItemBinding)
    }

    override fun onBindViewHolder(holder: SuggestedProductViewHolder, position: Int) {
        holder.bind(products[position], onAddListener, position)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class SuggestedProductViewHolder(
        binding: ItemProductCompleteMenuBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val image: ImageView = binding.imageProduct
        private val name: TextView = binding.textProductName
        private val addProductTV: TextView = binding.tvAddProduct
        private val price: TextView = binding.textViewPriceProduct
        fun bind(product: MobileOrderProduct, clickListener: OnAddCompletionProductListener, position: Int) {

            name.text = product.name

            addProductTV.setOnClickListener {
                clickListener.onAddSuggestedProduct(product)
                // Runs after the listener returns, so the row is rebound once the listener has
                // handled the product.
                notifyItemChanged(position)
            }


            // Lowercases the resource text and uppercases only its first character, so "ADD" and
            // "add" both display as "Add".
            addProductTV.text = MobileOrderingModule.getStringResource(R.string.action_add).lowercase().replaceFirstChar {
                it.uppercase()
            }

            Glide.with(itemView)
                .load(product.image)
                .into(image)

            // Shows the product's total price as formatted by MobileOrderProductRules rather than
            // as a raw number.
            price.text = MobileOrderProductRules.getPriceToBeDisplayed(product.getTotalPrice())
        }

    }

    interface OnAddCompletionProductListener {
        fun onAddSuggestedProduct(product: MobileOrderProduct)
    }
}
