/*
 * View for one ingredient: a colored title above one WidgetIngredientOption per option, all
 * sharing one CheckboxRadioGroup. setIngredient sets the title text and background color and
 * rebuilds the option rows from scratch. The group reports changes through the listener held when
 * a change fires, but each option row keeps the listener passed when it was built. For that reason
 * setIngredientSelectionListener must be called before setIngredient for the rows to report to it.
 */
package com.belrabex.mo.ux.productdetails.widget.ingredient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.databinding.WidgetMoIngredientBinding
import com.belrabex.mo.utils.CheckboxRadioGroup

class WidgetMOIngredient(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    private var ingredientSelectionListener: IngredientSelectionListener? = null

    /**
     * Created once per view and reused across setIngredient calls.
     */
    private val checkboxGroup = CheckboxRadioGroup(object : CheckboxRadioGroup.GroupListener {
        override fun onChanged() {
            ingredientSelectionListener?.onSelectionChanged()
        }
    })

    private var _binding: WidgetMoIngredientBinding? =
        WidgetMoIngredientBinding.inflate(LayoutInflater.from(context), this)

    val binding: WidgetMoIngredientBinding
        get() = _binding!!

    fun setIngredient(ingredient: Ingredient) {
        binding.tvTitle.text = ingredient.name
        setBannerHighlight(ingredient)
        populateOptions(ingredient)
    }

    private fun setBannerHighlight(ingredient: Ingredient) {
        binding.tvTitle.setBackgroundColor(ingredient.getColorForSummaryIngredient())
    }

    private fun populateOptions(ingredient: Ingredient) {
        with(checkboxGroup) {
            // The group is cleared and the container emptied before rows for the new ingredient
            // are added.
            clear()
            binding.llOptions.apply {
                removeAllViews()
                ingredient.getOptions().forEachIndexed { index, option ->
                    val view = WidgetIngredientOption(
                        option,
                        checkboxGroup,
                        ingredientSelectionListener,
                        this@WidgetMOIngredient.context
                    )
                    // Only the row at the last index hides its separator; an ingredient with a
                    // single option hides it on that one row.
                    view.setLastItemAppearance(index == ingredient.getOptions().lastIndex)
                    addView(view)
                }
            }
        }
    }

    fun setIngredientSelectionListener(actionListener: IngredientSelectionListener?) {
        ingredientSelectionListener = actionListener
    }
}
