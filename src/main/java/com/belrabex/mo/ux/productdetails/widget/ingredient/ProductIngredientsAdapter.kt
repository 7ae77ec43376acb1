/*
 * Feeds a RecyclerView with one row per Ingredient, each row hosting a WidgetMOIngredient that
 * receives the ingredient and the shared selection listener. Assigning the ingredients property
 * runs DiffUtil between the previous and new lists and sends the resulting insert, remove, move
 * and change events to the adapter instead of rebinding every row. The listener is read at bind
 * time, so changing actionListener reaches only rows bound after the change.
 */
package com.belrabex.mo.ux.productdetails.widget.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.ItemWidgetProductExtraMoBinding

class ProductIngredientsAdapter(
    private val isCheckVisible: Boolean
) : RecyclerView.Adapter<ProductIngredientsAdapter.ExtraViewHolder>() {
    /**
     * Handed to each row on every bind; null is allowed and passed straight through to the row
     * widgets.
     */
    var actionListener: IngredientSelectionListener? = null

    var ingredients: List<Ingredient> = emptyList()
        set(value) {
            val diffCallback = IngredientDiffCallback(field, value)
            // The diff is computed against the old list while field still holds it, and field is
            // replaced before dispatch so any rebind triggered by the dispatch reads the new list.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraViewHolder {
        return ExtraViewHolder(
            ItemWidgetProductExtraMoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ExtraViewHolder, position: Int) {
        // Positions come from getItemCount, so they stay within ingredients.size for the current
        // list.
        holder.bind(ingredients[position], isCheckVisible, actionListener)
    }

    override fun getItemCount(): Int {
        return ingredients.size
    }

    inner class ExtraViewHolder(val binding: ItemWidgetProductExtraMoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            ingredient: Ingredient,
            isCheckVisible: Boolean,
            actionListener: IngredientSelectionListener?
        ) {
            with(binding) {
                // The listener is set before the ingredient because setIngredient builds option
                // widgets that capture the listener when they are constructed.
                wIngredient.setIngredientSelectionListener(actionListener)
                wIngredient.setIngredient(ingredient)
            }
        }
    }

    interface IngredientActionListener {

        fun incrementQuantity(ingredientId: Int)

        fun decrementQuantity(ingredientId: Int)

        // Specific to Bacon and Cheese
        fun toggleBaconAndCheese(selected: Boolean) {}

        // Specific to Extra
        fun toggleExtra(ingredientId: Int, selected: Boolean) {}

        // Specific to WithWithout
        fun toggleWithOrWithout(ingredientId: Int, selected: Boolean) {}
    }

    class IngredientDiffCallback(
        private val oldItems: List<Ingredient>,
        private val newItems: List<Ingredient>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by ingredient id, so two ingredients sharing an id count as the
            // same row.
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].equals(newItems[newItemPosition].id)
        }
    }
}
