/*
 * Lists a product's ingredients as rows with a check box and one action area. The action area is
 * either a single button or a quantity stepper, chosen from the ingredient's flags and modifiers.
 * Rows report user actions to an IngredientActionListener by ingredient id and leave state changes
 * to the listener. New lists are applied through DiffUtil so only changed rows update. Optional
 * ingredients can be removed from the row itself, which both shrinks the adapter list and tells
 * the listener.
 */
package es.welnonix.android.presentation.menus.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.business.order.IngredientRules
import es.welnonix.android.databinding.ItemWidgetProductExtraBinding
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Modifier
import es.welnonix.android.util.mappers.menu.ModifierType

class ProductIngredientsAdapter(
    private val isCheckVisible: Boolean,
) : RecyclerView.Adapter<ProductIngredientsAdapter.ExtraViewHolder>() {

    var actionListener: IngredientActionListener? = null
    var ingredients: List<Ingredient> = listOf()
        set(value) {
            // The diff must be computed against the old list still held in field; assigning first
            // would compare the new list with itself.
            val diffCallback = IngredientDiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field = value
            // Dispatching after the assignment means getItemCount already returns the new size
            // when the insert and remove notifications arrive.
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraViewHolder {
        val binding = ItemWidgetProductExtraBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExtraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExtraViewHolder, position: Int) {
        holder.bind(ingredients[position], isCheckVisible, actionListener)
    }

    override fun getItemCount(): Int = ingredients.size

    class IngredientDiffCallback(var oldItems: List<Ingredient>, var newItems: List<Ingredient>) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by id, so an ingredient whose other fields change keeps its row.
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].equals(newItems[newItemPosition].id)
        }

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size
    }

    inner class ExtraViewHolder(binding: ItemWidgetProductExtraBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val extraCheck: CheckBox = binding.checkIngredient
        private val extraName: TextView = binding.textIngredientName
        private val extraAction: Button = binding.buttonIngredientAction
        private val quantityActions: WidgetQuantityButtons = binding.widgetIngredientQuantity

        fun bind(
            ingredient: Ingredient,
            isCheckVisible: Boolean,
            actionListener: IngredientActionListener?
        ) {

            // Both listeners are cleared before any state is set. This stops the isChecked
            // assignment below from firing the previous ingredient's callback on a recycled row.
            extraCheck.setOnCheckedChangeListener(null)
            extraName.text = ingredient.name
            extraAction.setOnClickListener(null)


            setCheckBoxVisibility(ingredient, isCheckVisible)

            // The box is checked when some selected modifier is not WITHOUT, or when an optional
            // ingredient has quantity above zero. For example, an optional with quantity 1 and no
            // modifiers is checked, while a row whose only selected modifier is WITHOUT is not.
            extraCheck.isChecked =
                ingredient.modifiers.any { it.selected && it.keyName != ModifierType.WITHOUT } || ingredient.isOptional && ingredient.quantity > 0

            // Optional takes precedence over the bacon-and-cheese rule, which in turn takes
            // precedence over the per-modifier buttons.
            if (ingredient.isOptional) {
                setButtonForOptional(ingredient)
            } else if (IngredientRules.isBaconAndCheeseIngredients(ingredient))  {
                ingredient.modifiers.forEach {
                    if (ModifierType.EXTRAPRICE == it.keyName) {
                        setButtonAsExtra(it.selected) {
                            // Here it is the button's new selected state passed in by
                            // setButtonAsExtra, not the modifier, which it shadows.
                            actionListener?.toggleBaconAndCheese(it)
                        }
                    }
                }
            } else {
                // If the list holds both an EXTRAPRICE and an EXTRA modifier, whichever comes
                // later sets the final button state.
                ingredient.modifiers.forEach {
                    when (it.keyName) {
                        ModifierType.EXTRAPRICE -> {
                            setButtonAsExtraPrice(ingredient, actionListener, it)
                        }
                        ModifierType.EXTRA -> {
                            setButtonAsExtra(it.selected) { isSelected ->
                                actionListener?.toggleExtra(ingredient.id, isSelected)
                            }
                        }

                        else -> { /* Nothing */
                        }
                    }
                }
            }

            // Attached last, so only taps made after binding reach the listener.
            extraCheck.setOnCheckedChangeListener { _, isChecked ->
                actionListener?.toggleWithOrWithout(ingredient.id, isChecked)
            }
        }

        private fun setButtonAsExtraPrice(
            ingredient: Ingredient,
            actionListener: IngredientActionListener?,
            modifier: Modifier
        ) {
            extraAction.text = BKApplication.getStringResource(
                R.string.widget_ingredient_button_add_format,
                ingredient.price
            )
            extraAction.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
            extraAction.setOnClickListener {
                actionListener?.incrementQuantity(ingredient.id)
            }
            // A selected price extra swaps the add button for the stepper showing the current
            // quantity. When unselected, the add button with the price is shown instead.
            if (modifier.selected) {
                extraAction.visibility = View.GONE
                quantityActions.visibility = View.VISIBLE
                quantityActions.setQuantity(ingredient.quantity)
                quantityActions.setIncreaseQuantityAction {
                    actionListener?.incrementQuantity(ingredient.id)
                }
                quantityActions.setDecreaseQuantityAction {
                    actionListener?.decrementQuantity(ingredient.id)
                }
            } else {
                extraAction.visibility = View.VISIBLE
                quantityActions.visibility = View.GONE
            }

            extraAction.isSelected = modifier.selected
        }

        private fun setButtonAsExtra(isModifierSelected: Boolean, action: (Boolean) -> Unit) {
            extraAction.visibility = View.VISIBLE
            quantityActions.visibility = View.GONE
            if (isModifierSelected) {
                extraAction.text =
                    BKApplication.getStringResource(R.string.widget_ingredient_button_remove)
                extraAction.setTextColor(BKApplication.getColorResourceCompat(R.color.background_main))
            } else {
                extraAction.text = BKApplication.getStringResource(
                    R.string.widget_ingredient_button_add_text, ModifierType.EXTRA.name
                )
                extraAction.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
            }

            extraAction.isSelected = isModifierSelected
            extraAction.setOnClickListener {
                // The view's own selected flag is flipped and the new value is reported, so an
                // unselected button sends true. The text and colour update only when the row is
                // bound again.
                it.isSelected = !it.isSelected
                action(it.isSelected)
            }
        }


        private fun setButtonForOptional(ingredient: Ingredient) {
            extraAction.visibility = View.VISIBLE
            quantityActions.visibility = View.GONE
            extraAction.text =
                BKApplication.getStringResource(R.string.widget_ingredient_button_remove)
            extraAction.setTextColor(BKApplication.getColorResourceCompat(R.color.background_main))
            extraAction.isSelected = true
            extraAction.setOnClickListener {
                // This goes through the ingredients setter, so DiffUtil removes the row before the
                // listener is told. The minus operator drops only the first element equal to
                // ingredient.
                ingredients = ingredients - ingredient
                actionListener?.removeOptional(ingredient.id)
            }
        }

        private fun setCheckBoxVisibility(ingredient: Ingredient, isCheckVisible: Boolean) {
            if (isCheckVisible) {
                if (IngredientRules.isBaconAndCheeseIngredients(ingredient))
                    // INVISIBLE hides the box but keeps its space, so bacon-and-cheese rows stay
                    // aligned with the others. GONE removes the box from the layout.
                    extraCheck.visibility = View.INVISIBLE
                else
                    extraCheck.visibility = View.VISIBLE
            } else {
                extraCheck.visibility = View.GONE
            }
        }


    }

    /**
     * Only incrementQuantity and decrementQuantity must be implemented. The other callbacks
     * default to doing nothing, so a listener ignores any event it does not override.
     */
    interface IngredientActionListener {
        fun toggleWithOrWithout(ingredientId: Int, selected: Boolean) {}

        fun toggleExtra(ingredientId: Int, selected: Boolean) {}

        fun incrementQuantity(ingredientId: Int)

        fun decrementQuantity(ingredientId: Int)

        fun toggleBaconAndCheese(selected: Boolean) {}

        fun removeOptional(ingredientId: Int) {}
    }
}
