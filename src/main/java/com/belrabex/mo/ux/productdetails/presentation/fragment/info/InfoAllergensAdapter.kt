/*
 * Lists allergens in a RecyclerView, one row each, showing the allergen's name and a thumbnail
 * that Glide loads from its image. Assigning a new list replaces all rows at once.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.api.response.Allergen
import com.belrabex.mo.databinding.ItemInfoAllergenMoBinding
import com.bumptech.glide.Glide

class InfoAllergensAdapter : RecyclerView.Adapter<InfoAllergensAdapter.InfoAllergenViewHolder>() {
    /**
     * Changes reach the screen only by assigning a new list, because the setter is what calls
     * notifyDataSetChanged to redraw every row.
     */
    var allergens: List<Allergen> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoAllergenViewHolder {
        val binding = ItemInfoAllergenMoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InfoAllergenViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return allergens.size
    }

    override fun onBindViewHolder(holder: InfoAllergenViewHolder, position: Int) {
        holder.bind(allergens[position])
    }

    inner class InfoAllergenViewHolder(binding: ItemInfoAllergenMoBinding) : RecyclerView.ViewHolder(binding.root) {
        private val allergenName: TextView = binding.allergenName
        private val allergenImage: ImageView = binding.allergenThumbnail

        fun bind(allergen: Allergen) {
            allergenName.text = allergen.name
            // Tying the load to itemView links it to the row's lifecycle, and a new load into the
            // same ImageView replaces any earlier request when the row is recycled.
            Glide.with(itemView)
                .load(allergen.image)
                .into(allergenImage)
        }
    }
}
