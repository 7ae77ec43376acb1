/*
 * Places add and remove image buttons around a quantity label in a centered horizontal row. The
 * caller supplies what each button does and sets the number shown, and the widget keeps no count
 * of its own.
 */
package es.welnonix.android.presentation.menus.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import es.welnonix.android.R

class WidgetQuantityButtons @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    private val increaseButton: ImageButton
    private val decreaseButton: ImageButton
    val quantityText: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutWidget = inflater.inflate(R.layout.layout_widget_quantity_buttons, this, true)
        // These are set in code after inflation, so they override any orientation or gravity given
        // in the AttributeSet.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        increaseButton = layoutWidget.findViewById(R.id.imageButtonAdd)
        decreaseButton = layoutWidget.findViewById(R.id.imageButtonRemove)
        quantityText = layoutWidget.findViewById(R.id.textProductQuantity)
    }

    fun setQuantity(quantity: Int) {
        // Converted to a String first, since setText with an Int would look the value up as a
        // string resource id.
        quantityText.text = quantity.toString()
    }

    fun setIncreaseQuantityAction(block: () -> Unit) {
        // Each call replaces the button's earlier click listener, and the same holds for the
        // decrease button.
        increaseButton.setOnClickListener { block() }
    }

    fun setDecreaseQuantityAction(block: () -> Unit) {
        decreaseButton.setOnClickListener { block() }
    }
}
