/*
 * Shows a list of optional ingredients with one row per item. Each row has a switch, a question
 * label built from the ingredient name, and a formatted price. The switch starts on when the
 * ingredient's quantity is above zero, and each user flip is passed to the shared listener as
 * toggleWithOrWithout with the ingredient id. Assigning a new list redraws every row, and each
 * row's background follows isFeatured.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOptionalIngredientBinding
import es.welnonix.android.domain.model.belrabex.Ingredient

class OptionalIngredientAdapter(
    private val isCheckVisible: Boolean,
    private val context: Context
) : RecyclerView.Adapter<OptionalIngredientAdapter.OptionalViewHolder>() {

    /**
     * Optional; while it is null, switch changes are dropped.
     */
    var actionListener: ProductIngredientsAdapter.IngredientActionListener? = null
    var ingredients: List<Ingredient> = listOf()
        set(value) {
            field = value
            // Replaces the whole list at once, so every visible row is rebound with no per-item
            // animation.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalViewHolder {
        val binding = ItemOptionalIngredientBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionalViewHolder, position: Int) {
        holder.bind(ingredients[position], actionListener)
    }

    override fun getItemCount(): Int = ingredients.size

    inner class OptionalViewHolder(binding: ItemOptionalIngredientBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val ingredientToggle: SwitchCompat = binding.toggleIngredient
        private val extraName: TextView = binding.textViewName
        private val textViewPrice : TextView = binding.textViewPrice
        private val mainItemView: ConstraintLayout = binding.mainView

        fun bind(ingredient: Ingredient, actionListener: ProductIngredientsAdapter.IngredientActionListener?) {
            // The previous listener is detached first because a recycled holder still carries the
            // listener of its old ingredient. Without this, setting isChecked below would report a
            // change the user never made.
            ingredientToggle.setOnCheckedChangeListener(null)
            // For example, quantity 0 shows the switch off and quantity 2 shows it on.
            ingredientToggle.isChecked = ingredient.quantity > 0
            ingredientToggle.setOnCheckedChangeListener {_, isChecked ->
                actionListener?.toggleWithOrWithout(ingredient.id, isChecked)
            }
            textViewPrice.text = BKApplication.getStringResource(R.string.widget_optional_ingredient_format, ingredient.price)
            if(ingredient.isFeatured) {
                // Featured ingredients get the plant_based_ingredient colour and all others get
                // yellow_orange, both resolved through the adapter's context.
                mainItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.plant_based_ingredient))
            } else {
                mainItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_orange))
            }
            extraName.text = BKApplication.getStringResource(R.string.widget_question_optional, ingredient.name)
        }
    }
}
