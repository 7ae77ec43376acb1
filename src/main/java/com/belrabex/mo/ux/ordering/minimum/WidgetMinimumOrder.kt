/*
 * Shows a card that holds either a minimum-order prompt or a dynamic-fee notice, built from two
 * formatted string resources. The minimum-order setter shows the add icon and the dynamic-fee
 * setter hides it. Both content setters also make the whole widget visible, so a caller that hid
 * it only needs to call one of them again. The title can also be replaced directly with a resource
 * id or a plain string. Taps on the card go to the one listener registered last.
 */
package com.belrabex.mo.ux.ordering.minimum

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.LayoutWidgetMinimumOrderBinding

class WidgetMinimumOrder(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val root: CardView
    private val addButton: ImageView
    private val title: TextView
    private val minimumValue: TextView


    private var _binding: LayoutWidgetMinimumOrderBinding? = null
    /**
     * Throws if read while _binding is null, but init assigns it and this class never clears it,
     * so it is set once construction finishes.
     */
    public val binding get() = _binding!!

    init {
        // Passing true attaches the inflated card as a child of this FrameLayout, and the fields
        // below are read from that binding, so init must finish before any setter runs.
        _binding = LayoutWidgetMinimumOrderBinding.inflate(LayoutInflater.from(context), this, true)

        root = binding.cardMinimumOrder
        addButton = binding.imageBtnAdd
        // MULTIPLY tints the icon by multiplying each pixel by orange_red, so fully transparent
        // areas stay transparent.
        addButton.setColorFilter(MobileOrderingModule.getColorResourceCompat(R.color.orange_red), PorterDuff.Mode.MULTIPLY)
        title = binding.textAlertMessageTitle
        minimumValue = binding.textAlertMessageMinimumValue
    }

    /**
     * Takes a string resource id, which TextView.setText(Int) resolves; passing a plain number
     * that is not a resource id fails at runtime.
     */
    fun setWidgetTitleText(text: Int) {
        title.setText(text)
    }

    fun setWidgetTitleText(text: String) {
        title.text = text
    }

    /**
     * The add icon is hidden in this mode, and the title format receives nextLowerBound and
     * appliedCharge in that order.
     */
    fun setWidgetDynamicFees(nextLowerBound: Double, appliedCharge: Double, highestBound: Double) {
        visibility = View.VISIBLE
        addButton.visibility = View.GONE
        title.text = MobileOrderingModule.getStringResource(
            R.string.shopping_cart_dynamic_fee_title,
            nextLowerBound,
            appliedCharge
        )
        minimumValue.text = MobileOrderingModule.getStringResource(
            R.string.shopping_cart_dynamic_fee_subtitle,
            highestBound
        )
    }

    /**
     * Unlike the fee mode, the add icon is shown here, next to the missing amount and the minimum
     * order value.
     */
    fun setWidgetMinimum(
        missingValue: Double,
        minimumOrderValue: Double) {
        visibility = View.VISIBLE
        addButton.visibility = View.VISIBLE
        title.text = MobileOrderingModule.getStringResource(
            R.string.shopping_cart_minimum_order_widget_title,
            missingValue
        )
        minimumValue.text = MobileOrderingModule.getStringResource(
            R.string.shopping_cart_minimum_order_widget_subtitle,
            minimumOrderValue
        )
    }

    interface WidgetMinimumOrderListener {
        fun onWidgetClicked()
    }

    /**
     * Sets the Widget's Action Listener.
     */
    fun setActionListener(actionListener: WidgetMinimumOrderListener) {
        // Replaces any earlier click listener on the card, so only the most recently set listener
        // is called.
        this.root.setOnClickListener { actionListener.onWidgetClicked() }
    }
}
