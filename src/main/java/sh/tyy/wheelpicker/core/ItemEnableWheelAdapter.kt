package sh.tyy.wheelpicker.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import sh.tyy.wheelpicker.R

/**
 * A generic wheel picker adapter that uses [ValueEnabledProvider] to enable or disable items.
 *
 * This implementation handles circular and non-circular list behavior and delegates the
 * enabled state check to the provided [WeakReference<ValueEnabledProvider>].
 *
 * @param valueEnabledProvider A weak reference to a [ValueEnabledProvider] to check if an item should be enabled.
 */
open class ItemEnableWheelAdapter(
    protected val valueEnabledProvider: WeakReference<ValueEnabledProvider>
) : BaseWheelPickerView.Adapter<TextWheelPickerView.Item, TextWheelViewHolder>() {

    /**
     * Interface to determine if a UI wheel value should be enabled.
     */
    fun interface ValueEnabledProvider {
        /**
         * valueIndex is the wrapped index into values, not the raw adapter position.
         */
        fun isEnabled(adapter: RecyclerView.Adapter<*>, valueIndex: Int): Boolean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextWheelViewHolder {
        // The item layout's root must be a TextView, or the cast throws.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wheel_picker_item, parent, false) as TextView
        return TextWheelViewHolder(view)
    }

    /**
     * Example: with 12 values in circular mode, position 25 binds values[1], but the item's year
     * field still holds 25. Only a weak reference to the provider is kept, so the caller must hold
     * it or all items show as enabled.
     */
    override fun onBindViewHolder(holder: TextWheelViewHolder, position: Int) {
        // If circular mode is enabled, use modulo to reuse the internal values list for infinite scroll
        val index = if (isCircular) position % values.size else position

        // Retrieve item by index, skipping this position if out of range
        val item = values.getOrNull(index) ?: return

        // Determine enabled state via injected provider, default to true if nothing is provided
        val isEnabled = valueEnabledProvider.get()?.isEnabled(this, index) ?: true

        // Bind to UI holder with enabled state
        holder.onBindData(
            TextWheelPickerView.Item(
                year = position.toString(),
                text = item.text,
                isEnable = isEnabled
            )
        )
    }
}
