/*
 * Shows ingredients as a scrolling list, each row holding a name and a thumbnail loaded by Glide.
 * Assigning the ingredients list is what drives the RecyclerView. The setter redraws all rows,
 * getItemCount reports the list size, and onCreateViewHolder inflates row bindings.
 * onBindViewHolder passes the ingredient at each position to the holder's bind.
 */
package es.welnonix.android.presentation.main.menu.product_info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import es.welnonix.android.databinding.ItemInfoIngredientBinding
import es.welnonix.android.domain.model.belrabex.Ingredient

class InfoIngredientsAdapter : RecyclerView.Adapter<InfoIngredientsAdapter.InfoIngredientViewHolder>() {

    /**
     * Assigning a new list replaces every row at once. An empty list leaves the recycler blank.
     */
    var ingredients: List<Ingredient> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged() // Notify the adapter that the data set has changed
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoIngredientViewHolder {
        // The row is inflated with attachToParent false because the RecyclerView adds it itself.
        val binding = ItemInfoIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoIngredientViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ingredients.size
    }

    override fun onBindViewHolder(holder: InfoIngredientViewHolder, position: Int) {
        holder.bind(ingredients[position])
    }

    inner class InfoIngredientViewHolder(binding: ItemInfoIngredientBinding) : RecyclerView.ViewHolder(binding.root) {

        private val ingredientName: TextView = binding.ingredientName
        private val ingredientImage: ImageView = binding.ingredientThumbnail

        fun bind(ingredient: Ingredient) {
            ingredientName.text = ingredient.name
            // Each bind starts a new Glide load, and into() on a recycled ImageView replaces any
            // load still pending for that view.
            Glide.with(itemView)
                .load(ingredient.image)
                .into(ingredientImage)
        }
    }
}
