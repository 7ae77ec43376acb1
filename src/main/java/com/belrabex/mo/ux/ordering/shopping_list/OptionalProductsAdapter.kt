/*
 * Shows a list of plain strings in a RecyclerView, one text row per string, inflated from the
 * optional-product item layout.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.databinding.ItemOptionalMobileProductBinding

import java.util.ArrayList

class OptionalProductsAdapter : RecyclerView.Adapter<OptionalProductsAdapter.OptionalProductViewHolder>() {

    /**
     * Each assignment redraws every row through notifyDataSetChanged, with no per-item diffing,
     * and the new size drives getItemCount.
     */
    var shoppingItems: List<String> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalProductViewHolder {
        val binding =
            ItemOptionalMobileProductBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return OptionalProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shoppingItems.size
    }

    /**
     * The position is always below getItemCount, so the index stays within shoppingItems.
     */
    override fun onBindViewHolder(holder: OptionalProductViewHolder, position: Int) {
        holder.bind(shoppingItems[position])
    }

    inner class OptionalProductViewHolder(binding: ItemOptionalMobileProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val productName = binding.textProductName

        fun bind(value: String) {
            productName.text = value
        }
    }

}
