/*
 * Shows allergens as a scrolling list of rows, each with a name and a thumbnail image. A caller
 * assigns the allergens list, and its setter makes the RecyclerView redraw. The RecyclerView then
 * asks getItemCount for the size and inflates a row binding for each holder it needs in
 * onCreateViewHolder. It fills each row through the holder's bind with the allergen at that
 * position.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import es.welnonix.android.databinding.ItemInfoAllergenBinding
import es.welnonix.android.domain.model.belrabex.Allergen

class InfoAllergensAdapter : RecyclerView.Adapter<InfoAllergensAdapter.InfoAllergenViewHolder>() {

    /**
     * Assigning a new list is how the rows change, and every row is redrawn. An empty list shows
     * no rows.
     */
    var allergens: List<Allergen> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged() // Notify the adapter that the data set has changed
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoAllergenViewHolder {
        // attachToParent is false because the RecyclerView adds the row view to itself.
        val binding = ItemInfoAllergenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoAllergenViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return allergens.size
    }

    override fun onBindViewHolder(holder: InfoAllergenViewHolder, position: Int) {
        holder.bind(allergens[position])
    }

    inner class InfoAllergenViewHolder(binding: ItemInfoAllergenBinding) : RecyclerView.ViewHolder(binding.root) {

        private val allergenName: TextView = binding.allergenName
        private val allergenImage: ImageView = binding.allergenThumbnail

        fun bind(allergen: Allergen) {
            allergenName.text = allergen.name
            // Glide ties the request to the row's view, and into() on a reused ImageView replaces
            // any earlier load still pending for that view.
            Glide.with(itemView)
                .load(allergen.image)
                .into(allergenImage)
        }
    }
}
