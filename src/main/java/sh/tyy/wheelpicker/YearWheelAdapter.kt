/*
 * Supplies wheel picker rows whose label is the adapter position itself, so position 1999 shows
 * "1999". The count is Int.MAX_VALUE with no backing list, so positions run from 0 to
 * Int.MAX_VALUE - 1.
 */
package sh.tyy.wheelpicker

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import sh.tyy.wheelpicker.core.ItemEnableWheelAdapter
import sh.tyy.wheelpicker.core.TextWheelPickerView
import sh.tyy.wheelpicker.core.TextWheelViewHolder

class YearWheelAdapter(valueEnabledProvider: WeakReference<ItemEnableWheelAdapter.ValueEnabledProvider>) :
    ItemEnableWheelAdapter(valueEnabledProvider) {

    override val valueCount: Int
        get() = Int.MAX_VALUE

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextWheelViewHolder {
        return TextWheelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.wheel_picker_item, parent, false) as TextView
        )
    }

    override fun onBindViewHolder(holder: TextWheelViewHolder, position: Int) {
        val year = SpannableString(position.toString())

        // Enabled state comes from a weakly held provider. If it has been collected, get() returns
        // null and the row binds as enabled.
        holder.onBindData(
            item = TextWheelPickerView.Item(
                year = position.toString(),
                text = year,
                isEnable = valueEnabledProvider.get()?.isEnabled(adapter = this, valueIndex = position) ?: true
            )
        )
    }
}
