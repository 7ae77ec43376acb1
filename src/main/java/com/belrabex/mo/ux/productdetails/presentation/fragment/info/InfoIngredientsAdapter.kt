/*
 * Lists ingredients in a RecyclerView with one row each, showing only the ingredient's name.
 * Assigning the ingredients list replaces the whole contents.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.ItemInfoIngredientMoBinding

class InfoIngredientsAdapter : RecyclerView.Adapter<InfoIngredientsAdapter.InfoIngredientViewHolder>() {
    /**
     * The setter redraws every row, so a new list must be assigned for changes to show.
     */
    var ingredients: List<Ingredient> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoIngredientViewHolder {
        val binding = ItemInfoIngredientMoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InfoIngredientViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ingredients.size
    }

    override fun onBindViewHolder(holder: InfoIngredientViewHolder, position: Int) {
        holder.bind(ingredients[position])
    }

    inner class InfoIngredientViewHolder(binding: ItemInfoIngredientMoBinding) : RecyclerView.ViewHolder(binding.root) {
        private val ingredientName: TextView = binding.ingredientName
        private val ingredientImage: ImageView = binding.ingredientThumbnail

        /**
         * Runs for every bind, including when a row is recycled, so the text always matches the
         * ingredient at the current position.
         */
        fun bind(ingredient: Ingredient) {
            ingredientName.text = ingredient.name
        }
    }
}
