/*
 * Header version of the same notice: its two setters write either the dynamic-fee text or the
 * minimum-order text into one shared title and subtitle pair. It changes no visibility and handles
 * no clicks, so the caller decides when it is shown. Each setter overwrites both texts, and
 * whichever ran last wins.
 */
package com.belrabex.mo.ux.ordering.minimum

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.databinding.LayoutWidgetMinimumOrderHeaderBinding

/**
 * The AttributeSet is non-null, so this view is meant to be inflated from XML rather than built in
 * code with a null set.
 */
class WidgetMinimumOrderHeader(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private var _binding: LayoutWidgetMinimumOrderHeaderBinding? = null
    public val binding get() = _binding!!

    init {
        // The two-argument inflate is the form view binding generates for a layout whose root is a
        // merge tag, so the views join this ConstraintLayout directly.
        _binding = LayoutWidgetMinimumOrderHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Same resources and argument order as WidgetMinimumOrder.setWidgetDynamicFees, with no add
     * icon to hide.
     */
    fun setWidgetDynamicFees(nextLowerBound: Double, appliedCharge: Double, highestBound: Double) {
        binding.textAlertMessageTitle.text =
            MobileOrderingModule.getStringResource(
                R.string.shopping_cart_dynamic_fee_title,
                nextLowerBound, appliedCharge)
        binding.textAlertMessageMinimumValue.text =
            MobileOrderingModule.getStringResource(
                R.string.shopping_cart_dynamic_fee_subtitle,
                highestBound)
    }

    /**
     * Formats the missing amount into the title and the full minimum order value into the
     * subtitle.
     */
    fun setWidgetMinimumRequiredAmount(
        missingValue: Double,
        minimumOrderValue: Double) {

        binding.textAlertMessageTitle.text =
            MobileOrderingModule.getStringResource(
                R.string.shopping_cart_minimum_order_widget_title,
                missingValue)
        binding.textAlertMessageMinimumValue.text =
            MobileOrderingModule.getStringResource(
                R.string.shopping_cart_minimum_order_widget_subtitle,
                minimumOrderValue)
    }
}
