/*
 * Row view for one Option of an ingredient, combining a toggle registered in a shared
 * CheckboxRadioGroup with a quantity picker. Selection changes come from the group through a
 * ToggleListener, which updates option.isSelected, shows or hides the picker and notifies the
 * IngredientSelectionListener. The quantity buttons change the Option directly, report it through
 * onUpdated and then refresh the picker's value and button states. The Option is changed in place,
 * so anyone holding the same instance sees the new state.
 */
package com.belrabex.mo.ux.productdetails.widget.ingredient

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.databinding.WidgetMoIngredientOptionBinding
import com.belrabex.mo.utils.CheckboxRadioGroup

class WidgetIngredientOption(
    private val option: Option,
    group: CheckboxRadioGroup,
    private val selectionListener: IngredientSelectionListener?,
    context: Context
) : ConstraintLayout(context) {
    private var _binding: WidgetMoIngredientOptionBinding? =
        WidgetMoIngredientOptionBinding.inflate(LayoutInflater.from(context), this)

    val binding: WidgetMoIngredientOptionBinding
        get() = _binding!!

    init {
        binding.rbOption.let { v ->
            v.text = option.item?.name ?: ""
            // The toggle joins the group with option.isSelected as its initial state, and group
            // events are routed to this widget's private handlers.
            group.addView(
                v,
                object : CheckboxRadioGroup.ToggleListener {
                    override fun onSelected() {
                        this@WidgetIngredientOption.onSelected()
                    }

                    override fun onDeselected() {
                        this@WidgetIngredientOption.onDeselected()
                    }

                },
                option.isSelected
            )
        }
        attachListeners()
    }

    fun setLastItemAppearance(isLastItem: Boolean) {
        // GONE rather than INVISIBLE, so the last row reserves no space for its separator.
        binding.vSeparator.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun attachListeners() {
        with(binding.wQuantity) {
            setIncreaseQuantityAction {
                // The option is changed first so that onUpdated and the refresh both see the new
                // quantity.
                option.increaseQuantity()
                selectionListener?.onUpdated(option)
                updateQuantityWidget()
            }
            setDecreaseQuantityAction {
                option.decreaseQuantity()
                selectionListener?.onUpdated(option)
                updateQuantityWidget()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateQuantityWidget() {
        with(binding.wQuantity) {
            // The enabled flags come from the option's own limits, so the buttons follow whatever
            // quantity it now holds.
            setQuantity(option.getQuantity())
            setIncreaseEnabled(option.canIncreaseQuantity())
            setDecreaseEnabled(option.canDecreaseQuantity())
        }
    }

    private fun onSelected() {
        // INVISIBLE keeps the picker's space in the layout, so the row does not shift when it is
        // toggled.
        binding.wQuantity.visibility =
            if (option.shouldDisplayQuantityPicker) View.VISIBLE else View.INVISIBLE
        updateQuantityWidget()
        // The picker is refreshed before isSelected is set, and the listener is called last so it
        // receives an option already marked selected.
        option.isSelected = true
        selectionListener?.onSelected(option)
    }

    private fun onDeselected() {
        binding.wQuantity.visibility = View.INVISIBLE
        option.isSelected = false
        selectionListener?.onDeselected(option)
    }
}
