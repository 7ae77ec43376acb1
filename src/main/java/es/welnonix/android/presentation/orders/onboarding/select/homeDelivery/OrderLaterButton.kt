/*
 * Provides a vertical button for ordering later, inflated from its own binding. Setting
 * buttonState switches the view's selected flag and chooses which of the title, the hours text and
 * the error layout are visible. updateHours fills the hours text, which only the HOURS_SELECTED
 * state shows.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.databinding.ItemOrderLaterButtonBinding
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.toDetailedDisplayFormat
import es.welnonix.android.util.setVisibleIf

class OrderLaterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private var _binding: ItemOrderLaterButtonBinding? = null
    /**
     * Non-null from init onward, since the binding is inflated in the initializer.
     */
    val binding get() = _binding!!

    enum class OrderLaterButtonState {
        DEFAULT,
        HIGHLIGHTED,
        HOURS_SELECTED,
        ERROR
    }

    /**
     * Only DEFAULT clears the selected flag. The other three states set it, so they differ only in
     * which children are shown.
     */
    var buttonState: OrderLaterButtonState = OrderLaterButtonState.DEFAULT
        set(value) {
            field = value
            with(binding) {
                when (value) {
                    OrderLaterButtonState.DEFAULT -> {
                        this@OrderLaterButton.isSelected = false
                        setVisibleIf(listOf(textViewHours, layoutError), false)
                        textViewTimeLaterTitle.visibility = VISIBLE
                    }

                    OrderLaterButtonState.HIGHLIGHTED -> {
                        this@OrderLaterButton.isSelected = true
                        setVisibleIf(listOf(textViewHours, layoutError), false)
                        textViewTimeLaterTitle.visibility = VISIBLE
                    }

                    OrderLaterButtonState.HOURS_SELECTED -> {
                        this@OrderLaterButton.isSelected = true
                        setVisibleIf(listOf(textViewTimeLaterTitle, layoutError), false)
                        textViewHours.visibility = VISIBLE
                    }

                    // ERROR keeps the title next to the error layout and hides only the hours.
                    OrderLaterButtonState.ERROR -> {
                        this@OrderLaterButton.isSelected = true
                        setVisibleIf(listOf(textViewHours), false)
                        textViewTimeLaterTitle.visibility = VISIBLE
                        layoutError.visibility = VISIBLE
                    }
                }
            }
        }

    init {
        // Inflating with this as parent attaches the layout's views to this button.
        _binding = ItemOrderLaterButtonBinding.inflate(LayoutInflater.from(context), this)
        with(binding) {
            // The initial DEFAULT value does not run the setter, so the title is made visible here
            // directly.
            textViewTimeLaterTitle.visibility = VISIBLE
            textViewTimeLaterTitle.text =
                BKApplication.getStringResource(R.string.orders_onboarding_mobile_order_time_later_title)
        }
        orientation = VERTICAL
    }

    fun updateHours(interval: OrderRestaurantTimeInterval?) {
        binding.textViewHours.text = interval.toDetailedDisplayFormat()
    }

}
