/*
 * Shows a product's ingredients in a RecyclerView, one row per ingredient, and each row displays
 * only the ingredient's image loaded with Glide. The sheet assigns the ingredients property; its
 * setter replaces the list and redraws every row, and the item count follows the list size.
 */
package es.welnonix.android.presentation.common.bottom_sheet.product_details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.welnonix.android.databinding.ItemIngredientBinding
import es.welnonix.android.domain.model.belrabex.Ingredient

class ProductIngredientsAdapter :
    RecyclerView.Adapter<ProductIngredientsAdapter.IngredientViewHolder>() {


    var ingredients: List<Ingredient> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IngredientViewHolder =
        ItemIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { IngredientViewHolder(it) }

    override fun getItemCount(): Int = ingredients.size

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bind(ingredients[position])
    }

    inner class IngredientViewHolder(binding: ItemIngredientBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val image: ImageView = binding.ingredientImage

        /**
         * Glide.with(itemView) ties the load to the row's view. When a recycled holder is bound to
         * another ingredient, the new request into the same ImageView replaces the earlier one.
         */
        fun bind(ingredient: Ingredient) {
            Glide.with(itemView)
                .load(ingredient.image)
                .into(image)
        }
    }
}
