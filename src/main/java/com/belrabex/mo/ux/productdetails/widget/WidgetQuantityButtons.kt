/*
 * A horizontal control with minus and plus buttons around a quantity. It keeps no count itself:
 * the caller shows a value with setQuantity, enables or greys out each button, and supplies
 * no-argument actions that run on each tap. The caller must therefore update the shown quantity
 * after handling a tap.
 */
package com.belrabex.mo.ux.productdetails.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.belrabex.mo.databinding.LayoutWidgetQuantityButtonsBinding

class WidgetQuantityButtons(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    private var _binding: LayoutWidgetQuantityButtonsBinding? = null
    val binding get() = _binding!!

    private val increaseButton: ImageButton
    private val decreaseButton: ImageButton
    private val quantityText: TextView

    init {

        // The two-argument binding inflate adds the layout's views directly under this
        // LinearLayout, which is why orientation and gravity are set here in code.
        _binding = LayoutWidgetQuantityButtonsBinding.inflate(LayoutInflater.from(context), this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        increaseButton = binding.imageButtonAdd
        decreaseButton = binding.imageButtonRemove
        quantityText = binding.textProductQuantity

    }

    fun setQuantity( quantity: Int) {
        quantityText.text = quantity.toString()
    }

    fun setIncreaseEnabled( isEnabled: Boolean) {
        increaseButton.isEnabled = isEnabled
        // A disabled button is drawn at half opacity but keeps its click listener, which simply
        // does not fire.
        increaseButton.alpha = if (isEnabled) 1f else 0.5f
    }

    fun setDecreaseEnabled( isEnabled: Boolean) {
        decreaseButton.isEnabled = isEnabled
        decreaseButton.alpha = if (isEnabled) 1f else 0.5f
    }

    fun setIncreaseQuantityAction( action: () -> Unit) {
        // Each call replaces the earlier click listener.
        increaseButton.setOnClickListener { action() }
    }

    fun setDecreaseQuantityAction( action: () -> Unit) {
        decreaseButton.setOnClickListener { action() }
    }

}
